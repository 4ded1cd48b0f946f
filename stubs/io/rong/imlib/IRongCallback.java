// Stand-in for RongCloud IMLib's IRongCallback (the chat SDK can't be had), written from the app's callers.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored on this device and has its id. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** The callback of a media message whose upload the app does itself (only passed through). */
    interface ISendMediaMessageCallbackWithUploader {
    }

    /** Hands a media message and its callback to the app's own uploader. */
    class MediaMessageUploader {
        protected final Message message;
        protected final String pushContent, pushData;
        protected final ISendMediaMessageCallbackWithUploader callback;

        public MediaMessageUploader(Message message, String pushContent, String pushData, ISendMediaMessageCallbackWithUploader callback) {
            this.message = message;
            this.pushContent = pushContent;
            this.pushData = pushData;
            this.callback = callback;
        }
    }
}

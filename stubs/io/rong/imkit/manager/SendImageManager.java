// Stand-in for RongCloud IMKit's SendImageManager (the chat SDK can't be had), written from the app's callers:
// sends pictures one by one as image messages; the picture stays where it is (a content or file URI) and that is
// the URI the message carries, as the service's file store would answer it.
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

public class SendImageManager {
    private static final SendImageManager instance = new SendImageManager();

    public static SendImageManager getInstance() {
        return instance;
    }

    public void sendImages(Conversation.ConversationType type, String targetId, List<Uri> imageUris, boolean isFull) {
        for (final Uri uri : imageUris) {
            Message message = Message.obtain(targetId, type, ImageMessage.obtain(uri, uri, isFull));
            RongIMClient.getInstance().sendImageMessage(message, null, null, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
                @Override
                public void onAttached(Message message, RongIMClient.UploadImageStatusListener listener) {
                    listener.success(uri);
                }

                @Override
                public void onProgress(Message message, int progress) {
                }

                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }
}

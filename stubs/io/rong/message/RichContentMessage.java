// Stand-in for RongCloud IMLib's RichContentMessage (the chat SDK can't be had), written from the app's callers
// (RongIMManager.getMessageContent builds it from the body that came over the wire).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgTextMsg")
public class RichContentMessage extends MessageContent {
    public RichContentMessage(byte[] data) {
        super(data);
    }
}

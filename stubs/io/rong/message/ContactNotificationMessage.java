// Stand-in for RongCloud IMLib's ContactNotificationMessage (the chat SDK can't be had), written from the app's callers
// (RongIMManager.getMessageContent builds it from the body that came over the wire).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ContactNtf")
public class ContactNotificationMessage extends MessageContent {
    public ContactNotificationMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib's InformationNotificationMessage (the chat SDK can't be had), written from the
// app's callers: a grey notice in a conversation.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:InfoNtf")
public class InformationNotificationMessage extends MessageContent {
    private InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        super(data);
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.put("message", message);
        return m;
    }

    public String getMessage() {
        return get("message");
    }
}

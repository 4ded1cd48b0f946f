// Stand-in for RongCloud IMLib's RecallNotificationMessage (the chat SDK can't be had), written from the app's
// callers: what a recalled message becomes on every device.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:RcNtf")
public class RecallNotificationMessage extends MessageContent {
    public RecallNotificationMessage(String operatorId) {
        put("operatorId", operatorId);
    }

    public RecallNotificationMessage(byte[] data) {
        super(data);
    }

    public String getOperatorId() {
        return get("operatorId");
    }
}

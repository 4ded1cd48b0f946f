// Stand-in for RongCloud IMLib's TypingStatusMessage (the chat SDK can't be had), written from the app's callers.
package io.rong.imlib.TypingMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:TypSts")
public class TypingStatusMessage extends MessageContent {
    public TypingStatusMessage(byte[] data) {
        super(data);
    }
}

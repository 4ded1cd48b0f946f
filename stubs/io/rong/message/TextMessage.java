// Stand-in for RongCloud IMLib's TextMessage (the chat SDK can't be had), written from the app's callers.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        super(data);
    }

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.put("content", text);
        return m;
    }

    public String getContent() {
        return get("content");
    }
}

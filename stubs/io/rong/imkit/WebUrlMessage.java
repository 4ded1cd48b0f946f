// Stand-in for the app's IMKit module's WebUrlMessage (the chat SDK can't be had), written from the app's callers:
// a link card, its CardUserInfo JSON in "content".
package io.rong.imkit;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("app:WebUrlMsg")
public class WebUrlMessage extends MessageContent {
    private WebUrlMessage() {
    }

    public WebUrlMessage(byte[] data) {
        super(data);
    }

    public static WebUrlMessage obtain(String json) {
        WebUrlMessage m = new WebUrlMessage();
        m.put("content", json);
        return m;
    }

    public String getContent() {
        return get("content");
    }
}

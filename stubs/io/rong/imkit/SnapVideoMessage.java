// Stand-in for the app's IMKit module's SnapVideoMessage (the chat SDK can't be had), written from the app's
// callers: a short video, its CardUserInfo JSON in "content"; the sender keeps the local file.
package io.rong.imkit;

import android.net.Uri;

import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("app:SnapVideoMsg")
public class SnapVideoMessage extends MessageContent {
    private SnapVideoMessage() {
    }

    public SnapVideoMessage(byte[] data) {
        super(data);
    }

    public static SnapVideoMessage obtain(SnapVideoInfo info) {
        CardUserInfo card = new CardUserInfo();
        card.mediaInfo = info;
        SnapVideoMessage m = new SnapVideoMessage();
        m.setContent(new Gson().toJson(card));
        return m;
    }

    public String getContent() {
        return get("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setLocalPath(Uri localPath) {
        put("localPath", localPath == null ? null : localPath.toString());
    }
}

// Stand-in for RongCloud IMLib's VoiceMessage (the chat SDK can't be had), written from the app's callers:
// the audio travels base64 in "content"; the device keeps it in a file (uri).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
    public VoiceMessage(byte[] data) {
        super(data);
    }

    public Uri getUri() {
        return get("uri") == null ? null : Uri.parse(get("uri"));
    }

    public void setUri(Uri uri) {
        put("uri", uri == null ? null : uri.toString());
    }

    public String getBase64() {
        return get("content");
    }
}

// Stand-in for RongCloud IMLib's ImageMessage (the chat SDK can't be had), written from the app's callers:
// the thumbnail travels base64 in "content", the picture by its uploaded URL (imageUri); the sender keeps its local file.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(data);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.setThumUri(thumUri);
        m.put("localUri", localUri == null ? null : localUri.toString());
        m.put("isFull", isFull);
        return m;
    }

    public Uri getThumUri() {
        return uri("thumUri");
    }

    public void setThumUri(Uri uri) {
        put("thumUri", uri == null ? null : uri.toString());
    }

    public Uri getLocalUri() {
        return uri("localUri");
    }

    public Uri getRemoteUri() {
        return uri("imageUri");
    }

    public void setRemoteUri(Uri uri) {
        put("imageUri", uri == null ? null : uri.toString());
    }

    public String getBase64() {
        return get("content");
    }

    private Uri uri(String key) {
        return get(key) == null ? null : Uri.parse(get(key));
    }
}

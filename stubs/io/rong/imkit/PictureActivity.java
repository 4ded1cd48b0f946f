// Stand-in for RongCloud IMKit's PictureActivity (the chat SDK can't be had), written from the app's callers:
// shows the picture of the image message in the "message" extra, the uploaded one or else the local file.
package io.rong.imkit;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class PictureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        picture.setBackgroundColor(Color.BLACK);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setOnClickListener(v -> finish());
        setContentView(picture);
        Message message = getIntent().getParcelableExtra("message");
        if (message == null || !(message.getContent() instanceof ImageMessage)) {
            finish();
            return;
        }
        ImageMessage image = (ImageMessage) message.getContent();
        Uri uri = image.getRemoteUri() != null ? image.getRemoteUri() : image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri();
        if (uri != null) FrescoUtils.displayImageView(picture, uri.toString());
    }
}

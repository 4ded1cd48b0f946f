// Stand-in for the app's IMKit module's FrescoUtils (the chat SDK can't be had), written from the app's callers:
// shows a picture by its URL, handing on to Glide.
package io.rong.imkit;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FrescoUtils {
    public static void displayImageView(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}

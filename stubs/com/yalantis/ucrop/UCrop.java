// Stand-in for the app's fork of uCrop (com.yalantis.ucrop, not served: the served 2.2.0 has no startCustom), the
// members the app calls: startCustom hands on to Android's crop intent with the aspect ratio, size and output
// given, for a result under REQUEST_CROP; getOutput reads the output back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private static Uri lastOutput;
    private final Uri source, destination;
    private float aspectX = 1, aspectY = 1;
    private int maxWidth, maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void startCustom(Activity activity) {
        lastOutput = destination;
        // Aspect values are rounded to ints, so withAspectRatio(1.5f, 1) asks for a 2:1 crop,
        // whereas uCrop keeps the float ratio.
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", Math.round(aspectX)).putExtra("aspectY", Math.round(aspectY))
                .putExtra("outputX", maxWidth).putExtra("outputY", maxHeight)
                .putExtra("output", destination).putExtra(EXTRA_OUTPUT_URI, destination)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The cropped image: the result's output extra, else the destination handed to the last startCustom. */
    public static Uri getOutput(Intent result) {
        Uri uri = result.getParcelableExtra(EXTRA_OUTPUT_URI);
        return uri != null ? uri : lastOutput;
    }
}

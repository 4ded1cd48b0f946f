// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: an icon named by a resource id or an asset, loaded when first drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class BitmapDescriptor {
    final int resId;
    final String asset;
    private Bitmap bitmap;
    private boolean loaded;

    BitmapDescriptor(int resId, String asset) {
        this.resId = resId;
        this.asset = asset;
    }

    public int getResourceId() {
        return resId;
    }

    /** The icon, or null when it can't be loaded. */
    Bitmap bitmap(Context context) {
        if (loaded || context == null) return bitmap;
        loaded = true;
        try {
            if (asset != null) {
                try (InputStream in = context.getAssets().open(asset)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                Drawable d = context.getResources().getDrawable(resId, context.getTheme());
                int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 40, h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 40;
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, w, h);
                d.draw(new Canvas(bitmap));
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}

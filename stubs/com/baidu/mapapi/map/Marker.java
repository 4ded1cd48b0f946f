// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: a point icon on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorX, anchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Draws this marker above the other overlays. */
    public void setToTop() {
        if (map != null) map.toTop(this);
    }

    private float[] box(BaiduMap m, Context c, int w, int h) {
        PointF p = m.toScreen(position, w, h);
        Bitmap b = icon == null ? null : icon.bitmap(c);
        float bw = b == null ? 40 : b.getWidth(), bh = b == null ? 40 : b.getHeight();
        float left = p.x - bw * anchorX, top = p.y - bh * anchorY;
        return new float[]{left, top, left + bw, top + bh};
    }

    boolean hit(BaiduMap m, Context c, float x, float y, int w, int h) {
        if (position == null) return false;
        float[] r = box(m, c, w, h);
        return x >= r[0] && x <= r[2] && y >= r[1] && y <= r[3];
    }

    @Override
    void draw(Canvas canvas, BaiduMap m, Context c, int w, int h) {
        if (position == null) return;
        float[] r = box(m, c, w, h);
        Bitmap b = icon == null ? null : icon.bitmap(c);
        if (b != null) {
            canvas.drawBitmap(b, r[0], r[1], null);
        } else {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.RED);
            canvas.drawCircle((r[0] + r[2]) / 2, (r[1] + r[3]) / 2, 14, p);
        }
    }
}

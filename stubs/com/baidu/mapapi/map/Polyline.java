// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: a line through points.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width, color;
    private final List<BitmapDescriptor> textures;
    private boolean dotted;

    Polyline(List<LatLng> points, int width, int color, boolean dotted, List<BitmapDescriptor> textures) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        this.width = width;
        this.color = color;
        this.dotted = dotted;
        this.textures = textures;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public boolean isDottedLine() {
        return dotted;
    }

    public void setDottedLine(boolean dotted) {
        this.dotted = dotted;
        if (map != null) map.redraw();
    }

    @Override
    void draw(Canvas canvas, BaiduMap m, Context c, int w, int h) {
        if (points.size() < 2) return;
        int argb = color;
        // Unlike Baidu's SDK, which repeats the texture image along the line, this stub paints one
        // plain stroke. It reads only the first texture, and only when no colour was set.
        if (argb == 0 && textures != null && !textures.isEmpty() && textures.get(0) != null) {
            Bitmap t = textures.get(0).bitmap(c); // a texture line is drawn in its texture's centre colour
            if (t != null) argb = t.getPixel(t.getWidth() / 2, t.getHeight() / 2) | 0xFF000000;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setColor(argb == 0 ? 0xFF3385FF : argb);
        if (dotted) p.setPathEffect(new DashPathEffect(new float[]{width * 2f, width * 2f}, 0));
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF s = m.toScreen(points.get(i), w, h);
            if (i == 0) path.moveTo(s.x, s.y);
            else path.lineTo(s.x, s.y);
        }
        canvas.drawPath(path, p);
    }
}

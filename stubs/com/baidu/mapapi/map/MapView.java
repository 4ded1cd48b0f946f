// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: a plain Android view that draws the overlays of its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout whose only child (getChildAt(0)) is the drawing surface; taps hit markers, drags pan. */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private boolean zoomControls = true, scaleControl = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new BaiduMap(this);
        addView(new Surface(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    /**
     * Both control flags are only stored and no control is ever drawn, unlike the SDK, which shows
     * or hides its zoom and scale controls.
     */
    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    public void onResume() {
        invalidateMap();
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : 720;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : 720;
    }

    void invalidateMap() {
        getChildAt(0).invalidate();
    }

    /** The map as it is drawn now (the view's size, or 720x720 before layout). */
    Bitmap render() {
        Bitmap b = Bitmap.createBitmap(mapWidth(), mapHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(b), getContext(), b.getWidth(), b.getHeight());
        return b;
    }

    private class Surface extends View {
        private float downX, downY, lastX, lastY;
        private boolean moved;

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas, getContext(), getWidth(), getHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Only one-finger taps and drags are handled. Pinch and double-tap zoom, which the SDK
            // supports, do nothing here.
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = lastY = e.getY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.hypot(e.getX() - downX, e.getY() - downY) > 10) moved = true;
                    if (moved && map.getUiSettings().gestures) map.pan(lastX - e.getX(), lastY - e.getY(), false);
                    lastX = e.getX();
                    lastY = e.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) map.tap(e.getX(), e.getY());
                    else if (map.getUiSettings().gestures) map.pan(0, 0, true);
                    return true;
            }
            return super.onTouchEvent(e);
        }
    }
}

/*
 * Draws a ring: a grey full circle, with an orange arc over it that starts at the top and runs
 * clockwise, sweeping the progress as a share of 360 degrees.
 */
package com.velrorel.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，进度 0..100
 */
public class RoundProgressBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so -5 draws no arc and 150 draws a full ring.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by 4 px, half of the 8 px stroke, so the stroke stays inside the view.
        oval.set(4, 4, getWidth() - 4, getHeight() - 4);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFA5200);
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}

/*
 * Pulsing-circle view driven by a repeating ValueAnimator. On each update the view stores the
 * fraction, from 0 to 1, and invalidates itself. onDraw then draws a filled circle that grows with
 * the fraction while its opacity falls. startAnimation and stopAnimation are the only controls.
 */
package com.synovex.maplibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 记录中的动画：从中心向外扩散并变淡的圆
 */
public class AnimImageViewLoader extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    /**
     * Written by the animator callback and read by onDraw; a value of 0 draws nothing visible.
     */
    private float fraction;

    public AnimImageViewLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFA5200);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void startAnimation() {
        // This guard keeps a second call from restarting the pulse at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        animator.cancel();
        // Resetting to 0 makes the next draw a zero-radius circle, which clears the last frame.
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Replaces the alpha of the colour set in the constructor on every frame.
        paint.setAlpha((int) (255 * (1 - fraction)));
        // For example, in a 200x100 view at fraction 0.5 the circle has radius 25 and alpha 127.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * fraction, paint);
    }
}

package com.synovex.alocus.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager transform that shrinks pages toward 0.7 scale as they move away from the centre.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            // This page is way off-screen to the left.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // Linear in position: at -1 the scale is 0.7, at -0.5 it is 0.85, at 0 it is 1.
                float scale = (1 + position) * (1 - MIN_SCALE) + MIN_SCALE;
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                // Mirrors the left side: at 0.5 the scale is 0.85, at 1 it is 0.7.
                float scale = (1 - position) * (1 - MIN_SCALE) + MIN_SCALE;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}

/*
 * Screen metric helpers. dip2px rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
 * 0.5 = 28.
 */
package com.bj.baselibrary.utils;

import android.content.Context;

public class UiUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * One static timestamp is shared by every caller. A tap on one screen followed by a tap on another
 * within 500 ms therefore counts as a double click.
 */
package com.bj.baselibrary.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    /**
     * 距上一次调用不到 500ms 返回 true（重复点击）
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = SystemClock.elapsedRealtime();
        boolean isDouble = lastClickTime != 0 && currentTime - lastClickTime < SPACE_TIME;
        lastClickTime = currentTime;
        return isDouble;
    }
}

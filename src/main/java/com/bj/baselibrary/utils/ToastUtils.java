package com.bj.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.bj.baselibrary.base.BaseApplication;

/**
 * Shows short toasts from any thread. A dedup variant suppresses the same text when it is repeated
 * within 2 seconds, using two static fields shared by all callers.
 */
public class ToastUtils {
    private static String lastText;
    private static long lastTime;

    /** 任何线程都可调用：提示总在主线程弹出 */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The call reposts itself to the main looper, so the second pass takes the direct
            // branch.
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, msg));
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        showToast(BaseApplication.getInstance(), msg);
    }

    /**
     * 同样的文字在 2 秒内只提示一次
     */
    public static void showToastOnlyOnce(String msg) {
        long now = SystemClock.elapsedRealtime();
        // The time is updated only when a toast is shown. "Saved" at 0 ms is shown, at 1500 ms
        // skipped, and at 2500 ms shown again. A null message is never suppressed.
        if (msg != null && msg.equals(lastText) && now - lastTime < 2000) {
            return;
        }
        lastText = msg;
        lastTime = now;
        showToast(msg);
    }
}

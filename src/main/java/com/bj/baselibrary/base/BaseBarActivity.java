/*
 * Adds helpers for screens that tint the status bar. It has a shorthand for initMap and runs a
 * prebuilt RequestCall through the same parsing callback as post. It also has a click throttle,
 * navigation for a result, and a touch hook that hides the keyboard when a tap lands outside the
 * focused EditText.
 */
package com.bj.baselibrary.base;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bj.baselibrary.http.HttpCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * 带状态栏颜色设置的页面基类；点击输入框以外的地方收起软键盘。
 */
public abstract class BaseBarActivity extends BaseActivity {
    /**
     * This is 0 until the first isFast call, so that first call is never reported as fast; the
     * throttle is per activity instance.
     */
    private long lastClickTime;

    /**
     * 与 initMap(method, params, true) 相同，返回的就是传入的 map（null 时新建）。
     */
    protected Map<String, String> initMap(String method, Map<String, String> params) {
        return initMap(method, params, true);
    }

    /**
     * 执行已经建好的请求，结果处理同 post。
     */
    protected void callBack(RequestCall call, HttpCallback callback) {
        call.execute(stringCallback(callback));
    }

    protected void loadTopBarRes(int colorRes) {
        // The translucent flag must be cleared and system bar background drawing enabled;
        // otherwise setStatusBarColor has no visible effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    /**
     * 距上一次调用不到 500ms 返回 true
     */
    protected boolean isFast() {
        long now = SystemClock.elapsedRealtime();
        // The time is updated even when a call counts as fast. With calls at 1000, 1300 and 1700
        // ms, the last two both return true.
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    protected void jumpToForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This only acts on ACTION_DOWN. It compares raw screen coordinates with the field's
        // global visible rect. The event still goes to super, so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

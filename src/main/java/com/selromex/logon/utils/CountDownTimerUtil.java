/*
 * The TextView is disabled again on every tick, so it stays unclickable even if something enables
 * it during the countdown.
 */
package com.selromex.logon.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：倒计时中不可点击，结束后恢复
 */
public class CountDownTimerUtil extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    public CountDownTimerUtil(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mActivity.isFinishing()) {
            // cancel does not run onFinish, so a finishing activity leaves the view disabled with
            // its last label.
            cancel();
            return;
        }
        mTextView.setEnabled(false);
        // Rounds up: 59001 ms shows 60s and 59000 ms shows 59s, so any time left shows at least
        // 1s.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("重新获取");
    }
}

/*
 * Three-choice prompt. tvUp is wired straight to the caller's listener and hidden when there is
 * none. tvSave and tvClean go through onClick, which dismisses the dialog and posts an EventBus
 * event: an empty string tagged "saveTravelToSD", or "-1" tagged "CleanTravelDialog".
 */
package com.synovex.maplibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.synovex.maplibrary.R;

import org.simple.eventbus.EventBus;

/**
 * 结束轨迹：上传（交给 listener，没有 listener 时不显示）、存为草稿（"saveTravelToSD"）、放弃（"CleanTravelDialog" "-1"）
 */
public class SavaTravelHintDialog extends Dialog implements View.OnClickListener {
    /**
     * Null when built with the one-argument constructor.
     */
    private View.OnClickListener listener;

    public SavaTravelHintDialog(Context context) {
        this(context, null);
    }

    public SavaTravelHintDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sava_travel_hint);
        // This dialog's onClick never sees tvUp, so the dialog is not dismissed automatically; the
        // listener has to dismiss it.
        findViewById(R.id.tvUp).setOnClickListener(listener);
        // With a null listener the button is GONE, so the null handler can never be reached.
        findViewById(R.id.tvUp).setVisibility(listener == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.tvClean).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tvSave) {
            EventBus.getDefault().post("", "saveTravelToSD");
        } else {
            // Reached only by tvClean, because tvUp has its own listener.
            EventBus.getDefault().post("-1", "CleanTravelDialog");
        }
    }
}

/*
 * Non-cancellable two-choice prompt that reports the user's choice through EventBus instead of a
 * callback. Both buttons dismiss the dialog and post the same value under different tags, and
 * subscribers on those tags decide what follows.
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
 * 上次有未保存的轨迹：上传（"ChoiceDateDialog"）或丢弃（"CleanTravelDialog"，不是 "-1"）
 */
public class SavaTravelDialog extends Dialog implements View.OnClickListener {

    public SavaTravelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sava_travel);
        // The user must pick one of the two buttons; back and outside taps are ignored.
        setCancelable(false);
        findViewById(R.id.tvUp).setOnClickListener(this);
        findViewById(R.id.tvClean).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any view other than tvUp, in practice tvClean, falls to the else branch.
        if (v.getId() == R.id.tvUp) {
            EventBus.getDefault().post("1", "ChoiceDateDialog");
        } else {
            // Posts "1", while SavaTravelHintDialog posts "-1" on this same tag, so subscribers
            // can tell the two prompts apart by the value.
            EventBus.getDefault().post("1", "CleanTravelDialog");
        }
    }
}

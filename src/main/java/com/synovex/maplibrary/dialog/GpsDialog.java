/*
 * Two-button prompt. OK dismisses the dialog and broadcasts an empty-string EventBus event under
 * the tag "startgps"; the other button only dismisses. What that tag triggers depends on its
 * subscribers.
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
 * 提示打开GPS：去设置（"startgps"）或取消
 */
public class GpsDialog extends Dialog implements View.OnClickListener {

    public GpsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gps);
        findViewById(R.id.tvOk).setOnClickListener(this);
        findViewById(R.id.tvClean).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tvOk) {
            // simple-eventbus matches receivers by tag and event type, so a subscriber needs a
            // String parameter and the tag "startgps".
            EventBus.getDefault().post("", "startgps");
        }
    }
}

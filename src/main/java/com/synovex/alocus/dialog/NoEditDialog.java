/*
 * Two-button confirm dialog for leaving an editing page. Cancel only closes the dialog, while OK
 * closes it and then finishes the hosting activity, so unsaved input is dropped.
 */
package com.synovex.alocus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synovex.alocus.R;

/**
 * 放弃编辑：确定则关掉页面（写了的不保存），取消则留下
 */
public class NoEditDialog extends Dialog {
    private Activity activity;

    public NoEditDialog(Context context) {
        super(context, R.style.dialog);
        // The cast requires an Activity context; any other kind of context throws
        // ClassCastException here, at construction.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_two_btn);
        ((TextView) findViewById(R.id.tv_hint)).setText(R.string.publish_no_edit);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish removes the dialog window before its activity goes
                // away.
                dismiss();
                activity.finish();
            }
        });
    }
}

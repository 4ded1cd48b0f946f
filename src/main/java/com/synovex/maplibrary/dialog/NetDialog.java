/*
 * Progress dialog that shows a caller-supplied message and cannot be closed by the user, so
 * whoever shows it must also dismiss it.
 */
package com.synovex.maplibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.synovex.maplibrary.R;

/**
 * 加载中对话框：转圈加一行文字，不可取消
 */
public class NetDialog extends Dialog {
    /**
     * Applied once in onCreate; there is no way to change the text after the first show.
     */
    private String msg;

    public NetDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_net);
        // Back key and outside taps no longer close it; only an explicit dismiss() does.
        setCancelable(false);
        ((TextView) findViewById(R.id.tvMsg)).setText(msg);
    }
}

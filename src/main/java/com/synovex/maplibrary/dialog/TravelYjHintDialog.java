/*
 * Bottom menu that turns a button press into a string code for a Choice receiver: tvBj sends "-1",
 * tvSc sends "-2", and tvClose only dismisses. DelYjDialog sends "-3" through the same interface,
 * so one receiver method handles all three codes. The public constructor binds the receiver by
 * casting the context.
 */
package com.synovex.maplibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.synovex.maplibrary.R;
import com.synovex.maplibrary.ui.TravelMsgActivity;

/**
 * 印迹菜单：编辑（"-1"）、删除（"-2" 再确认），交给 TravelMsgActivity.travelYjHintDialog
 */
public class TravelYjHintDialog extends AlertDialog implements View.OnClickListener {
    /** 选择交给详情页的 travelYjHintDialog */
    interface Choice {
        /**
         * Receives "-1", "-2" or "-3"; the dialogs in this package send no other value.
         */
        void travelYjHintDialog(String click);
    }

    private final Choice activity;

    public TravelYjHintDialog(Context context) {
        // The context must be a TravelMsgActivity, otherwise the cast throws ClassCastException at
        // construction.
        this(context, ((TravelMsgActivity) context)::travelYjHintDialog);
    }

    /**
     * Package-private so TravelYjLocalDialog can bind a different activity's method.
     */
    TravelYjHintDialog(Context context, Choice choice) {
        super(context, R.style.MyDialogStyle);
        activity = choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yj_hint);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tvBj).setOnClickListener(this);
        findViewById(R.id.tvSc).setOnClickListener(this);
        findViewById(R.id.tvClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button closes the menu before any code is reported.
        dismiss();
        if (v.getId() == R.id.tvBj) {
            activity.travelYjHintDialog("-1");
        } else if (v.getId() == R.id.tvSc) {
            activity.travelYjHintDialog("-2");
        }
    }
}

package com.synovex.maplibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.synovex.maplibrary.R;
import com.synovex.maplibrary.ui.TravelLocalActivity;

/**
 * 本地印迹菜单：编辑（"-1"）、删除（"-2" 再确认），交给 TravelLocalActivity.travelYjHintDialog
 */
public class TravelYjLocalDialog extends AlertDialog implements View.OnClickListener {
    private TravelLocalActivity activity;

    public TravelYjLocalDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        activity = (TravelLocalActivity) context;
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
        dismiss();
        if (v.getId() == R.id.tvBj) {
            activity.travelYjHintDialog("-1");
        } else if (v.getId() == R.id.tvSc) {
            activity.travelYjHintDialog("-2");
        }
    }
}

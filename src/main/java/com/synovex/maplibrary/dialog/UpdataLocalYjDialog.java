/*
 * Confirmation dialog for adding an entry. show(address, name) fills two labels. OK dismisses the
 * dialog and calls addYj, and the other button only dismisses. addYj is a protected hook that
 * forwards to MapLocalAddActivity by default; subclasses override it to target other activities.
 */
package com.synovex.maplibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.synovex.maplibrary.R;
import com.synovex.maplibrary.ui.MapLocalAddActivity;

/**
 * 在地图中心给本地轨迹加印迹：显示地点和地址，确定后 MapLocalAddActivity.addYj()
 */
public class UpdataLocalYjDialog extends Dialog implements View.OnClickListener {
    /**
     * Protected so subclasses can cast it to their own activity type in addYj.
     */
    protected Activity activity;

    public UpdataLocalYjDialog(Context context) {
        super(context);
        // Must be an Activity here; the addYj hook then narrows it further.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_updata_yj);
        findViewById(R.id.tvOk).setOnClickListener(this);
        findViewById(R.id.tvClean).setOnClickListener(this);
    }

    public void show(String address, String name) {
        // show() comes first because onCreate, which inflates the layout, runs on the first show.
        // Before that, findViewById returns null and setText would throw.
        show();
        ((TextView) findViewById(R.id.tvAddress)).setText(address);
        ((TextView) findViewById(R.id.tvName)).setText(name);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tvOk) {
            addYj();
        }
    }

    /**
     * Default target: a dialog created in any other activity throws ClassCastException here unless
     * a subclass overrides this method.
     */
    protected void addYj() {
        ((MapLocalAddActivity) activity).addYj();
    }
}

/*
 * Share sheet on the same layout as GhShareDialog. Each of its six platform rows posts its code on
 * EventBus under the tag "jbshare" before closing, so only subscribers to that tag react. The
 * travelSc and travelBj rows are hidden, and the close button only dismisses. EventBus
 * registration starts in onCreate and ends in onStop.
 */
package com.synovex.alocus.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovex.alocus.R;

import org.simple.eventbus.EventBus;

public class JbShareDialog extends AlertDialog implements View.OnClickListener {
    private LinearLayout llWx;
    private LinearLayout llPyq;
    private LinearLayout llWb;
    private LinearLayout llQq;
    private LinearLayout llLd;
    private LinearLayout llLj;
    private TextView tvClose;
    private LinearLayout travelSc;
    private LinearLayout travelBj;
    private Activity activity;

    public JbShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // Throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onStop.
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_share);
        llWx = (LinearLayout) findViewById(R.id.llWx);
        llPyq = (LinearLayout) findViewById(R.id.llPyq);
        llWb = (LinearLayout) findViewById(R.id.llWb);
        llQq = (LinearLayout) findViewById(R.id.llQq);
        llLd = (LinearLayout) findViewById(R.id.llLd);
        llLj = (LinearLayout) findViewById(R.id.llLj);
        travelBj = (LinearLayout) findViewById(R.id.travelBj);
        travelSc = (LinearLayout) findViewById(R.id.travelSc);
        // Both rows are set INVISIBLE and get no click handler; they keep their space in the
        // layout.
        travelBj.setVisibility(View.INVISIBLE);
        travelSc.setVisibility(View.INVISIBLE);
        tvClose = (TextView) findViewById(R.id.tvClose);
        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llWb.setOnClickListener(this);
        llQq.setOnClickListener(this);
        llLd.setOnClickListener(this);
        llLj.setOnClickListener(this);
        tvClose.setOnClickListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        // The window must be shown before its attributes change here: width to match the parent,
        // gravity to the bottom, AnimBottom for the animation.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//MATCH_PARENT
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);   //dialog显示在底部
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                // Closing posts no event.
                dismiss();
                break;
            case R.id.llWx:
                // The codes match GhShareDialog's strings; only the tag "jbshare" tells
                // subscribers which dialog the tap came from.
                EventBus.getDefault().post("wx", "jbshare");
                // Each row posts first and then closes the dialog, which leads to onStop and the
                // unregister.
                dismiss();
                break;
            case R.id.llPyq:
                EventBus.getDefault().post("pyq", "jbshare");
                dismiss();
                break;
            case R.id.llWb:
                EventBus.getDefault().post("wb", "jbshare");
                dismiss();
                break;
            case R.id.llQq:
                EventBus.getDefault().post("qq", "jbshare");
                dismiss();
                break;
            case R.id.llLd:
                EventBus.getDefault().post("ld", "jbshare");
                dismiss();
                break;
            case R.id.llLj:
                EventBus.getDefault().post("lj", "jbshare");
                dismiss();
                break;
        }
    }
}

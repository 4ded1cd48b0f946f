/*
 * Bottom-anchored share sheet. Each of its six platform rows posts a short string code on EventBus
 * under the tag "ghshare" and then closes the dialog, so what follows is up to subscribers to that
 * tag. Two extra rows in the shared layout are hidden. The dialog registers with EventBus in
 * onCreate and unregisters in onStop.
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

/**
 * 弹出对话框，分享了链接 可以进行分享
 */

public class GhShareDialog extends AlertDialog implements View.OnClickListener {
    private LinearLayout llWx;
    private LinearLayout llPyq;
    private LinearLayout llWb;
    private LinearLayout llQq;
    private LinearLayout llLd;
    private LinearLayout llLj;
    private TextView tvClose;
    private Activity activity;
    private LinearLayout travelSc;
    private LinearLayout travelBj;

    public GhShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // The cast requires an Activity context; any other Context throws here.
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
        tvClose = (TextView) findViewById(R.id.tvClose);
        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llWb.setOnClickListener(this);
        llQq.setOnClickListener(this);
        llLd.setOnClickListener(this);
        llLj.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        // INVISIBLE hides the two rows but, unlike GONE, keeps their space in the layout.
        travelSc.setVisibility(View.INVISIBLE);
        travelBj.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        // Attributes are changed after super.show() so they apply to the shown window: full width,
        // bottom gravity and the AnimBottom animation.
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
                // The tag sends the code only to subscribers of "ghshare", keeping these taps
                // apart from the same codes JbShareDialog posts under its own tag.
                EventBus.getDefault().post("wx", "ghshare");
                // Posting comes before dismiss, so the event is sent before the dialog stops and
                // unregisters itself.
                dismiss();
                break;
            case R.id.llPyq:
                EventBus.getDefault().post("pyq", "ghshare");
                dismiss();
                break;
            case R.id.llWb:
                EventBus.getDefault().post("wb", "ghshare");
                dismiss();
                break;
            case R.id.llQq:
                EventBus.getDefault().post("qq", "ghshare");
                dismiss();
                break;
            case R.id.llLd:
                EventBus.getDefault().post("ld", "ghshare");
                dismiss();
                break;
            case R.id.llLj:
                EventBus.getDefault().post("lj", "ghshare");
                dismiss();
                break;
        }
    }

}

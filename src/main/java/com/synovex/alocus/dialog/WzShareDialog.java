/*
 * Shows a full-width share sheet at the bottom of the screen and turns a tap on a share target
 * into an EventBus post. onCreate wires every target and the close view to one onClick, then hides
 * every target except llWx, so only that target and the close view can be tapped. A target posts
 * its short string under the "wzshare" tag and dismisses, so a subscriber to that tag does the
 * sharing. The dialog registers with the default bus when created and unregisters when stopped.
 */
package com.synovex.alocus.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovex.alocus.R;

import org.simple.eventbus.EventBus;

public class WzShareDialog extends AlertDialog implements View.OnClickListener {
    private Activity activity;
    private LinearLayout llWx;
    private LinearLayout llPyq;
    private LinearLayout llWb;
    private LinearLayout llQq;
    private LinearLayout llLd;
    private LinearLayout llLj;
    private LinearLayout travelBj;
    private LinearLayout travelSc;

    private TextView tvClose;

    public WzShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // The cast throws ClassCastException unless the dialog is built with an Activity context.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_wzshare);
        this.llWx = (LinearLayout) this.findViewById(R.id.llWx);//微信
        this.llPyq = (LinearLayout) this.findViewById(R.id.llPyq);//朋友圈
        this.llWb = (LinearLayout) this.findViewById(R.id.llWb);//微博
        this.llQq = (LinearLayout) this.findViewById(R.id.llQq);//qq
        this.llLd = (LinearLayout) this.findViewById(R.id.llLd);
        this.llLj = (LinearLayout) this.findViewById(R.id.llLj);
        this.travelBj = this.findViewById(R.id.travelBj);
        this.travelSc = this.findViewById(R.id.travelSc);//我的收藏
        // INVISIBLE hides these two items but keeps their space in the layout, so the visible
        // items keep the spacing reserved for them.
        this.travelBj.setVisibility(View.INVISIBLE);
        this.travelSc.setVisibility(View.INVISIBLE);
        this.tvClose = this.findViewById(R.id.tvClose); //关闭按钮
        this.llWx.setOnClickListener(this);
        this.llPyq.setOnClickListener(this);
        this.llWb.setOnClickListener(this);
        this.llQq.setOnClickListener(this);
        this.llLd.setOnClickListener(this);
        this.llLj.setOnClickListener(this);
        this.tvClose.setOnClickListener(this);
        // GONE removes these five targets from layout entirely; their listeners stay attached, so
        // making one visible again re-enables its case in onClick.
        llLj.setVisibility(View.GONE);
        llLd.setVisibility(View.GONE);
        llQq.setVisibility(View.GONE);
        llWb.setVisibility(View.GONE);
        llPyq.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow
                .getAttributes(); // 获取对话框当前的参数值
        // MATCH_PARENT width plus bottom gravity make the window span the screen and sit on its
        // bottom edge, with AnimBottom as its enter and exit animation.
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);  //添加动画
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWx:
                // The first argument is the event and the second the tag, so only subscribers for
                // "wzshare" receive "wx"; the other target cases repeat this with their own
                // string.
                EventBus.getDefault().post("wx", "wzshare");
                dismiss();
                break;
            case R.id.llPyq:
                EventBus.getDefault().post("pyq", "wzshare");
                dismiss();
                break;
            case R.id.llWb:
                EventBus.getDefault().post("wb", "wzshare");
                dismiss();
                break;
            case R.id.llQq:
                EventBus.getDefault().post("qq", "wzshare");
                dismiss();
                break;
            case R.id.llLd:
                EventBus.getDefault().post("ld", "wzshare");
                dismiss();
                break;
            case R.id.llLj:
                EventBus.getDefault().post("lj", "wzshare");
                dismiss();
                break;
            case R.id.tvClose:
                dismiss();
                break;
            default:
                break;
        }
    }

}

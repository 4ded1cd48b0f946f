/*
 * Shows a full-width share sheet at the bottom of the screen with all six share targets visible
 * and hands each tap straight to the hosting MyYjListActivity. onCreate inflates the layout, hides
 * the travelBj and travelSc items, and routes every target and the close view to onClick. A target
 * calls shareDialog with its short string and then dismisses; the close view only dismisses. The
 * dialog also registers with the default EventBus when created and unregisters when stopped.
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
import com.synovex.alocus.ui.MyYjListActivity;

import org.simple.eventbus.EventBus;

public class YjShareDialog extends AlertDialog implements View.OnClickListener {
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

    public YjShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // The context must be an Activity for this cast, and onClick narrows it further to
        // MyYjListActivity, so a tap on a target under any other host throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_share);
        llWx = (LinearLayout) this.findViewById(R.id.llWx);//微信
        llPyq = (LinearLayout) this.findViewById(R.id.llPyq);//朋友圈
        llWb = (LinearLayout) this.findViewById(R.id.llWb);//微博
        llQq = (LinearLayout) this.findViewById(R.id.llQq);//qq
        llLd = (LinearLayout) this.findViewById(R.id.llLd);
        llLj = (LinearLayout) this.findViewById(R.id.llLj);
        tvClose = (TextView) this.findViewById(R.id.tvClose); //关闭按钮
        travelBj = this.findViewById(R.id.travelBj);
        travelSc = this.findViewById(R.id.travelSc);
        // INVISIBLE hides these two items but keeps their space; none of the six targets is
        // hidden, so all of them can be tapped.
        this.travelSc.setVisibility(View.INVISIBLE);
        this.travelBj.setVisibility(View.INVISIBLE);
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        // super.show() creates the content on first display; the window is then widened to
        // MATCH_PARENT and pinned to the bottom with the AnimBottom animation.
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow
                .getAttributes(); // 获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);  //添加动画
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The activity's shareDialog runs before dismiss does; the remaining target cases
            // differ only in the string they pass.
            case R.id.llWx:
                ((MyYjListActivity) activity).shareDialog("wx");
                dismiss();
                break;
            case R.id.llPyq:
                ((MyYjListActivity) activity).shareDialog("pyq");
                dismiss();
                break;
            case R.id.llWb:
                ((MyYjListActivity) activity).shareDialog("wb");
                dismiss();
                break;
            case R.id.llQq:
                ((MyYjListActivity) activity).shareDialog("qq");
                dismiss();
                break;
            case R.id.llLd:
                ((MyYjListActivity) activity).shareDialog("ld");
                dismiss();
                break;
            case R.id.llLj:
                ((MyYjListActivity) activity).shareDialog("lj");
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

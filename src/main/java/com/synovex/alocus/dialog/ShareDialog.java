/*
 * A bottom sheet of share targets that reports the user's choice over EventBus instead of sharing
 * anything itself. Each tap posts a short string payload and then dismisses. Share targets post
 * under the tag "share", while the marking and collecting items use their own tags "travelBj" and
 * "travelSc". isShow, fixed in the constructor, decides in onCreate whether those two extra items
 * can be seen. EventBus registration is made in onCreate and removed in onStop.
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

public class ShareDialog extends AlertDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * All of these are bound in onCreate and each sends its clicks to onClick.
     */
    private LinearLayout llWx,llPyq,llWb,llQq,llLd,llLj,travelBj,travelSc;
    private TextView tvClose;
    /**
     * Read only in onCreate, so it has to be set through the constructor before the dialog is
     * first shown.
     */
    private boolean isShow;//是否显示旅迹标记和收藏


    public ShareDialog(Context context,boolean isShow) {
        super(context, R.style.MyDialogStyle);
        // A non-Activity context throws ClassCastException on this cast.
        activity = (Activity) context;
        this.isShow=isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_share);
        llWx=findViewById(R.id.llWx);
        llPyq=findViewById(R.id.llPyq);
        llWb=findViewById(R.id.llWb);
        llQq=findViewById(R.id.llQq);
        llLd=findViewById(R.id.llLd);
        llLj=findViewById(R.id.llLj);
        travelBj=findViewById(R.id.travelBj);
        travelSc=findViewById(R.id.travelSc);
        tvClose=findViewById(R.id.tvClose);
        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llWb.setOnClickListener(this);
        llQq.setOnClickListener(this);
        llLd.setOnClickListener(this);
        llLj.setOnClickListener(this);
        travelBj.setOnClickListener(this);
        travelSc.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        if(!isShow){
            // INVISIBLE rather than GONE keeps the hidden items' space, so the other items do not
            // shift in the layout.
            travelSc.setVisibility(View.INVISIBLE);
            travelBj.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        // The base show runs first, which also runs onCreate the first time, so the window is laid
        // out before it is made full width and placed at the bottom.
        super.show();
        Window mWindow = getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(layoutParams);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.AnimBottom); // 设置窗口弹出动画
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWx:
                // The first argument is the payload and the second is the tag; for example,
                // tapping llWx delivers "wx" to subscribers of tag "share".
                EventBus.getDefault().post("wx","share");
                dismiss();
                break;
            case R.id.llPyq:
                EventBus.getDefault().post("pyq","share");
                dismiss();
                break;
            case R.id.llWb:
                EventBus.getDefault().post("wb","share");
                dismiss();
                break;
            case R.id.llQq:
                EventBus.getDefault().post("qq","share");
                dismiss();
                break;
            case R.id.llLd:
                EventBus.getDefault().post("ld","share");
                dismiss();
                break;
            case R.id.llLj:
                EventBus.getDefault().post("lj","share");
                dismiss();
                break;
            case R.id.travelBj://旅迹详情标记
                // The marking and collecting items reuse the payloads "ld" and "lj" under their
                // own tags. Subscribers of "share" therefore do not receive them.
                EventBus.getDefault().post("ld","travelBj");
                dismiss();
                break;
            case R.id.travelSc://旅迹详情收藏
                EventBus.getDefault().post("lj","travelSc");
                dismiss();
                break;
            // Close only dismisses and posts nothing.
            case R.id.tvClose:
                dismiss();
                break;
        }
    }


}

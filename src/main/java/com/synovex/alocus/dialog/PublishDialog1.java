/*
 * A smaller bottom sheet of publishing choices that offers only the dynamic screen and the
 * location picker. It uses layout dialog_publish1 and has no web option. As in the larger variant,
 * the context must be an Activity. onCreate clears the dim, registers with EventBus and routes the
 * options, the close icon and llC to onClick, and onStop unregisters. show() stretches the window
 * to full width at the bottom with the slide animation once the base show has run.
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

import com.bj.baselibrary.utils.JumperUtils;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.synovex.alocus.ui.DynamicActivity;

import org.simple.eventbus.EventBus;

public class PublishDialog1 extends AlertDialog implements View.OnClickListener {
    private Activity activity;


    public PublishDialog1(Context context) {
        super(context, R.style.MyDialogStyle);
        // A non-Activity context throws ClassCastException here; the activity is the launch source
        // for both navigation options.
        activity = (Activity) context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Registration lasts until onStop, which removes it each time the dialog stops.
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_publish1);
        findViewById(R.id.tv_dt).setOnClickListener(this);
        findViewById(R.id.tv_publish_location).setOnClickListener(this);
        findViewById(R.id.llC).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        // Calling the base show first also runs onCreate on the first show, so the window is laid
        // out before its width and gravity are overridden.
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
        // Taps that NoDoubleClickUtils reports as repeats are ignored, so one gesture cannot start
        // two activities.
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.tv_dt:
                dismiss();
                JumperUtils.JumpTo(activity, DynamicActivity.class);
                break;

            case R.id.tv_publish_location:
                // Unlike the larger variant, this one dismisses before launching the location
                // picker. The picker receives the same from=publishLocation extra.
                dismiss();
                Bundle b =new Bundle();
                b.putString("from","publishLocation");
                JumperUtils.JumpTo(activity, LocationSelectionActivity.class, b);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // llC only closes the sheet, the same as the close icon.
            case R.id.llC:
                dismiss();
                break;
        }
    }


}

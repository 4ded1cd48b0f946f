/*
 * Shows a full-screen loading overlay with a spinning image, and the user cannot cancel it. The
 * spin animation is loaded once in the constructor. onCreate stretches the window over the whole
 * display and blocks back and outside taps, so only code can close it. Callers first use
 * showDialogOfNoNet to inflate the layout, attach the animation and show. They then use
 * dismissClear to stop the animation and close, which works only after that first call has set
 * ivBack.
 */
package com.synovex.alocus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.synovex.alocus.R;

public class LoadingDialog extends Dialog {
    ImageView ivBack;
    private Context mContext;
    private Animation rotate;
    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // Loaded once per dialog, so every later showDialogOfNoNet call attaches this same
        // Animation instance.
        rotate = AnimationUtils.loadAnimation(mContext, R.anim.anim_loading_gray);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置位置
        getWindow().setGravity(Gravity.CENTER);
        // 获取屏幕大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth(); // 宽度为屏幕宽度
        // Height is set as well as width, so the dialog covers the whole screen rather than a
        // full-width strip.
        p.height = display.getHeight();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        setCancelable(false); // 设置点击外部和点击返回屏蔽掉
    }

    public void showDialogOfNoNet() {
        setContentView(R.layout.dialog_loading_data);
        // ivBack is assigned only here, so dismissClear must not be called before this method has
        // run at least once.
        ivBack = (ImageView) findViewById(R.id.iv_loading);
        ivBack.setAnimation(rotate);
        show();
    }
    public void dismissClear(){
        // The animation is cleared before dismissing, so nothing stays attached to the image once
        // the window is gone.
        ivBack.clearAnimation();
        dismiss();
    }

}

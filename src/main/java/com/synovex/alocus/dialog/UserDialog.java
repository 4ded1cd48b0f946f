/*
 * A general bottom dialog whose content is replaced by each showDialogOf method. Each call sets a
 * layout, fills in the texts, wires the buttons and then calls show. On the first show, onCreate
 * pins the window to the bottom at the display's width. The navigation variant does not open any
 * map app itself. It dismisses and then posts the chosen app's key over EventBus under the tag
 * "navigation".
 */
package com.synovex.alocus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.synovex.alocus.R;

import org.simple.eventbus.EventBus;

public class UserDialog extends Dialog {
    private Context mContext;
    public UserDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置位置
        getWindow().setGravity(Gravity.BOTTOM);
        // 获取屏幕大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Only the width is overridden; the height keeps whatever the window's style gives it.
        p.width = display.getWidth(); // 宽度为屏幕宽度
        getWindow().setAttributes(p);
    }

    /**
     * A callback type for reporting a chosen type as an int; no method in this class calls it.
     */
    public interface ChooseType {

        void confirmType(int type);
    }

    public void showDialogOfOneButton(String message,String buttonText){
        // Every show method replaces the whole content view, so one instance can show different
        // prompts one after another.
        setContentView(R.layout.layout_dialog_one_btn);
        TextView tv_hint=(TextView)findViewById(R.id.tv_hint);
        TextView tv_ok=(TextView)findViewById(R.id.tv_ok);
        tv_ok.setText(buttonText);
        tv_hint.setText(message);
        // In this variant the single button only closes the dialog.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDialog.this.dismiss();
            }
        });
        show();
    }

    public void showDialogOfOneButton(String message, String buttonText, final View.OnClickListener clickListener){
        setContentView(R.layout.layout_dialog_one_btn);
        TextView tv_hint=(TextView)findViewById(R.id.tv_hint);
        TextView tv_ok=(TextView)findViewById(R.id.tv_ok);
        tv_ok.setText(buttonText);
        tv_hint.setText(message);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's listener runs. A null clickListener would
                // throw only when the button is tapped, not when the dialog is shown.
                UserDialog.this.dismiss();
                clickListener.onClick(v);
            }
        });
        show();
    }

    public void showDialogOfTwoButton(String message,String cancelText,String okText, View.OnClickListener jumpListener){
        setContentView(R.layout.layout_dialog_two_btn);
        TextView tv_hint=(TextView)findViewById(R.id.tv_hint);
        TextView tv_ok=(TextView)findViewById(R.id.tv_ok);
        TextView tv_cancel=(TextView)findViewById(R.id.tv_cancel);
        tv_hint.setText(message);
        tv_ok.setText(okText);
        tv_cancel.setText(cancelText);
        // The ok listener is attached as given, so the dialog stays open after ok unless
        // jumpListener dismisses it. Cancel always closes it.
        tv_ok.setOnClickListener(jumpListener);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDialog.this.dismiss();
            }
        });
        show();
    }

    public void showDialogOfTwoButton(String message,String cancelText,String okText, View.OnClickListener cancelListener,View.OnClickListener okListener){
        setContentView(R.layout.layout_dialog_two_btn);
        TextView tv_hint=(TextView)findViewById(R.id.tv_hint);
        TextView tv_ok=(TextView)findViewById(R.id.tv_ok);
        TextView tv_cancel=(TextView)findViewById(R.id.tv_cancel);
        tv_hint.setText(message);
        tv_ok.setText(okText);
        tv_cancel.setText(cancelText);
        tv_ok.setOnClickListener(okListener);
        // Neither button dismisses on its own here, so both listeners are responsible for closing
        // the dialog.
        tv_cancel.setOnClickListener(cancelListener);

        show();
    }

    /**
     * Offers three map apps plus cancel. The layout is expected to contain all four ids, or the
     * setOnClickListener calls below throw.
     */
    public void showDialogOfNavigation(){
        setContentView(R.layout.layout_dialog_navigation);
        TextView tv_baiduMap=(TextView)findViewById(R.id.tv_baidu_map);
        TextView tv_amap=(TextView)findViewById(R.id.tv_amap);
        TextView tv_tencent_map=(TextView)findViewById(R.id.tv_tencentmap);
        TextView tv_cancel=(TextView)findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDialog.this.dismiss();
            }
        });
        tv_baiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDialog.this.dismiss();
                // The payload tells the subscriber which map app was picked; each option dismisses
                // first and then posts.
                EventBus.getDefault().post("baiduMap","navigation");
            }
        });
        tv_amap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDialog.this.dismiss();
                EventBus.getDefault().post("aMap","navigation");
            }
        });
        tv_tencent_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDialog.this.dismiss();
                EventBus.getDefault().post("tencentMap","navigation");
            }
        });
        show();
    }
}

// Stand-in for the Acp permission library (com.mylhyl.acp), written from the app's callers (a local addition to it, as TravelActivity uses it): a plain dialog
// asking the user to open the app's permission settings. "去设置" calls clickMaker.onClickMaker(),
// "取消" calls clickMaker.onDestroys().
package com.mylhyl.acp;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AcpWzDialog extends Dialog {
    public interface onClickMaker {
        void onClickMaker();

        void onDestroys();
    }

    public onClickMaker clickMaker;
    private final TextView message;

    public AcpWzDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        message = new TextView(activity);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(activity), settings = new Button(activity);
        cancel.setText("取消");
        settings.setText("去设置");
        cancel.setOnClickListener(v -> {
            if (clickMaker != null) clickMaker.onDestroys();
        });
        settings.setOnClickListener(v -> {
            if (clickMaker != null) clickMaker.onClickMaker();
        });
        buttons.addView(cancel);
        buttons.addView(settings);
        root.addView(buttons);
        setContentView(root);
        AcpWzDialogs(0);
    }

    /** Sets the text for a kind of request: 0 = location all the time (for recording in the background). */
    public void AcpWzDialogs(int type) {
        message.setText(type == 0
                ? "为了在后台持续记录轨迹，请在设置中将定位权限设为“始终允许”。"
                : "请在设置中开启所需的权限。");
    }
}

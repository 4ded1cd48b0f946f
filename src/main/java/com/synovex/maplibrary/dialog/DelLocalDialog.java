package com.synovex.maplibrary.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.synovex.maplibrary.R;
import com.synovex.maplibrary.ui.TravelLocalActivity;

/**
 * 删除本地印迹确认：确定后 travelYjHintDialog("-3")
 */
public class DelLocalDialog extends AlertDialog {

    public DelLocalDialog(final TravelLocalActivity activity) {
        super(activity, R.style.MyDialogStyle);
        View view = View.inflate(activity, R.layout.dialog_del_yj, null);
        setView(view);
        view.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvOk).setOnClickListener(v -> {
            dismiss();
            activity.travelYjHintDialog("-3");
        });
    }
}

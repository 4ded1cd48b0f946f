/*
 * Confirmation dialog whose OK button closes it and reports a fixed code to a Choice receiver. The
 * public constructor binds TravelMsgActivity, and the package-private one lets a subclass bind
 * another receiver.
 */
package com.synovex.maplibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.synovex.maplibrary.R;
import com.synovex.maplibrary.ui.TravelMsgActivity;

/**
 * 删除印迹确认：确定后 travelYjHintDialog("-3")
 */
public class DelYjDialog extends AlertDialog {

    public DelYjDialog(TravelMsgActivity activity) {
        this(activity, activity::travelYjHintDialog);
    }

    /**
     * Package-private, so only dialogs in this package, such as DelLocalDialog, can supply their
     * own receiver.
     */
    DelYjDialog(Context context, final TravelYjHintDialog.Choice activity) {
        super(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_del_yj, null);
        setView(view);
        view.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvOk).setOnClickListener(v -> {
            // Closed before the receiver runs; the close button only dismisses and reports
            // nothing.
            dismiss();
            activity.travelYjHintDialog("-3");
        });
    }
}

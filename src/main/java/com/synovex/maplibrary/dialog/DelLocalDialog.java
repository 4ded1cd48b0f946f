/*
 * Delete confirmation that reuses DelYjDialog's layout and buttons but reports the confirmation to
 * TravelLocalActivity's travelYjHintDialog.
 */
package com.synovex.maplibrary.dialog;

import com.synovex.maplibrary.ui.TravelLocalActivity;

/**
 * 删除本地印迹确认：确定后 travelYjHintDialog("-3")
 */
public class DelLocalDialog extends DelYjDialog {

    public DelLocalDialog(TravelLocalActivity activity) {
        super(activity, activity::travelYjHintDialog);
    }
}

/*
 * Same confirmation dialog as UpdataLocalYjDialog, except that OK calls MapMsgAddActivity's addYj.
 */
package com.synovex.maplibrary.dialog;

import android.content.Context;

import com.synovex.maplibrary.ui.MapMsgAddActivity;

/**
 * 在地图中心给已上传的轨迹加印迹：确定后 MapMsgAddActivity.addYj()
 */
public class UpdataYjDialog extends UpdataLocalYjDialog {

    public UpdataYjDialog(Context context) {
        super(context);
    }

    /**
     * The creating context must be a MapMsgAddActivity, or the cast throws.
     */
    @Override
    protected void addYj() {
        ((MapMsgAddActivity) activity).addYj();
    }
}

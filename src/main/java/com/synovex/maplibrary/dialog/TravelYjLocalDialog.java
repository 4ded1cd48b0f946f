/*
 * Same menu as TravelYjHintDialog, but the codes go to TravelLocalActivity's travelYjHintDialog.
 */
package com.synovex.maplibrary.dialog;

import android.content.Context;

import com.synovex.maplibrary.ui.TravelLocalActivity;

/**
 * 本地印迹菜单：编辑（"-1"）、删除（"-2" 再确认），交给 TravelLocalActivity.travelYjHintDialog
 */
public class TravelYjLocalDialog extends TravelYjHintDialog {

    /**
     * Throws ClassCastException unless the context is a TravelLocalActivity.
     */
    public TravelYjLocalDialog(Context context) {
        super(context, ((TravelLocalActivity) context)::travelYjHintDialog);
    }
}

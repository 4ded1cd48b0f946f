/*
 * Plain Dialog subclass with no layout or behaviour of its own; the constructor only passes the
 * context to Dialog.
 */
package com.synovex.maplibrary.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * MapMsgActivity、MapLocalActivity 的 addYj() 用到它，但没有地方调用 addYj()：只为编译
 */
public class AddNewYjDialog extends Dialog {

    public AddNewYjDialog(Context context) {
        super(context);
    }
}

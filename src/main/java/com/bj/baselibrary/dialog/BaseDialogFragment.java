/*
 * A dialog fragment base that removes the title area; setStyle must run in onCreate, before the
 * dialog is built, to take effect.
 */
package com.bj.baselibrary.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 对话框基类：无标题，内容由子类 onCreateView 提供。
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }
}

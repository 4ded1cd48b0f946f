/*
 * Plain TextView subclass with only the XML inflation constructor; it adds no behaviour.
 */
package com.synovex.maplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 开始按钮上的文字
 */
public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A plain LinearLayout subclass with only the two-argument constructor that layout inflation
 * calls, so it can be declared in XML.
 */
package com.synovex.maplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 轨迹列表的一行：内容在前，删除按钮（tvDel）在行尾；点行打开轨迹
 */
public class SwipeMenu extends LinearLayout {

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

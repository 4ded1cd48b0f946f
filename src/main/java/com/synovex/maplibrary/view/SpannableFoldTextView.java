/*
 * TextView capped at three lines that switches between three lines and unlimited lines on each
 * click.
 */
package com.synovex.maplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 轨迹描述：先显示三行，点一下展开全文，再点收起
 */
public class SpannableFoldTextView extends TextView {
    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(3);
        // Any cap other than 3, including unlimited, collapses back to 3.
        setOnClickListener(v -> setMaxLines(getMaxLines() == 3 ? Integer.MAX_VALUE : 3));
    }
}

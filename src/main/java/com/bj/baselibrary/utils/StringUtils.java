/*
 * Shows text in a TextView with one span recolored.
 */
package com.bj.baselibrary.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringUtils {

    /**
     * 把 text 中 [start, end) 的文字设成 colorRes 的颜色后显示在 textView 上
     */
    public static void setTextContentStyle(Context context, TextView textView, String text, int colorRes, int start, int end) {
        if (text == null) {
            return;
        }
        // end is clamped to the text length. For "Hello" with start 2 and end 10, "llo" is
        // colored. When start is negative or not below end, the plain text is still set.
        end = Math.min(end, text.length());
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (start >= 0 && start < end) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}

// Stand-in for RWidgetHelper (com.ruffian.library.widget, not served): a plain TextView; the app uses none of
// its shape attributes in code.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

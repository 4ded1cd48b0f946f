// Stand-in for RWidgetHelper (com.ruffian.library.widget, not served): a plain ImageView; the app uses none of
// its shape attributes in code.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

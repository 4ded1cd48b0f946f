/*
 * Thin subclass of the alocus MyGridView that only provides the XML inflation constructor in this
 * package.
 */
package com.synovex.maplibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 展开全部行的 GridView，即 alocus 的 MyGridView
 */
public class MyGridView extends com.synovex.alocus.view.MyGridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

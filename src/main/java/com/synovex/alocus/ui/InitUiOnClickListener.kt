/*
 * Click listener that does nothing with the clicked view.
 */
package com.synovex.alocus.ui

import android.view.View

object InitUiOnClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}

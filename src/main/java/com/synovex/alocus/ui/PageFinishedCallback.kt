/*
 * Receives the result of the page's loadData call and discards it.
 */
package com.synovex.alocus.ui

import android.webkit.ValueCallback

object PageFinishedCallback : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {

    }
}

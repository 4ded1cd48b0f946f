/*
 * Discards the nullable string result of a WebView script evaluation.
 */
package com.synovex.alocus.ui

import android.webkit.ValueCallback

object SetPhotoAdressCallback : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {

    }
}

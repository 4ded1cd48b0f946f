/*
 * Ignores the string result that a WebView script evaluation hands back.
 */
package com.synovex.alocus.ui

import android.webkit.ValueCallback

object CityActivityCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
    }
}

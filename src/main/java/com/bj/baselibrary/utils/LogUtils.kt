/*
 * Logs at error level, sending the text "null" when msg is null.
 */
package com.bj.baselibrary.utils

import android.util.Log

class LogUtils {
    companion object {
        fun e(tag: String?, msg: String?) {
            Log.e(tag, msg ?: "null")
        }
    }
}

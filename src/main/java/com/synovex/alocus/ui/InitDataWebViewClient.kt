/*
 * After the WebView finishes loading a page, hands the activity's oneJson text to the page's
 * JavaScript loadData function, unless the activity's type is 4; the script's result goes to
 * PageFinishedCallback.
 */
package com.synovex.alocus.ui

import android.os.Build
import android.support.annotation.RequiresApi
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.ha.adapter.service.tlog.TLogService
import com.bj.baselibrary.utils.LogUtils
import com.synovex.alocus.R
import org.json.JSONObject

class InitDataWebViewClient(val activity: WebActivity) : WebViewClient() {

    /**
     * evaluateJavascript exists only from API 19 (KitKat) onward.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogUtils.e("kds", "onPageFinished:$url")
        // Type 4 pages get no data pushed into them.
        if (activity.type != 4) {
            if (activity.findViewById<WebView>(R.id.mWebView) != null) {
                // Posting queues the script call on the WebView's UI thread after the current
                // work.
                activity.findViewById<WebView>(R.id.mWebView).post {
                    TLogService.logv(
                        activity.MODEL,
                        activity.TAG,
                        "传递的loadData： " + activity.oneJson
                    )
                    LogUtils.e("kds", "loadData:" + activity.oneJson)
                    activity.findViewById<WebView>(R.id.mWebView).evaluateJavascript(
                        "javascript:loadData(" + JSONObject.quote(activity.oneJson) + ")",
                        PageFinishedCallback
                    )
                }
            }
        }
    }
}

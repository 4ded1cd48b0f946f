/*
 * Shows a web page in an in-app WebView, taking its address and heading from the launching
 * intent's "url" and "title" extras. initUI wires the close and retry controls. initData checks
 * connectivity, configures the WebView, installs its clients and then loads the page. The rlNotNet
 * overlay is shown whenever the network check fails. Back navigation from either the back image or
 * the system back key steps through WebView history first and closes the screen only when no
 * earlier page remains, while lifecycle callbacks pause, resume and destroy the WebView with the
 * activity.
 */
package com.synovex.alocus.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bj.baselibrary.base.BaseActivity
import com.bj.baselibrary.utils.NetUtil
import com.bj.baselibrary.utils.ToastUtils
import com.synovex.alocus.R
import com.synovex.alocus.dialog.UserDialog
import kotlinx.android.synthetic.main.activity_ggweb.*

class GgWebActivity : BaseActivity() {

    var TAG = "网络请求"
    var MODEL = "WebActivity"

    override fun initLayoutid(): Int {
        return R.layout.activity_ggweb
    }

    override fun initUI() {
        tvClose.setOnClickListener {
            //关闭
            finish()
        }
        // The empty listener makes the overlay clickable, so taps on it are consumed rather than
        // reaching the views beneath.
        rlNotNet.setOnClickListener {}
        // Reload only happens when the network check passes; otherwise the toast shows and the
        // overlay stays visible.
        tvR.setOnClickListener {
            //刷新
            if (NetUtil.isNetWorkAvailable(this)) {
                mWebView.reload()
            } else {
                ToastUtils.showToast(this@GgWebActivity, "请检查网络")
                rlNotNet.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun initData() {

        var mUserDialog = UserDialog(this)
        val url = intent.extras.getString("url")
        val title = intent.extras.getString("title")
        ggTitle.text = title
        imageBack.setOnClickListener {

            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                finish()
            }
        }
        imageClose.setOnClickListener {
            finish()
        }

        // The same connectivity check as the retry button, run once when the screen opens.
        if (NetUtil.isNetWorkAvailable(this)) {
            rlNotNet.visibility = View.GONE
            mWebView.reload()
        } else {
            ToastUtils.showToast(this@GgWebActivity, "请检查网络")
            rlNotNet.visibility = View.VISIBLE
        }
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.allowFileAccess = true
        mWebView.settings.useWideViewPort = true
        mWebView.settings.loadWithOverviewMode = true
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.textZoom = 100
        mWebView.settings.databaseEnabled = true
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.javaScriptEnabled = true
        //启用地理定位
        mWebView.settings.setGeolocationEnabled(true)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        //开启JavaScript支持
        mWebView.settings.setJavaScriptEnabled(true)

        // Every origin's geolocation request is granted immediately, and retain=true makes the
        // WebView remember the grant so the page is not asked again.
        mWebView.webChromeClient = object : WebChromeClient() {

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
                callback.invoke(origin, true, true)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }
        // Returning false from both overloads lets the WebView follow every link itself, keeping
        // navigation inside this screen; older platforms call the String overload and newer ones
        // the request overload.
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {

                super.onPageFinished(view, url)
            }

        }
        // The load comes last so the first page already uses the settings and clients set above.
        mWebView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        if (mWebView != null) {
            mWebView.onResume()
            mWebView.resumeTimers()
        }
    }

    // pauseTimers halts JavaScript timers for every WebView in the process, so the matching
    // resumeTimers in onResume is needed to restart them.
    override fun onPause() {
        super.onPause()
        if (mWebView != null) {
            mWebView.onPause()
            mWebView.pauseTimers()
        }
    }

    // After destroy the WebView must not be used again.
    override fun onDestroy() {
        super.onDestroy()
        if (mWebView != null) {
            mWebView.destroy()
        }
    }

    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            finish()
        }
    }
}

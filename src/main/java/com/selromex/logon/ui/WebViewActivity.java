/*
 * Shows the user agreement page from Logon.getAgreementUrl in a WebView, titled with
 * Logon.getAgreementString. JavaScript is enabled, and a bridge object named "$App" lets the page
 * close this screen through finishView.
 */
package com.selromex.logon.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseBarActivity;
import com.selromex.logon.R;
import com.selromex.logon.utils.Logon;

public class WebViewActivity extends BaseBarActivity {


    private TextView tvWebViewTitle;
    private LinearLayout llBack;
    private WebView mWebView;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initUI() {
        tvWebViewTitle = (TextView) findViewById(R.id.tvWebViewTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        mWebView = (WebView) findViewById(R.id.mWebView);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView.loadUrl(Logon.getAgreementUrl());
        tvWebViewTitle.setText(Logon.getAgreementString());
        loadTopBarRes(R.color.white);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initData() {
        // A plain WebViewClient makes links open inside this WebView instead of in an external
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // Fixes text at 100% so the system font-size setting does not rescale the page.
        webSettings.setTextZoom(100);
        // Page scripts can call $App.finishView() to close the activity.
        mWebView.addJavascriptInterface(new JSObject(this), "$App");

    }

    /**
     * Holds the hosting Activity so a JavaScript call can finish it.
     */
    public class JSObject {
        Activity mActivity;

        JSObject(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @JavascriptInterface
        public void finishView() {
            mActivity.finish();
        }
    }
}

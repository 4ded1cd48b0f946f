package com.synovex.alocus.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stands in for WebActivity.kt (the web pages with their JS bridge) until that screen comes into the
 * build, for the screens that open it: shows the page of the "url" extra. Delete it then.
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

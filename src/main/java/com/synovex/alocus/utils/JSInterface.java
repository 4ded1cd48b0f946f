package com.synovex.alocus.utils;

import android.app.Activity;

/**
 * 网页 JS 接口（$App）的基类：持有打开网页的页面，子类（InitDataJsInterface）写 @JavascriptInterface 方法
 */
public class JSInterface {
    protected Activity mActivity;

    public JSInterface(Activity activity) {
        this.mActivity = activity;
    }
}

/*
 * Holds the activity that hosts the web page. Each method is called from page script, signals the
 * choice through the event bus where needed, and moves its UI work onto the main looper.
 */
package com.synovex.alocus.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.synovex.alocus.dialog.ChoseHeadDialog;
import com.synovex.alocus.ui.CityActivity;

import org.simple.eventbus.EventBus;

/**
 * 网页 JS 接口（$App）的基类：持有打开网页的页面；选取图片、选择城市，子类（InitDataJsInterface）写其余的 @JavascriptInterface 方法
 */
public class JSInterface {
    /**
     * Protected so that subclasses can reach the host activity; it is held for the object's whole
     * life.
     */
    protected Activity mActivity;

    public JSInterface(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 网页选取图片（拍照或相册），上传后回调网页的 setPhotoAddress
     *
     * @param isCrop "false" 时不裁剪直接上传
     */
    @JavascriptInterface
    public void getPhoto(String isCrop) {
        // The crop flag is posted before the dialog opens, so listeners already have it when the
        // picture is chosen.
        EventBus.getDefault().post(isCrop, "getPhoto");
        // JS 调用不在主线程，弹窗放到主线程
        new Handler(Looper.getMainLooper()).post(() -> new ChoseHeadDialog(mActivity).show());
    }

    /**
     * 网页选取图片并裁剪：裁剪高度 = 屏幕宽度 × size
     */
    @JavascriptInterface
    public void getPhotoSize(String isCrop, String size) {
        // size is posted before getPhoto runs, so it arrives ahead of both the crop flag and the
        // dialog.
        EventBus.getDefault().post(size, "getPhotoSize");
        getPhoto(isCrop);
    }

    /**
     * 网页选择城市：从省一级选起，选定后回调网页的 getcity
     */
    @JavascriptInterface
    public void getCity() {
        // Starting the activity is moved from the script thread onto the main looper, like the
        // dialog in getPhoto.
        new Handler(Looper.getMainLooper()).post(() -> mActivity.startActivity(new Intent(mActivity, CityActivity.class).putExtra("id", "0")));
    }
}

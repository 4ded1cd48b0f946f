/*
 * Base activity that forwards resume, pause and destroy to a MapView held in a protected field.
 * Each forward is skipped while that field is null.
 */
package com.synovex.maplibrary.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.bj.baselibrary.base.BaseActivity;

/**
 * 带百度地图的页面：子类在 initUI 里设置 mMapView、mBaiduMap，生命周期转给地图。
 * 子类自己声明了地图字段时这里的 mMapView 为空。
 */
public abstract class BaseMapActivity extends BaseActivity {
    protected MapView mMapView;
    /**
     * Not used here; kept beside the view for subclasses.
     */
    protected BaiduMap mBaiduMap;

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            // Runs before super.onDestroy, the reverse of resume and pause, where super runs
            // first.
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}

/*
 * Wraps one PoiInfo in a public, mutable field so it can travel as a single EventBus event.
 */
package com.synovex.alocus.map;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * BaiduMapPoiActivity 选中的地点，以 EventBus 标签 "baidumap_poi" 发出
 */
public class PoiInfoBean {
    public PoiInfo mPoiInfo;

    public PoiInfoBean(PoiInfo mPoiInfo) {
        this.mPoiInfo = mPoiInfo;
    }
}

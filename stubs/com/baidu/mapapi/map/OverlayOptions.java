// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: what BaiduMap.addOverlay builds an overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}

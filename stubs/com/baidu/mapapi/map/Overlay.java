// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: an overlay kept in its BaiduMap's list.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    /** Takes the overlay off its map. */
    public void remove() {
        if (map != null) map.remove(this);
    }

    abstract void draw(Canvas canvas, BaiduMap map, Context context, int width, int height);
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: a change of centre, zoom or both, or a fit to bounds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) return new MapStatus(bounds.getCenter(), BaiduMap.fitZoom(bounds, width, height, current.zoom));
        return new MapStatus(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : MapStatus.clampZoom(zoom));
    }
}

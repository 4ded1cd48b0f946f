// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: a named map point (the app only receives it in OnMapClickListener.onMapPoiClick).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final String name;
    private final LatLng position;

    public MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}

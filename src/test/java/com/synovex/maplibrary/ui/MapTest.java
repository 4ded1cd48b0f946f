/*
 * Gives the map tests a screen's BaiduMap and its footprint markers, which are told apart from
 * other overlays by the extra info carrying their mark number.
 */
package com.synovex.maplibrary.ui;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.synovex.alocus.ui.TracksTest;
import com.synovex.maplibrary.R;

import java.util.ArrayList;
import java.util.List;

/** Base of the tests of a track's map: the footprint markers on a screen's map. */
public abstract class MapTest extends TracksTest {

    /** The map of a detail screen (its own TextureMapView). */
    protected static BaiduMap mapOf(Activity detail) {
        // The cast requires the screen's mMapView to be a TextureMapView.
        return ((TextureMapView) detail.findViewById(R.id.mMapView)).getMap();
    }

    protected static List<Marker> markers(BaiduMap map) {
        List<Marker> list = new ArrayList<>();
        // Overlays of other types, and markers without extra info, are skipped.
        for (Object o : map.getOverlays()) if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) list.add((Marker) o);
        return list;
    }

    /** The marker of a footprint (its imprint id, or its number on a local track), once it is drawn. */
    protected static Marker marker(BaiduMap map, int mark) {
        // A one-element array lets the lambda record the match, since captured locals must be
        // effectively final.
        Marker[] found = new Marker[1];
        await(() -> {
            // await repeats this scan until the marker is drawn, and if several markers share the
            // number the last one scanned is returned.
            for (Marker m : markers(map)) if (m.getExtraInfo().getInt("mark") == mark) found[0] = m;
            return found[0] != null;
        });
        return found[0];
    }
}

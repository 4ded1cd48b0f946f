// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), written from the app's callers: the switches the app sets; with gestures off, drags don't pan (taps still count).
package com.baidu.mapapi.map;

public class UiSettings {
    boolean compass = true, gestures = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}

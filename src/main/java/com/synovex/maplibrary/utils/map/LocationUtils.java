/*
 * Singleton that keeps at most one Baidu LocationClient running. Each requestLocation stops the
 * previous client and builds a new one with Baidu coordinates, GPS and address lookup enabled.
 * Every fix goes to the given listener, and in once mode the client stops itself after the first
 * fix.
 */
package com.synovex.maplibrary.utils.map;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：每个定位结果交给 listener；once 为 true 时只要一次
 */
public class LocationUtils {
    private static LocationUtils instance;
    private LocationClient mClient;

    public static LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void requestLocation(Context context, final MyLocationListener listener, final boolean once) {
        if (mClient != null) {
            // Without this, an earlier continuous request would keep delivering fixes to its old
            // listener.
            mClient.stop();
        }
        final LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // bd09ll is the coordinate system Baidu map overlays use, so the fixes can be drawn
        // without conversion.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        // 0 requests a single fix, and 2000 asks for a new fix every 2 seconds.
        option.setScanSpan(once ? 0 : 2000);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (once) {
                    // The client is stopped before the listener runs, so a listener that calls
                    // requestLocation again finds it already stopped.
                    client.stop();
                }
                listener.myLocation(location);
            }
        });
        // Remembered so that the next request can stop it.
        mClient = client;
        client.start();
    }

    public interface MyLocationListener {
        void myLocation(BDLocation location);
    }
}

/*
 * Starts location updates as soon as the service is created and pushes every non-null fix into
 * MapData: the latest location, a running fix count and the growing list of fixes. The service
 * cannot be bound, because onBind returns null.
 */
package com.synovex.maplibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.synovex.maplibrary.data.MapData;
import com.synovex.maplibrary.utils.map.LocationUtils;

public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Number of non-null fixes since this instance was created. It is raised before each MapData
     * update, so the first fix stores 1.
     */
    private int i = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        LocationUtils.getInstance().requestLocation(LocationService.this, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation bdLocation) {
                if (null != bdLocation) {
                    i++;

                    MapData.setmBDLocation(bdLocation);
                    MapData.setNum(i);
                    MapData.addBDLocation(bdLocation);
                }
            }
        },false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search), written from the app's callers: reverse geocoding answers, on the main thread, with the nearest place of StandInPlaces.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The answer goes to the listener set when it is delivered (a later main-loop turn). */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        if (option == null || option.location == null || StandInPlaces.PLACES.isEmpty()) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // Any point, even one far from every listed place, gets the nearest listed place's
            // address and a fixed country, whereas the SDK looks up the point itself on its
            // servers.
            List<StandInPlaces.Place> near = StandInPlaces.byDistance(option.location);
            StandInPlaces.Place p = near.get(0);
            r.location = option.location;
            r.address = p.address;
            r.detail = new ReverseGeoCodeResult.AddressComponent();
            r.detail.countryName = "中国";
            r.detail.province = p.province;
            r.detail.city = p.city;
            r.detail.district = p.district;
            r.detail.street = p.street;
            for (StandInPlaces.Place q : near) {
                if (r.pois.isEmpty() || DistanceUtil.getDistance(option.location, q.location) < 5000) r.pois.add(q.toPoiInfo());
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(r);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

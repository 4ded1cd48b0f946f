// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search), written from the app's callers.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    String address;
    LatLng location;
    AddressComponent detail;
    final List<PoiInfo> pois = new ArrayList<>();

    public static class AddressComponent {
        public String countryName, province, city, district, street;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    /** Places within 5 km, nearest first (at least the nearest one). */
    public List<PoiInfo> getPoiList() {
        return pois;
    }
}

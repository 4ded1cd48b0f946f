/*
 * Reverse geocoding with the Baidu GeoCoder. search starts an asynchronous lookup, and the result
 * listener turns the ReverseGeoCodeResult into a SearchBean handed to clickMaker. The listener
 * reads that field only when the result arrives, so assigning clickMaker right after calling
 * search still receives the result.
 */
package com.synovex.maplibrary.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.synovex.maplibrary.data.SearchBean;

/**
 * 逆地理编码：search 之后结果异步交给 clickMaker（调用方在 search 之后才设置它）
 */
public class SearchUtils {
    /**
     * Read at result time; while it is null, results are dropped.
     */
    public onClickMaker clickMaker;

    public void search(LatLng latLng) {
        // A new GeoCoder is created for each search, so overlapping searches each report
        // separately and may finish in any order.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                SearchBean bean = new SearchBean();
                // Without address detail the bean is still delivered, just empty.
                if (result.getAddressDetail() != null) {
                    bean.setCountry(result.getAddressDetail().countryName);
                    bean.setProvince(result.getAddressDetail().province);
                    bean.setCity(result.getAddressDetail().city);
                    bean.setArea(result.getAddressDetail().district);
                    bean.setAddress(result.getAddress());
                    // The full address is the fallback; the loop then replaces it with the first
                    // POI name if there is one, and break stops after that entry.
                    bean.setInterestname(result.getAddress());
                    for (PoiInfo poi : result.getPoiList()) {
                        bean.setInterestname(poi.name);
                        break;
                    }
                }
                if (clickMaker != null) {
                    clickMaker.onClickMaker(bean);
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    public interface onClickMaker {
        void onClickMaker(SearchBean searchBean);
    }
}

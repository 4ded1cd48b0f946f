/*
 * Chooses a place from a map or a keyword search. At startup the device is located once, the map
 * is centred there and the centre is reverse-geocoded, which fills the nearby list and remembers
 * the city; tapping the map repeats this for the tapped point. Typing switches to a suggestion
 * list limited to that city. A tap on either list reaches this activity as an EventBus event
 * ("ItemClick" or "ItemOfListClick"). choose then posts the place under the tag picked at startup,
 * opens PublishLocationActivity when asked to, and finishes.
 */
package com.synovex.alocus.map;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bj.baselibrary.base.BaseActivity;
import com.synovex.alocus.R;
import com.synovex.alocus.adapter.LocationSelectionItemAdapter;
import com.synovex.alocus.adapter.LocationSelectionListItemAdapter;
import com.synovex.alocus.ui.PublishLocationActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地点：地图中心（当前位置或点到的地方）附近的地点，或按关键词搜到的地点，点一行把 PoiInfo 发出并关闭。
 * 从地点详情来（extra tvlocationname）发 "LocationSelectiontodetile"，其余发 "LocationSelection"（网页、城市选择）；
 * extra key 是搜索页带来的关键词
 */
public class LocationSelectionActivity extends BaseActivity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private EditText etSearch;
    private RecyclerView rvNearby;
    private RecyclerView rvSuggest;
    private View llNull;
    private LocationSelectionItemAdapter nearbyAdapter;
    private LocationSelectionListItemAdapter suggestAdapter;
    private GeoCoder mGeoCoder;
    private SuggestionSearch mSuggestionSearch;
    private LocationClient mLocationClient;
    /**
     * City from the last reverse-geocode result. It stays empty until the first result arrives, so
     * early searches go out with an empty city.
     */
    private String city = "";
    /**
     * EventBus tag used for the chosen place; initData switches it when the intent carries
     * tvlocationname.
     */
    private String tag = "LocationSelection";

    @Override
    protected int initLayoutid() {
        return R.layout.activity_location_selection;
    }

    @Override
    protected void initUI() {
        findViewById(R.id.imageBack).setOnClickListener(v -> finish());
        mMapView = findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        llNull = findViewById(R.id.llNull);
        rvNearby = findViewById(R.id.rvNearby);
        rvNearby.setLayoutManager(new LinearLayoutManager(this));
        nearbyAdapter = new LocationSelectionItemAdapter(this, new ArrayList<PoiInfo>());
        rvNearby.setAdapter(nearbyAdapter);
        rvSuggest = findViewById(R.id.rvSuggest);
        rvSuggest.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new LocationSelectionListItemAdapter(this, new ArrayList<SuggestionResult.SuggestionInfo>());
        rvSuggest.setAdapter(suggestAdapter);
        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        // Only presence matters: any non-null tvlocationname, even an empty one, selects the other
        // tag.
        if (getIntent().getStringExtra("tvlocationname") != null) {
            tag = "LocationSelectiontodetile";
        }
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A missing result or address detail leaves both the city and the nearby list
                // unchanged.
                if (result == null || result.getAddressDetail() == null) {
                    return;
                }
                city = result.getAddressDetail().city;
                // Nearby rows come straight from the point list of the reverse-geocode result.
                nearbyAdapter.setData(result.getPoiList());
            }
        });
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(result -> {
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            if (result != null && result.getAllSuggestions() != null) {
                for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                    if (info.pt != null) {
                        list.add(info); // 没有坐标的是关键词建议，不是地点
                    }
                }
            }
            // Replaces the suggestion rows with only the entries kept above; the empty hint shows
            // when none of them have coordinates.
            suggestAdapter.setData(list);
            llNull.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                moveTo(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                // Taps on map points are not handled here; only plain map taps move the centre.
                return false;
            }
        });
        // 以当前位置开始，定到一次即停
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping inside the callback keeps later fixes from pulling the map back after
                // the user has tapped elsewhere.
                mLocationClient.stop();
                moveTo(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });
        mLocationClient.start();
        // Setting the text fires the watcher, so a passed keyword starts a search at once, while
        // city may still be empty.
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            etSearch.setText(key);
        }
    }

    /**
     * Shared by the first fix and by map taps: it animates to the point, then reverse-geocodes the
     * same point so the nearby list and city follow it.
     */
    private void moveTo(LatLng latLng) {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private void search(String keyword) {
        // Empty text shows the nearby list again and sends no request; any other text hides that
        // list and asks for suggestions in the current city.
        boolean searching = keyword.length() > 0;
        rvSuggest.setVisibility(searching ? View.VISIBLE : View.GONE);
        rvNearby.setVisibility(searching ? View.GONE : View.VISIBLE);
        // Hides the empty hint on each edit; the suggestion listener shows it again if nothing
        // comes back.
        llNull.setVisibility(View.GONE);
        if (searching) {
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city(city));
        }
    }

    /**
     * EventBus finds this handler by its tag, so the tag must match the one the poster uses; the
     * private method name does not matter.
     */
    @Subscriber(tag = "ItemClick")
    private void ItemClick(PoiInfo poiInfo) {
        choose(poiInfo);
    }

    @Subscriber(tag = "ItemOfListClick")
    private void ItemOfListClick(SuggestionResult.SuggestionInfo info) {
        // Builds a PoiInfo from the suggestion the same way BaiduMapPoiActivity.pick does.
        PoiInfo poi = new PoiInfo();
        poi.name = info.key;
        poi.address = info.address;
        poi.city = info.city;
        poi.area = info.district;
        poi.location = info.pt;
        choose(poi);
    }

    private void choose(PoiInfo poiInfo) {
        // Places without coordinates are ignored, and the screen stays open.
        if (poiInfo == null || poiInfo.location == null) {
            return;
        }
        // The post happens whatever the value of from is; the jump to publish is an extra step.
        EventBus.getDefault().post(poiInfo, tag);
        if ("publishLocation".equals(getIntent().getStringExtra("from"))) { // 发布菜单来的：去发布这个地点
            Bundle bundle = new Bundle();
            bundle.putParcelable("mPoiInfo", poiInfo);
            // The place is handed to PublishLocationActivity under the key mPoiInfo, as a
            // Parcelable.
            jumpTo(PublishLocationActivity.class, bundle);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy calls forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases location, the geocoder and the suggestion search before the map view itself.
        mLocationClient.stop();
        mGeoCoder.destroy();
        mSuggestionSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}

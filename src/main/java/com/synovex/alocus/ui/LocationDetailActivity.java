/*
 * Shows one place on a Baidu map as a marker, with its name and address, and offers recentring,
 * navigation through UserDialog and picking another place. The place comes from the "locationInfo"
 * intent extra. setUpdata builds the map through initMap, wires the pick button, creates the
 * dialog and fills the text views. It runs once from initData and again whenever a PoiInfo arrives
 * on the "LocationSelectiontodetile" event. Location fixes from the event bus and headings from
 * MyOrientationListener share mCurrentX and mBDLocation, and each pushes the latest heading and
 * position into the map's own-location layer.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bj.baselibrary.base.BaseActivity;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.H5ResponseBean;
import com.synovex.alocus.dialog.UserDialog;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.synovex.alocus.utils.NavigationUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;

import org.simple.eventbus.Subscriber;

/**
 * 地点详情
 */
public class LocationDetailActivity extends BaseActivity {

    /**
     * The place being shown; the marker, the locate button and the navigation calls all use its
     * latitude and longitude, and it is replaced when another place is picked.
     */
    private H5ResponseBean locationInfo;
    private MapView mMapView;
    private TextView tvLocationName,
            tvLocationDetail;
    private UserDialog mUserDialog = null;
    private BaiduMap mBaiduMap;
    private MapUtils mMapUtils;
    /**
     * Latest heading from the orientation listener, 0 until its first callback; the location
     * callback reuses it so a new fix keeps the last known heading.
     */
    private float mCurrentX;
    private MyOrientationListener mMyOrientationListener;
    private BDLocation mBDLocation = null;//当前位置信息

    @Override
    protected int initLayoutid() {
        return R.layout.activity_location_detail;
    }

    @Override
    protected void initUI() {
        //返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.iv_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapUtils == null) {
                    return;
                }
                // Zoom is reset before the move, so the locate button returns to the shown place,
                // not the device's own position, at the default zoom.
                mMapUtils.setMapStatus(Constants.zoom);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.latitude, locationInfo.longitude));
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        });
        mMapView = findViewById(R.id.iv_map_view);

        tvLocationName = findViewById(R.id.tv_location_name);
        tvLocationDetail = findViewById(R.id.tv_location_detail);

        findViewById(R.id.tv_location_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mUserDialog only exists after setUpdata has run, that is with valid location info.
                if (mUserDialog == null) {
                    return;
                }
                mUserDialog.showDialogOfNavigation();
            }
        });
    }

    @Override
    protected void initData() {
        locationInfo = (H5ResponseBean) getIntent().getSerializableExtra("locationInfo");

        // Without location info the map is never set up, so mBaiduMap and mMapUtils stay null, and
        // tapping locate or navigate then does nothing.
        if (locationInfo == null) {
            return;
        }
        setUpdata();

    }

    /**
     * Also runs again from LocationSelectiontodetile: the map is cleared and the new place's marker
     * replaces the old one, and a new dialog is created.
     */
    private void setUpdata() {
        initMap();
        // setOnClickListener replaces the earlier listener on each setUpdata run; the click hands
        // the currently shown name to LocationSelectionActivity under "tvlocationname".
        findViewById(R.id.tvGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("tvlocationname", tvLocationName.getText().toString());
                jumpTo(LocationSelectionActivity.class, bundle);
            }
        });
        mUserDialog = new UserDialog(this);
        // Null or empty fields are shown as an empty string.
        tvLocationName.setText(TextUtils.isEmpty(locationInfo.interestname) ? "" : locationInfo.interestname);
        tvLocationDetail.setText(TextUtils.isEmpty(locationInfo.address) ? "" : locationInfo.address);
    }

    private void initMap() {
        //去掉地图上的缩放控件
        mMapView.showZoomControls(false);
        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
        }
        // The compass and scale bar are hidden, as the zoom controls were above.
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mMapView.showScaleControl(false);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // A new MapUtils wraps the map on every setUpdata run; the calls below set the
        // own-location icon and the default zoom through it.
        mMapUtils = new MapUtils(mBaiduMap, this);
        //定位方向
        initMyOrientationListener();
        //设置定位图层
        mMapUtils.setMyLocationConfiguration(R.drawable.icmap_sign1);
        //设定地图显示的缩放级别
        mMapUtils.setMapStatus(Constants.zoom);

        // The place's coordinates become both the marker position and the point the camera
        // animates to below.
        LatLng point = new LatLng(locationInfo.latitude, locationInfo.longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker1);
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.clear(); // a place picked again replaces the marker of the last one
        mBaiduMap.addOverlay(option);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.latitude, locationInfo.longitude));
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 当前位置回调
     */
    @Subscriber(tag = "Location")
    public void location(BDLocation mBDLocation) {
        // Fixes that arrive before initMap has set mMapUtils are ignored.
        if (mBDLocation == null || mMapUtils == null) {
            return;
        }
        this.mBDLocation = mBDLocation;
        // Combines the new fix with the last heading in mCurrentX; the fix is also kept in
        // mBDLocation so later heading changes can redraw at this position.
        mMapUtils.initMyLocationData(mCurrentX, mBDLocation.getLatitude(), mBDLocation.getLongitude());
    }


    /**
     * 定位方向
     */
    private void initMyOrientationListener() {
        // setUpdata can run more than once, so an earlier listener is stopped before the new one
        // replaces it, leaving one running at a time.
        if (mMyOrientationListener != null) {
            mMyOrientationListener.stop();
        }
        MyOrientationListener myOrientationListener = new MyOrientationListener(this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // Until a fix has arrived, headings are only stored; after that each one redraws
                // the own-location marker at the last fix's coordinates.
                mCurrentX = x;
                if (mBDLocation != null && !TextUtils.isEmpty(String.valueOf(mBDLocation.getLatitude()))
                        && !TextUtils.isEmpty(String.valueOf(mBDLocation.getLongitude()))
                ) {
                    mMapUtils.initMyLocationData(mCurrentX, mBDLocation.getLatitude(), mBDLocation.getLongitude());
                }
            }
        });
        // This listener is started here and stopped when the map is set up again or in onDestroy.
        myOrientationListener.start();
        mMyOrientationListener = myOrientationListener;
    }

    /**
     * 导航
     */
    @Subscriber(tag = "navigation")
    public void navigation(String messages) {
        if (TextUtils.isEmpty(messages)) {
            return;
        }
        // Each of the three recognised names opens the matching NavigationUtils target with the
        // shown place's coordinates; any other non-empty string is ignored.
        switch (messages) {
            case "aMap":
                NavigationUtils.jumpToAmap(this, locationInfo.latitude, locationInfo.longitude);
                break;
            case "baiduMap":
                NavigationUtils.jumpToBaiduMap(this, locationInfo.latitude, locationInfo.longitude);
                break;
            case "tencentMap":
                NavigationUtils.jumpToTencentMap(this, locationInfo.latitude, locationInfo.longitude);
                break;
        }
    }
    @Subscriber(tag = "LocationSelectiontodetile")
    public void LocationSelectiontodetile(PoiInfo info) {
        // Copies the picked POI's name, address and coordinates into a new bean so the rest of the
        // activity keeps reading locationInfo as before.
        H5ResponseBean bean = new H5ResponseBean();
        bean.address=info.address;
        bean.interestname=info.name;
        bean.latitude=info.location.latitude;
        bean.longitude=info.location.longitude;
        this.locationInfo=bean;
        setUpdata();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's resume and pause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the orientation listener ends the heading callbacks that would otherwise keep
        // writing to the map after it is destroyed below.
        if (mMyOrientationListener != null) {
            mMyOrientationListener.stop();
            mMyOrientationListener = null;
        }
        mMapView.onDestroy();
    }
}

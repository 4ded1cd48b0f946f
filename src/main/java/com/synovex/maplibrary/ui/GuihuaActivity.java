/*
 * Lets the user drag the Baidu map to pick a destination, plans a driving route to it from the
 * current fix, and saves that route as a new trajectory linked to the one being viewed. initData
 * reloads the viewed trajectory from ACache, draws it, and records each settled map center as the
 * candidate end point. Tapping next reverse-geocodes that center, runs a driving search, flattens
 * the first route's waypoints into coordinates and posts them to guiji.trajectory.add. On success
 * it opens GhMsgActivity with the new id and a spoken distance message, then finishes. isNext
 * blocks overlapping attempts.
 */
package com.synovex.maplibrary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.AddResBean;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GuihuaActivity extends BaseMapActivity {


    private float mCurrentX;
    /**
     * Start of the route; falls back to Data.mBDLocation in initData and is replaced by every
     * "Location" event.
     */
    protected BDLocation mLocation;

    private MapUtils mMapUtils;
    /**
     * The initializer is replaced in initData by the list restored from the cache.
     */
    private List<LatLng> points = new ArrayList<>();
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();
    /**
     * Center of the map after the last pan or zoom. It is 0 until the first change finishes, and
     * any value not above 0 counts as no destination chosen.
     */
    private double longitude = 0;
    private double latitude = 0;

    /**
     * A new geocoder and a new route search are created on each planning attempt; onDestroy
     * destroys the instances currently held.
     */
    GeoCoder mCoder;
    RoutePlanSearch mSearch;

    NetDialog mNetDialog;
    /**
     * Street name for the end point; keeps this default if reverse geocoding fails or has not
     * answered by the time save runs.
     */
    String address = "未知位置";
    /**
     * Distance and duration of the first driving route line, as text; distance is divided by 1000
     * for the spoken message.
     */
    String distance = "0";
    String time = "0";

    /**
     * False while a planning attempt is in flight; set back to true when the attempt fails or
     * completes.
     */
    private boolean isNext = true;

    /**
     * Source of the cached track, read once in initData.
     */
    ACache mACache;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_guihua;
    }

    @Override
    protected void initUI() {
        mMapView = findViewById(R.id.mMapView);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        mMapUtils = new MapUtils(mBaiduMap, GuihuaActivity.this);
        mNetDialog = new NetDialog(GuihuaActivity.this, "地图初始化中...");
        mNetDialog.show();
        // initMap starts the orientation listener, which dismisses the dialog just shown, so it
        // closes almost at once.
        initMap();
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps while an earlier planning attempt is still pending.
                if (!isNext) {
                    return;
                }
                isNext = false;
                // The destination is set only in onMapStatusChangeFinish, so the user has to move
                // the map once first; coordinates of zero or below are treated as unset.
                if (longitude <= 0 || latitude <= 0) {
                    ToastUtils.showToast(GuihuaActivity.this, "拖动地图选择规划轨迹终点");
                    isNext = true;
                } else {
                    guihua(); //路线规划
                }
            }
        });
    }

    /**
     * Id of the trajectory the plan starts from; sent as relation_tj_i_d so the saved plan refers
     * back to it.
     */
    String id_2;

    @Override
    protected void initData() {
        mACache = ACache.get(GuihuaActivity.this);
        String httpListStr = mACache.getAsString("httpList");
        String pointsStr = mACache.getAsString("points");
        // Both cached strings are read and then emptied, so the cache is used once and a later
        // open does not see this track again.
        mACache.put("points", "");
        mACache.put("httpList", "");
        // Requires extras carrying an "id".
        id_2 = getIntent().getExtras().getString("id");
        // Gson restores the lists that were stored as JSON under the same keys.
        points = new Gson().fromJson(pointsStr, new TypeToken<List<LatLng>>() {
        }.getType());
        httpList = new Gson().fromJson(httpListStr, new TypeToken<List<TravelMsgBean.TrajectoryPointSummaryBean>>() {
        }.getType());

        //绘制缓存的轨迹
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Waits 400 ms before fitting the view to the cached points and drawing the cached
                // track in style 1.
                mMapUtils.showAll2(points);
                mMapUtils.lineAll(httpList, Constants.width, false, 1);
            }
        }, 400);

        // mLocation is null unless a "Location" event has already arrived, so the globally stored
        // fix becomes the start point.
        if (mLocation == null) {
            mLocation = Data.mBDLocation;
        }

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            public void onMapStatusChange(MapStatus status) {

            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // Only the settled state is recorded, so the destination is the map center after a
                // drag or zoom ends; for example, panning to 31.23, 121.47 makes the next button
                // plan toward that point.
                longitude = status.target.longitude;
                latitude = status.target.latitude;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

        });
    }

    private void initMap() {
        // This call also dismisses the startup dialog.
        initMyOrientationListener();
        //设置定位图标
        mMapUtils.setMyLocationConfiguration(R.drawable.icmap_sign1);
        mMapUtils.setMapStatus(Constants.zoom);
    }

    /**
     * Steps of the first route line from the latest successful search; refilled on each success
     * and read by saveList.
     */
    List<DrivingRouteLine.DrivingStep> DrivingStep = new ArrayList<>();

    /**
     * 路径规划
     */
    private void guihua() {
        // A new dialog replaces the startup one, and every later result path dismisses this field.
        mNetDialog = new NetDialog(this, "规划中...");
        mNetDialog.show();
        // Reverse geocoding runs alongside the route search; save uses whatever value address
        // holds when it runs.
        getAddress(); //先获取地址
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null result or any search error ends the attempt: the dialog closes and isNext
                // is released so another destination can be tried.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtils.showToast(GuihuaActivity.this, "抱歉，路线不可用，无法定位该位置   " + (result == null ? "" : result.error));
                    mNetDialog.dismiss();
                    isNext = true;
                    return;
                }
                // Only the first route line supplies the steps, distance and duration.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    DrivingStep.clear();
                    DrivingStep.addAll(result.getRouteLines().get(0).getAllStep());
                    distance = "" + result.getRouteLines().get(0).getDistance();
                    time = "" + result.getRouteLines().get(0).getDuration();
                    // save reads the first and last coordinate, so a route with no steps is not
                    // saved.
                    if (DrivingStep.size() > 0) {
                        saveList();
                    } else {
                        mNetDialog.dismiss();
                        isNext = true;
                    }
                } else {
                    isNext = true;
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        // The route runs from the current fix to the chosen map center.
        if (mLocation != null) {
            PlanNode from = PlanNode.withLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            PlanNode to = PlanNode.withLocation(new LatLng(latitude, longitude));
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
        } else {
            ToastUtils.showToast(GuihuaActivity.this, "数据错误，请重试");
            mNetDialog.dismiss();
            isNext = true;
        }
    }

    /**
     * 根据经纬度获取地址的
     */
    private void getAddress() {
        // 视图中心点
        mCoder = GeoCoder.newInstance();
        // Only the reverse result is handled; on failure, address keeps its previous value.
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                } else {
                    ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
                    GuihuaActivity.this.address = address.street;
                }
            }
        });
        // Looks up the map center that was chosen as the destination.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }

    /**
     * Waypoints of every step, flattened in route order; the first and last entries become the
     * start and end points in save.
     */
    private List<AddBean.CoordinatesBean> coordinates = new ArrayList<>();

    /**
     * 保存计划行程的坐标点列表
     */
    private void saveList() {
        // Example: two steps with 3 and 4 waypoints give 7 coordinates, and waypoints shared at
        // step boundaries are kept as they come.
        for (int i = 0; i < DrivingStep.size(); i++) {
            List<LatLng> wayPoints = DrivingStep.get(i).getWayPoints(); //获取该路段的路线点集合
            for (int j = 0; j < wayPoints.size(); j++) {
                AddBean.CoordinatesBean bean = new AddBean.CoordinatesBean();
                bean.setLatitude(wayPoints.get(j).latitude);
                bean.setLongitude(wayPoints.get(j).longitude);
                coordinates.add(bean);
            }
        }
        save();
    }

    /**
     * 添加轨迹 guiji.trajectory.add
     */
    private void save() {
        // The start label comes from the fix's location description; the end label comes from the
        // reverse geocode.
        coordinates.get(0).setAddress(mLocation.getLocationDescribe());
        coordinates.get(coordinates.size() - 1).setAddress(address);
        Map<String, String> map = new HashMap<>();
        // Start and end time are both set to the current moment.
        map.put("start_time", "" + LocusUtils.dataOne(LocusUtils.getCurrentTime_Today()));
        map.put("end_time", "" + LocusUtils.dataOne(LocusUtils.getCurrentTime_Today()));
        // Points are sent as "latitude,longitude" text built from the first and last coordinates.
        map.put("start_point", "" + coordinates.get(0).getLatitude() + "," + coordinates.get(0).getLongitude());
        map.put("end_point", "" + coordinates.get(coordinates.size() - 1).getLatitude() + "," + coordinates.get(coordinates.size() - 1).getLongitude());
        map.put("start_point_remark", coordinates.get(0).getAddress());
        map.put("end_point_remark", coordinates.get(coordinates.size() - 1).getAddress());
        // Distance and use_time come straight from the route line; speed is fixed at 0.
        map.put("distance", "" + distance);
        map.put("use_time", time);
        map.put("speed", "" + 0);
        map.put("trajectory_name", "");
        map.put("trajectory_describe", "");
        map.put("trajectory_type", "2");
        // Links the saved plan to the trajectory it was planned from.
        map.put("relation_tj_i_d", id_2);
        AddBean bean = new AddBean();
        bean.setTitle("");
        bean.setCoordinates(coordinates);
        // The full coordinate list is sent as one JSON string inside the form map.
        String beanStr = new Gson().toJson(bean);
        map.put("json_coordinate_list", beanStr);
        post("guiji.trajectory.add", map, new HttpCallback<AddResBean>() {
            @Override
            public void success(AddResBean response) {
                // A positive number_result is the new trajectory's id. A zero, negative or missing
                // value is treated as failure and closes the screen.
                if (response == null || response.getNumber_result_response() == null || response.getNumber_result_response().getNumber_result() <= 0) {
                    if (mNetDialog != null && mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                    isNext = true;
                    ToastUtils.showToast(GuihuaActivity.this, "规划路线失败，请勿把终点选择在不可达之处");
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + response.getNumber_result_response().getNumber_result());
                    // Fills the {0} slot of the distance template with kilometres; for example,
                    // distance "12345" gives 12.345 before getMOneyKeepOne formats it.
                    String res = Data.voice_plandistance.replace("{0}", LocusUtils.getMOneyKeepOne("" + Double.valueOf(distance) / 1000));
                    bundle.putString("tts", res);
                    ToastUtils.showToast(GuihuaActivity.this, res);
                    // GhMsgActivity reads "id" to load the new trajectory and speaks the "tts"
                    // text.
                    jumpGhMsg(bundle);
                    if (mNetDialog != null && mNetDialog.isShowing()) {
                        mNetDialog.dismiss();
                    }
                    // After 300 ms this screen closes and an empty event tagged "GuihuaActivity"
                    // is posted on the bus.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isNext = true;
                            finish();
                            EventBus.getDefault().post("", "GuihuaActivity");
                        }
                    }, 300);
                }
            }

            // A network failure shows the same message as a rejected save and closes the screen.
            @Override
            public void error(String msg) {
                isNext = true;
                if (mNetDialog != null && mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(GuihuaActivity.this, "规划路线失败，请勿把终点选择在不可达之处");
                finish();
            }
        });
    }

    /**
     * Opens GhMsgActivity with the bundle through the base class's jumpTo; a subclass can override
     * it.
     */
    protected void jumpGhMsg(Bundle bundle) {
        jumpTo(GhMsgActivity.class, bundle);
    }

    /**
     * 释放检索实例
     */
    @Override
    protected void onDestroy() {
        // The search instances and the compass listener are released before the base class
        // teardown.
        if (mCoder != null) {
            mCoder.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        super.onDestroy();
    }

    /**
     * Held in a field so onDestroy can stop it.
     */
    private MyOrientationListener myOrientationListener;

    private void initMyOrientationListener() {
        myOrientationListener = new MyOrientationListener(this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
                if (mLocation != null) {
                    mMapUtils.initMyLocationData(mCurrentX, mLocation.getLatitude(), mLocation.getLongitude());
                }
            }
        });
        myOrientationListener.start();
        // Closes the startup dialog once the listener has started, which happens during initUI.
        if (mNetDialog != null && mNetDialog.isShowing()) {
            mNetDialog.dismiss();
        }
    }

    @Subscriber(tag = "Location")
    public void location(BDLocation location) {
        // Events that arrive before mMapView exists are ignored; each later fix replaces the start
        // point that guihua uses.
        if (location == null || mMapView == null) {
            return;
        }
        mLocation = location;
        mMapUtils.initMyLocationData(mLocation.getDirection(), mLocation.getLatitude(), mLocation.getLongitude());
    }
}

/*
 * Merges two saved trajectories into one and saves the result as a new record. initData reads a
 * selection from the intent, and getData then getDatas fetch both point lists in turn. searchAll
 * orients each list by its selection flag and cuts both lists where their segments cross. If they
 * never cross, it asks the driving route planner for a link, and saveList joins the three parts.
 * setMapList flattens the chosen pieces into httpLists and draws them, while map taps in isSelect
 * swap an alternate piece into the drawn line. The save button snapshots the map for upload,
 * reverse-geocodes the first and last points of httpLists, and posts everything as a trajectory of
 * type 4.
 */
package com.synovex.maplibrary.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.EasyUtil;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.LogUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.AddResBean;
import com.synovex.maplibrary.data.FileUploadBean;
import com.synovex.maplibrary.data.HbSelectBean;
import com.synovex.maplibrary.data.SearchBean;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.MapDistanceUtil;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.SearchUtils;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class GjHebingActivity extends BaseMapActivity {
    /**
     * Raw point list of the first trajectory, as returned by getData; it is replaced wholesale on
     * success.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList1 = new ArrayList<>();
    /**
     * Raw point list of the second trajectory, filled by getDatas; it stays empty if that response
     * has no point list.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList2 = new ArrayList<>();
    /**
     * First trajectory in merge order, reversed when its flag is set; searchAll cuts the main
     * pieces from these indexes.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList3 = new ArrayList<>();
    /**
     * Second trajectory in merge order; searchAll cuts the tail and the alternate pieces from it
     * by crossing index.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList4 = new ArrayList<>();
    /**
     * Flat list of every point in the drawn main pieces, rebuilt by setMapList. It is null until
     * the first draw, which is what save checks before posting.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpLists;
    /**
     * LatLng copy of the oriented first trajectory. searchAll, saveList and setMapList all append
     * to it and none of them clears it.
     */
    private List<LatLng> points1 = new ArrayList<>();
    private List<LatLng> points2 = new ArrayList<>();
    /**
     * Scratch polyline rebuilt for each alternate piece on every map tap.
     */
    private List<LatLng> points3 = new ArrayList<>();
    /**
     * Every point to fit in view; searchAll fills it, saveList resets and refills it.
     */
    private List<LatLng> hPoints = new ArrayList<>();

    /**
     * Tap-to-piece distance in metres, one entry per alternate piece in newhttpList order, so an
     * index here is also an index into newhttpList.
     */
    private List<Double> destances;
    /**
     * URL of the uploaded map snapshot; save adds it as img_url only once the upload has set it.
     */
    private String mMapUrl;
    private MapUtils mMapUtils;
    /**
     * Selection passed in as JSON. Entries 0 and 1 give the two trajectory ids, and the isfan
     * flags of the first and last entries decide the orientation.
     */
    private List<HbSelectBean> gjList = new ArrayList<>();
    /**
     * Crossing indexes in httpList3, each the index of the end point of a crossing segment of the
     * first trajectory.
     */
    private List<Integer> point = new ArrayList<>();
    /**
     * Crossing indexes in httpList4, kept aligned one-to-one with point so a removal at an index
     * must happen in both lists.
     */
    private List<Integer> point2 = new ArrayList<>();
    private NetDialog mNetDialog;
    RoutePlanSearch mSearch;
    private int distance = 0;
    /**
     * Main pieces drawn as the merged line, in order: first-trajectory pieces, then the second
     * trajectory's tail.
     */
    final List<List<TravelMsgBean.TrajectoryPointSummaryBean>> httpList = new ArrayList<>();
    /**
     * Alternate pieces of the second trajectory between consecutive crossings; a tap can swap one
     * of them with main piece index plus one.
     */
    final List<List<TravelMsgBean.TrajectoryPointSummaryBean>> newhttpList = new ArrayList<>();
    SearchUtils searchUtils = new SearchUtils();
    /**
     * Coordinates sent with the save request, rebuilt from httpLists on each save.
     */
    protected List<AddBean.CoordinatesBean> coordinates = new ArrayList<>();
    /**
     * Server ids of the two selected trajectories, sent back as merge_ids.
     */
    private int firstId, lastId;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_hebing_map;
    }

    @Override
    protected void initUI() {
        mMapView = findViewById(R.id.mMapView);
        mMapUtils = new MapUtils(mBaiduMap, this);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        mMapView.showZoomControls(false);
        // The helper is built again here so that it holds the map taken from the view when the
        // base class supplied none.
        mMapUtils = new MapUtils(mBaiduMap, GjHebingActivity.this);
        findViewById(R.id.tvGjAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions must be granted before the snapshot is written.
                // saveBitMap only starts the snapshot and upload, so save can read mMapUrl before
                // the upload sets it, and img_url is then left out.
                Acp.getInstance(GjHebingActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        saveBitMap();
                        save();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast(GjHebingActivity.this, "拒绝权限将无法保存轨迹~");
                    }
                });
            }
        });
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GjHebingActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Needs an extra "gjList" holding at least two entries; with fewer, get(1) throws.
        if (getIntent() != null && getIntent().getExtras() != null) {
            gjList = GsonUtil.jsonToList(getIntent().getExtras().getString("gjList"), HbSelectBean.class);
            firstId = gjList.get(0).getGjid();
            lastId = gjList.get(1).getGjid();
            // The loading dialog is created here only if none exists; getDatas or a request error
            // dismisses it.
            if (mNetDialog == null) {
                mNetDialog = new NetDialog(GjHebingActivity.this, "数据请求中...");
                mNetDialog.show();
            }
            // Starts the chained load: getData fetches the first trajectory and only on success
            // asks for lastId.
            getData(firstId + "");
        }
        // Each tap builds a polyline for every alternate piece, projects the tap onto it, and
        // measures the gap. isSelect then gets the index and gap of the nearest piece.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                int count = 0;
                destances = new ArrayList<>();
                for (int i = 0; i < newhttpList.size(); i++) {//这里是 轨迹的总条数
                    points3 = new ArrayList<>();
                    // Pieces of more than five points are used as they are; shorter ones are
                    // replaced by a straight line sampled every 50 m. With ends 200 m apart, count
                    // is 4 and the loop adds the start and the points a quarter, half and three
                    // quarters of the way, but not the end itself.
                    if (newhttpList.get(i).size() > 5) {//这里 是 每个用户轨迹 里面 有多少个点
                        for (int k = 0; k < newhttpList.get(i).size(); k++) {
                            points3.add(new LatLng(Double.valueOf(newhttpList.get(i).get(k).getLatitude()), Double.valueOf(newhttpList.get(i).get(k).getLongitude())));
                        }
                    } else {
                        double distances = MapDistanceUtil.distance(newhttpList.get(i).get(0).getLatitude(), newhttpList.get(i).get(0).getLongitude(),
                                newhttpList.get(i).get(newhttpList.get(i).size() - 1).getLatitude(), newhttpList.get(i).get(newhttpList.get(i).size() - 1).getLongitude());
                        double latj = newhttpList.get(i).get(0).getLatitude() - newhttpList.get(i).get(newhttpList.get(i).size() - 1).getLatitude();
                        double lonj = newhttpList.get(i).get(0).getLongitude() - newhttpList.get(i).get(newhttpList.get(i).size() - 1).getLongitude();
                        // If the ends are less than 50 m apart, count is 0. The float step
                        // divisions then give Infinity or NaN, and the loop adds no points.
                        count = (int) (distances / 50);
                        float latl = (float) latj / count;
                        float lonl = (float) lonj / count;
                        // The step walks from the start towards the end, whichever way the end lies.
                        // If both points share a latitude or a longitude, no points are added.
                        if (latj != 0 && lonj != 0) {
                            for (int j = 0; j < count; j++) {
                                // Each coordinate is rounded through a six-decimal string.
                                // String.format uses the default locale, so a comma decimal
                                // separator would make Double.parseDouble throw.
                                points3.add(new LatLng(Double.parseDouble(String.format("%.6f", newhttpList.get(i).get(0).getLatitude() - latl * j)),
                                        Double.parseDouble(String.format("%.6f", newhttpList.get(i).get(0).getLongitude() - lonl * j))));
                            }
                        }
                    }
                    // Nearest point of the piece's polyline to the tap, in metres via
                    // DistanceUtil.
                    LatLng latLng1 = SpatialRelationUtil.getNearestPointFromLine(points3, latLng);//点到线段的投影点
                    double destance = DistanceUtil.getDistance(latLng, latLng1);
                    // A distance result of -1 is stored as one billion metres, so that piece wins
                    // the minimum only if every piece failed.
                    if (destance == -1) {
                        destances.add((double) 1000000000);
                    } else {
                        destances.add(destance);
                    }
                }
                // The list is non-empty only when newhttpList has pieces, which in turn needs at
                // least two crossings.
                if (destances != null && destances.size() > 0) {
                    DoubleMin mDoubleMin = getMin(destances);
                    isSelect(mDoubleMin.isSelect, mDoubleMin.isMin);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // Route planning is used only when the two trajectories never cross, to bridge the end of
        // the first to the start of the second.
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
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // Any failed or missing result only shows a toast and leaves the map as it was.
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtils.showToast(GjHebingActivity.this, "合并失败");
                }
                if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    DrivingStep.clear();
                    // Only the first suggested route is used; its steps' way points become the
                    // bridge in saveList.
                    DrivingStep.addAll(drivingRouteResult.getRouteLines().get(0).getAllStep());
                    if (DrivingStep.size() > 0) {
                        saveList();
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                //获取室内路线规划结果
            }

            //获取骑行线路规划结果
            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });

    }


    /**
     * Linear scan for the smallest value. The strict comparison keeps the earliest index on ties,
     * so [30, 12, 12] gives min 12 at index 1. The list must not be empty, because get(0) seeds
     * the scan.
     */
    private DoubleMin getMin(List<Double> list) {
        double min = list.get(0);
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (min > list.get(i)) {
                min = list.get(i);
                index = i;
            }
        }

        return new DoubleMin(min, index);
    }

    /**
     * Pair returned by getMin: isMin holds the smallest distance and isSelect its index into
     * newhttpList.
     */
    class DoubleMin {
        public double isMin;
        public int isSelect;

        public DoubleMin(double isMin, int isSelect) {
            this.isMin = isMin;
            this.isSelect = isSelect;
        }
    }

    /**
     * Steps of the first driving route line, refilled on each successful route result.
     */
    List<DrivingRouteLine.DrivingStep> DrivingStep = new ArrayList<>();
    float lk = 0.0005f;

    /**
     * Builds one main piece from the first trajectory's oriented points, then the route way
     * points, then the second trajectory. Alternates are cleared, so taps find nothing to swap
     * afterwards. setMapList keeps the piece only if it has at least five points.
     */
    private void saveList() {
        hPoints.clear();
        newhttpList.clear();
        List<TravelMsgBean.TrajectoryPointSummaryBean> httpLi = new ArrayList<>();
        for (int d = 0; d < DrivingStep.size(); d++) {
            List<LatLng> wayPoints = DrivingStep.get(d).getWayPoints();
            // points1 already holds the oriented first trajectory from searchAll, so the way
            // points follow its last point.
            points1.addAll(wayPoints);

        }
        for (int i = 0; i < points1.size(); i++) {
            TravelMsgBean.TrajectoryPointSummaryBean bean = new TravelMsgBean.TrajectoryPointSummaryBean();
            bean.setLatitude(points1.get(i).latitude);
            bean.setLongitude(points1.get(i).longitude);
            httpLi.add(bean);
        }
        for (int i = 0; i < points2.size(); i++) {
            TravelMsgBean.TrajectoryPointSummaryBean bean = new TravelMsgBean.TrajectoryPointSummaryBean();
            bean.setLatitude(points2.get(i).latitude);
            bean.setLongitude(points2.get(i).longitude);
            httpLi.add(bean);
        }
        // Added as one more main piece; httpList is not cleared first.
        httpList.add(httpLi);
        hPoints.addAll(points1);
        hPoints.addAll(points2);
        mMapUtils.showAll2(hPoints);
        setMapList(httpList, newhttpList);
    }

    /**
     * 计算两点的中点
     */
    public static PointF getMiddlePoint(PointF p1, PointF p2) {
        PointF middle = new PointF();
        middle.x = (float) ((p1.x + p2.x) / 2.0);
        middle.y = (float) (p1.y + p2.y) / 2;

        return middle;
    }

    /**
     * 返回距离 单位 米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double start_latitude = lat1 / 57.2940041824623;
        double start_longitude = lng1 / 57.2940041824623;
        double end_latitude = lat2 / 57.2940041824623;
        double end_longitude = lng2 / 57.2940041824623;
        double d = Math.acos(
                Math.cos(start_latitude) * Math.cos(start_longitude)
                        * Math.cos(end_latitude) * Math.cos(end_longitude)
                        + Math.cos(start_latitude) * Math.sin(start_longitude)
                        * Math.cos(end_latitude) * Math.sin(end_longitude)
                        + Math.sin(start_latitude) * Math.sin(end_latitude))
                * 6371000; //地球半径 单位 m
        return d;
    }

    /**
     * Needs a drawn merge, because httpLists is null until setMapList has run. Builds the
     * coordinates and total length, then chains two reverse-geocode lookups and a post whose
     * success opens the new record and closes this screen.
     */
    protected void save() {
        final Map<String, Object> map = new HashMap<>();
        if (httpLists == null) {
            ToastUtils.showToast(this, "轨迹尚未加载完成");
            return;
        }
        // Reuses the loading dialog if one exists, so its message may still be the loading text.
        if (mNetDialog == null) {
            mNetDialog = new NetDialog(this, "轨迹保存中...");
        }
        mNetDialog.show();
        coordinates.clear();
        distance = 0;
        // Every point goes to coordinates, and distance gets one segment length per consecutive
        // pair. Four points give four coordinates and three summed segments.
        for (int i = 0; i < httpLists.size(); i++) {
            AddBean.CoordinatesBean bean = new AddBean.CoordinatesBean();
            bean.setLatitude(httpLists.get(i).getLatitude());
            bean.setLongitude(httpLists.get(i).getLongitude());
            coordinates.add(bean);
            // The haversine of MapDistanceUtil stays finite for two equal points (getDistance's acos
            // gives NaN there, and NaN cast to the int field resets the total). It returns a
            // double, but += on the int field truncates it on each step. Coordinates and distance
            // start afresh on each save.
            if (i > 0)
                distance += MapDistanceUtil.distance(httpLists.get(i - 1).getLatitude(), httpLists.get(i - 1).getLongitude(), httpLists.get(i).getLatitude(), httpLists.get(i).getLongitude());

        }
        // With an empty httpLists no lookup or request is made.
        if (httpLists.size() > 0) {
            LatLng latLng1 = new LatLng(httpLists.get(0).getLatitude(), httpLists.get(0).getLongitude());
            searchUtils.search(latLng1);
            // The start handler fills the start_ fields and then installs the end handler, so the
            // second search's result reaches the end handler and not this one.
            searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                @Override
                public void onClickMaker(SearchBean bean) {
                    map.put("start_country", bean.getCountry());
                    map.put("start_province", bean.getProvince());
                    map.put("start_city", bean.getCity());
                    map.put("start_area", bean.getArea());
                    map.put("start_point_remark", bean.getAddress());
                    map.put("start_address", bean.getInterestname());
                    Log.e("fb_lat", GsonUtil.GsonString(bean));
                    LatLng latLng2 = new LatLng(httpLists.get(httpLists.size() - 1).getLatitude(), httpLists.get(httpLists.size() - 1).getLongitude());
                    searchUtils.search(latLng2);
                    searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                        @Override
                        public void onClickMaker(SearchBean bean) {
                            map.put("end_point_remark", bean.getAddress());
                            map.put("end_country", bean.getCountry());
                            map.put("end_province", bean.getProvince());
                            map.put("end_city", bean.getCity());
                            map.put("end_area", bean.getArea());
                            // Start and end points are sent as "latitude,longitude" strings taken
                            // from the first and last entries of httpLists.
                            map.put("start_point", httpLists.get(0).getLatitude() + "," + httpLists.get(0).getLongitude());
                            map.put("end_point", httpLists.get(httpLists.size() - 1).getLatitude() + "," + httpLists.get(httpLists.size() - 1).getLongitude());
                            map.put("end_address", bean.getInterestname());
                            Log.e("fb_lat", GsonUtil.GsonString(bean));
                            if (mMapUrl != null)
                                map.put("img_url", mMapUrl);
                            // Start and end time are both the current time, so use_time and speed
                            // are sent as 0.
                            String time = LocusUtils.dataOne(LocusUtils.getCurrentTime_Today());
                            map.put("start_time", "" + time);
                            map.put("end_time", "" + time);
                            map.put("trajectory_name", "");
                            map.put("trajectory_describe", "");
                            map.put("trajectory_type", "4");//轨迹类型，4合并轨迹
                            // Total length in whole metres as summed above, sent as a string.
                            map.put("distance", "" + distance);
                            map.put("use_time", "0");
                            map.put("speed", "0");
                            map.put("merge_ids", firstId + "," + lastId);
                            AddBean addBean = new AddBean();
                            addBean.setTitle("");
                            addBean.setCoordinates(coordinates);
                            Log.e("fb_lats", GsonUtil.GsonString(map));
                            // The coordinates go as a JSON AddBean with an empty title, added
                            // after the map is logged, so the log omits them.
                            map.put("json_coordinate_list", new Gson().toJson(addBean));
                            post("guiji.trajectory.add", map, new HttpCallback<AddResBean>() {
                                @Override
                                public void success(AddResBean addResBean) {
                                    if (mNetDialog != null && mNetDialog.isShowing()) {
                                        mNetDialog.dismiss();
                                    }
                                    // Only a response with a result number leads on; an empty
                                    // success closes the dialog and stays on this screen.
                                    if (addResBean != null && addResBean.getNumber_result_response() != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", "" + addResBean.getNumber_result_response().getNumber_result());
                                        jumpAdd(bundle);
                                        // Posts "-1" under the tag "colseHb" so that subscribers
                                        // to that tag can react to a finished merge.
                                        EventBus.getDefault().post("-1", "colseHb");
                                        finish();
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                    if (mNetDialog != null && mNetDialog.isShowing()) {
                                        mNetDialog.dismiss();
                                    }
                                    ToastUtils.showToast(GjHebingActivity.this, "网络错误，请重试");
                                }
                            });
                        }
                    };
                }
            };
        }
    }

    /*保存图片*/
    protected void saveBitMap() {
        // Does nothing without a map; the bitmap arrives in the callback and is written and
        // uploaded from there.
        LogUtils.Companion.e("kds", "saveBitMap--" + (mBaiduMap != null));
        if (mBaiduMap != null) {
            mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    LogUtils.Companion.e("kds", "onSnapshotReady--" + bitmap.toString());
                    saveImageToGallery(bitmap);
                }
            });
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under the "erweima16" folder of external storage
     * and starts the upload. Names are timestamps to the second, so two snapshots in the same
     * second write to the same file.
     */
    public void saveImageToGallery(Bitmap bitmap) {
        // 首先保存图片
        String dirpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(dirpath, "erweima16");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        long nowtime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date date = new Date(nowtime);
        String time = simpleDateFormat.format(date);
        String fileName = time + ".jpg";
        LogUtils.Companion.e("kds", "生成文件路径：" + fileName);
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            // The upload is started after the flush and before the stream is closed in finally.
            setImageFile(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * On success stores the returned URL for save and deletes the local file. On error mMapUrl
     * keeps its old value and the file remains.
     */
    public void setImageFile(final File file) {
        fileSingleUpLoad(file, new HttpFileCallBack<FileUploadBean>(GjHebingActivity.this) {

            @Override
            public void onResponse(FileUploadBean response, int id) {
                mMapUrl = EasyUtil.getString(response.upload_image_response.file_url);
                LogUtils.Companion.e("kds", "mMapUrl:" + mMapUrl);
                deleteImage(file.getPath());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Looks the file up in the media store by path and deletes that row if found, otherwise
     * deletes the file directly. It returns true only when exactly one row or the file was
     * removed.
     */
    private boolean deleteImage(String filePath) {
        boolean isSuccess = true;
        //获取ContentResolver
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = MediaStore.Images.Media.query(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{filePath}, null);
        //删除图片
        if (null != cursor && cursor.moveToFirst()) {
            //查询数据库此图片的id
            long id = cursor.getLong(0);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            int rowsDeleted = getContentResolver().delete(uri, null, null);
            isSuccess = rowsDeleted == 1;
        } else {
            //如果媒体库中没有记录，则直接删除图片
            File file = new File(filePath);
            isSuccess = file.delete();
        }

        return isSuccess;

    }

    /**
     * Map zoom read on each tap to choose the tap threshold.
     */
    private double zoomLevel;
    /**
     * Largest tap distance in metres that triggers a swap; it starts at 500 and keeps its last
     * value when no zoom band matches.
     */
    private int selectInt = 500;

    /**
     * Picks a threshold from open zoom bands, so zoom 17.5 gives 100 m. A zoom exactly on an
     * integer, or outside 14 to 21, keeps the previous threshold. A tap closer than the threshold
     * swaps alternate piece everyCount with main piece everyCount plus one and redraws.
     */
    private void isSelect(final int everyCount, Double destance) {
        zoomLevel = mBaiduMap.getMapStatus().zoom;
        if ((zoomLevel < 21) && (zoomLevel > 20)) {
            selectInt = 10;
        }
        if ((zoomLevel < 20) && (zoomLevel > 19)) {
            selectInt = 20;
        }
        if ((zoomLevel < 19) && (zoomLevel > 18)) {
            selectInt = 50;
        }
        if ((zoomLevel < 18) && (zoomLevel > 17)) {
            selectInt = 100;
        }
        if ((zoomLevel < 17) && (zoomLevel > 16)) {
            selectInt = 200;
        }
        if ((zoomLevel < 16) && (zoomLevel > 15)) {
            selectInt = 500;
        }
        if ((zoomLevel < 15) && (zoomLevel > 14)) {
            selectInt = 1000;
        }
        if (destance < selectInt) {
            // A new dialog replaces the field each time; setMapList dismisses it after a second.
            mNetDialog = new NetDialog(GjHebingActivity.this, "轨迹重新规划中...");
            mNetDialog.show();
            List<TravelMsgBean.TrajectoryPointSummaryBean> lineList2 = newhttpList.get(everyCount);
            // The main list needs an entry at everyCount plus one; with alternates from n
            // crossings and a tail, it has them.
            List<TravelMsgBean.TrajectoryPointSummaryBean> lineList1 = httpList.get(everyCount + 1);
            /**
             * 因为只有一条直线，所以可以将经纬度颠倒再合并，所以直接将两个集合 改一下顺序
             */
            newhttpList.remove(everyCount);
            newhttpList.add(everyCount, lineList1);
            httpList.remove(everyCount + 1);
            httpList.add(everyCount + 1, lineList2);
            // Redraws from the swapped lists; a second tap on the same place swaps the pair back.
            setMapList(httpList, newhttpList);
        }
    }


    /**
     * Runs once both point lists are loaded. Orients both trajectories, finds every crossing
     * between their segments, and cuts them into main and alternate pieces. With no crossing it
     * asks for a driving route, and saveList finishes the merge.
     */
    private void searchAll() {
        /**
         * isFan true 表示反向 集合数据倒转再合并
         */
        if (gjList.get(0).isIsfan() && gjList.get(gjList.size() - 1).isIsfan()) {//先取反 再 倒序
            // Both flags set: both trajectories are read from last point to first.
            for (int i = httpList1.size() - 1; i >= 0; i--) {
                httpList3.add(httpList1.get(i));
                points1.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
            }
            for (int i = httpList2.size() - 1; i >= 0; i--) {
                httpList4.add(httpList2.get(i));
                points2.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
            }
        } else if (!gjList.get(0).isIsfan() && !gjList.get(gjList.size() - 1).isIsfan()) {
            // Neither flag set: both are kept in their stored order.
            for (int i = 0; i < httpList1.size(); i++) {
                httpList3.add(httpList1.get(i));
                points1.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
            }
            for (int i = 0; i < httpList2.size(); i++) {
                httpList4.add(httpList2.get(i));
                points2.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
            }
        } else if (!gjList.get(0).isIsfan() && gjList.get(gjList.size() - 1).isIsfan()) {
            // Only the last entry's flag set: the first trajectory keeps its order and the second
            // is reversed.
            for (int i = 0; i < httpList1.size(); i++) {
                httpList3.add(httpList1.get(i));
                points1.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
            }
            for (int i = httpList2.size() - 1; i >= 0; i--) {
                httpList4.add(httpList2.get(i));
                points2.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
            }
        } else if (gjList.get(0).isIsfan() && !gjList.get(gjList.size() - 1).isIsfan()) {
            // Only the first entry's flag set: the first trajectory is reversed and the second
            // keeps its order.
            for (int i = httpList1.size() - 1; i >= 0; i--) {
                httpList3.add(httpList1.get(i));
                points1.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList1.get(i).getLatitude()), Double.valueOf(httpList1.get(i).getLongitude())));
            }
            for (int i = 0; i < httpList2.size(); i++) {
                httpList4.add(httpList2.get(i));
                points2.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
                hPoints.add(new LatLng(Double.valueOf(httpList2.get(i).getLatitude()), Double.valueOf(httpList2.get(i).getLongitude())));
            }
        }
        /*
        判断两条直线之间是否有交汇点
        * */
        for (int i = 0; i < points1.size() - 1; i++) {
            for (int j = 0; j < points2.size() - 1; j++) {
                boolean isIntersec = isIntersect(points1.get(i).longitude, points1.get(i).latitude, points1.get(i + 1).longitude, points1.get(i + 1).latitude,
                        points2.get(j).longitude, points2.get(j).latitude, points2.get(j + 1).longitude, (float) points2.get(j + 1).latitude);
                /**
                 *   线段AB与线段CD有交点
                 */
                if (isIntersec) {
                    // Stores the end index of each crossing segment, so a crossing between points
                    // 3 and 4 is stored as 4.
                    point.add(i + 1);
                    point2.add(j + 1);
                }
            }

        }
        // When two crossings share the same second-line index, the earlier entry is removed from
        // both lists so that they stay aligned.
        for (int i = 0; i < point2.size(); i++) {
            for (int j = i + 1; j < point2.size(); j++) {
                if (point2.get(i).equals(point2.get(j))) {
                    point2.remove(i);
                    point.remove(i);
                }
            }
        }
        if (point != null & point.size() > 0) {
            for (int i = 0; i < point.size(); i++) {
                if (i == 0) {
                    // The first main piece runs from the start up to, but not including, the first
                    // crossing index, and is kept only with at least two points. For point [4, 9]
                    // the pieces are indexes 0 to 3 and 4 to 8.
                    List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = this.httpList3.subList(0, point.get(i));
                    if (httpList.size() >= 2)
                        this.httpList.add(httpList);
                } else if (i < point.size()) {
                    List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = this.httpList3.subList(point.get(i - 1), point.get(i));
                    if (httpList.size() < 2) {
                        // A piece of fewer than two points is widened by one point on each side so
                        // that it still forms a line.
                        List<TravelMsgBean.TrajectoryPointSummaryBean> httpList2 = this.httpList3.subList(point.get(i - 1) - 1, point.get(i) + 1);
                        this.httpList.add(httpList2);
                    } else {
                        this.httpList.add(httpList);
                    }
                }

            }
            for (int i = 0; i < point2.size(); i++) {
                // With a single crossing, the second trajectory from that index to its end becomes
                // the last main piece and no alternates exist.
                if (point2.size() == 1) {
                    if (i == point2.size() - 1) {
                        List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = this.httpList4.subList(point2.get(i), httpList4.size());
                        this.httpList.add(httpList);
                    }
                } else if (i < point2.size() - 1) {//C线段后面的 交点
                    if (point2.get(i) <= point2.get(i + 1)) {
                        // Each consecutive pair of crossings gives an alternate with both ends
                        // included, low index first. For point2 [3, 7, 10] the alternates are
                        // indexes 3 to 7 and 7 to 10, and the tail starts at 10.
                        List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = this.httpList4.subList(point2.get(i), point2.get(i + 1) + 1);
                        Log.e("fb_log", "lk    " + point2.size() + "   " + point.size());
                        this.newhttpList.add(httpList);
                    } else {
                        List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = this.httpList4.subList(point2.get(i + 1), point2.get(i) + 1);
                        this.newhttpList.add(httpList);
                    }

                } else if (i == point2.size() - 1) {
                    List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = this.httpList4.subList(point2.get(i), httpList4.size());
                    this.httpList.add(httpList);
                }
            }
            // Fits the view to both oriented trajectories before drawing.
            mMapUtils.showAll2(hPoints);
            setMapList(httpList, newhttpList);
        } else {
            if (points1.size() > 0 && points2.size() > 0) {
                // The bridge runs from the last oriented point of the first line to the first
                // oriented point of the second.
                PlanNode stNode = PlanNode.withLocation(new LatLng(points1.get(points1.size() - 1).latitude, points1.get(points1.size() - 1).longitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(points2.get(0).latitude, points2.get(0).longitude));
                mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
            } else {
                ToastUtils.showToast(GjHebingActivity.this, "轨迹太短，无法合并");
            }
        }

    }


    /**
     * 判断两条线段是否相交
     *
     * @param startx1 线段的起始点x坐标
     * @param starty1 线段的起始点y坐标
     * @param endx1   线段的终点x坐标
     * @param endy1   线段的终点y坐标
     * @param startx2 线段的起始点x坐标
     * @param starty2 线段的起始点y坐标
     * @param endx2   线段的终点x坐标
     * @param endy2   线段的终点y坐标
     * @return 是否相交
     */
    public boolean isIntersect(double startx1, double starty1, double endx1, double endy1, double startx2, double starty2, double endx2, double endy2) {
        boolean ret = false;
        double dx1 = endx1 - startx1;
        double dy2 = endy2 - starty2;
        double dy1 = endy1 - starty1;
        double dx2 = endx2 - startx2;
        double d = dx1 * dy2 - dy1 * dx2;
        if (d != 0) {
            // 两线段不平行时，求交点在两条线段上的参数
            double sy = starty1 - starty2;
            double sx = startx1 - startx2;
            double t = (dx2 * sy - dy2 * sx) / d;
            double u = (sy * dx1 - sx * dy1) / d;
            // 两个参数都在[0,1]之内，交点落在两条线段上
            if (t >= 0 && t <= 1 && u >= 0 && u <= 1) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Flattens the main pieces into httpLists, skipping any piece with fewer than five points. It
     * appends them to points1, then draws the main points and the alternate pieces after 500 ms
     * and dismisses the dialog after 1000 ms.
     */
    private void setMapList(List<List<TravelMsgBean.TrajectoryPointSummaryBean>> httpList, List<List<TravelMsgBean.TrajectoryPointSummaryBean>> newhttpList) {
        httpLists = new ArrayList<>();
        List<TravelMsgBean.TrajectoryPointSummaryBean> httpListNew = new ArrayList<>();
        for (int i = 0; i < httpList.size(); i++) {
            for (int k = 0; k < httpList.get(i).size(); k++) {
                // The size test drops short pieces whole, so save and the drawn line leave out any
                // piece under five points.
                if (httpList.get(i).size() >= 5)
                    httpLists.add(httpList.get(i).get(k));
            }
        }
        for (int i = 0; i < newhttpList.size(); i++) {
            for (int k = 0; k < newhttpList.get(i).size(); k++) {
                httpListNew.add(newhttpList.get(i).get(k));
            }
        }

        for (int i = 0; i < httpLists.size(); i++) {
            points1.add(new LatLng(Double.valueOf(httpLists.get(i).getLatitude()), Double.valueOf(httpLists.get(i).getLongitude())));
        }
        // 延时绘制轨迹
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.e("fb_map", httpList.size() + "      " + newhttpList.size());
                mMapUtils.lineAlls(httpLists, newhttpList, Constants.width, false, 1, -1);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The dialog must exist here; every path that reaches this method has created one.
                if (mNetDialog.isShowing())
                    mNetDialog.dismiss();//关闭ProgressDialog
            }
        }, 1000);

    }

    /**
     * Fetches the first trajectory by id; only a response carrying a point list moves on to
     * fetching the second.
     */
    private void getData(final String places) {
        Map<String, Object> map = new HashMap<>();
        // The id goes under the key "tj_i_d" of the detail request.
        map.put("tj_i_d", places + "");
        post("track.get.detail", map, new HttpCallback<TravelMsgBean>() {
            @Override
            public void success(TravelMsgBean data) {
                if (data != null && data.getGet_trajectory_detail_response() != null) {
                    TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean trajectoryDetailBean = data.getGet_trajectory_detail_response().getTrajectory_detail();
                    if (trajectoryDetailBean != null) {
                        if (trajectoryDetailBean.getTrajectory_point_list() != null) {
                            if (trajectoryDetailBean.getTrajectory_point_list().getTrajectory_point_summary() != null) {
                                //以第一条数据为基准,集合中第一条数据索引为0,以此为基准与之后的数据进行合并。
                                httpList1 = (trajectoryDetailBean.getTrajectory_point_list().getTrajectory_point_summary());
                                getDatas(lastId + "");
                            }
                        }
                    }
                }
            }

            @Override
            public void error(String msg) {
                if (mNetDialog != null && mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(GjHebingActivity.this, "网络错误，请重试");
            }
        }, false);
    }

    /**
     * Fetches the second trajectory, closes the loading dialog, and runs searchAll whenever the
     * detail object is present. Without a point list searchAll runs with httpList2 unchanged.
     */
    private void getDatas(final String tjId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tj_i_d", tjId + "");
        post("track.get.detail", map, new HttpCallback<TravelMsgBean>() {
            @Override
            public void success(TravelMsgBean data) {
                if (data != null && data.getGet_trajectory_detail_response() != null) {
                    TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean trajectoryDetailBeans = data.getGet_trajectory_detail_response().getTrajectory_detail();
                    if (trajectoryDetailBeans != null) {
                        if (trajectoryDetailBeans.getTrajectory_point_list() != null
                                && trajectoryDetailBeans.getTrajectory_point_list().getTrajectory_point_summary() != null) {
                            httpList2 = (trajectoryDetailBeans.getTrajectory_point_list().getTrajectory_point_summary());
                            mNetDialog.dismiss();
                        } else {
                            mNetDialog.dismiss();
                        }
                        searchAll();
                    }
                }
            }

            @Override
            public void error(String msg) {
                mNetDialog.dismiss();
            }
        }, false);
    }


    /**
     * Empty here; save calls it with a bundle whose "id" holds the new record's number, just
     * before finishing.
     */
    protected void jumpAdd(Bundle bBundle) {
    }
}

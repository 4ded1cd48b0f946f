/*
 * Shows one trajectory that exists only in the local ACache, rebuilds its summary, imprint list
 * and map overlay from cache entries, and can upload it to the server. initUI binds views and
 * listeners. initData reads the "id" extra as the record's creation time and calls
 * readTravelToLocalAddSave, which fills list, httpList, yjList and points, writes them back under
 * fixed cache keys for the map screens, then draws the map after 350 ms. readTravelToLocalAddSaves
 * reverse-geocodes the first and last coordinate in a chained callback, posts the trajectory,
 * posts each imprint, and then removes the local record. EventBus subscribers reload the screen
 * after imprints are added, edited or deleted, and the empty protected methods are hooks a
 * subclass can override.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.AddResBean;
import com.synovex.maplibrary.data.AddYjBean;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.DateListbean;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.SaveYjBean;
import com.synovex.maplibrary.data.SearchBean;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.data.YjAllBean;
import com.synovex.maplibrary.dialog.DelLocalDialog;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.dialog.TravelYjLocalDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.synovex.maplibrary.utils.SearchUtils;
import com.synovex.maplibrary.view.SpannableFoldTextView;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * coordinates1 is the shared working copy of the record's coordinate list. It is reassigned from
 * cache on every load, delete and upload, and it is mutated in place when an imprint is added or
 * removed. creatTime and delId both hold the record's creation time, which every per-record cache
 * key ends with.
 */
public class TravelLocalActivity extends BaseMapActivity {

    private TextureMapView mMapView;
    private MapUtils mMapUtils;
    private ImageView imgTopRight;
    private ImageView image, imageGz;
    private TextView tvTravelName;
    private TextView tvStartName;
    private TextView tvStopName;
    private TextView tvUserName;
    private TextView tvMsgTime;
    private LinearLayout llYj;
    private TextView tvKm, tvTime, tvBat;
    private LinearLayout llXJ, llGH, llFX, userGJ;
    private LinearLayout llNull;
    private RecyclerView mRecyclerView;
    /**
     * Adapter over list, with one row per coordinate that carries attachments;
     * readTravelToLocalAddSave feeds it through replaceAll.
     */
    private CommonRecyclerAdapter<TravelMsgBean.TrajectoryPointTagsSummaryBean> adapter;
    private RTextView tvYJAdd, tvYJadds, tvGJAdd;
    protected BDLocation mLocation;
    private float mCurrentX;
    /**
     * Suffix of every per-record cache key. It is set only by readTravelToLocalAddSave and stays 0
     * until that has run.
     */
    private long creatTime;
    /**
     * One GeoCoder shared by the start label, the stop label and every row's address label. Its
     * listener pairs each result with longitude, latitude and address as they stand when the
     * result arrives.
     */
    private GeoCoder mSearch;
    /**
     * Written just before each reverseGeoCode request and read in the result listener. A second
     * tap before the first result arrives replaces them.
     */
    private double longitude, latitude;
    private String address;
    /**
     * Its single clickMaker callback is replaced at each stage of the upload chain, so it always
     * holds the handler for the search most recently started.
     */
    SearchUtils searchUtils = new SearchUtils();
    ACache mACache;
    String userid;
    NetDialog mNetDialog = null;
    List<AddBean.CoordinatesBean> coordinates1 = new ArrayList<>();
    /**
     * Raw track points decoded from "localPointsList". They are used to fit the map view and as
     * the start and end points of the upload.
     */
    private List<LatLng> points = new ArrayList<>();
    private List<TravelMsgBean.TrajectoryPointTagsSummaryBean> tList = new ArrayList<>();
    /**
     * Coordinates whose signtype is 0; mMapUtils.lineAll draws these as the track line.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();
    /**
     * Imprint rows shown by the adapter, one per coordinate that has attachfiles.
     */
    private List<TravelMsgBean.TrajectoryPointTagsSummaryBean> list = new ArrayList<>();
    /**
     * Same value as creatTime. The edit, delete and EditYjActivity paths use it to find the
     * record.
     */
    private long delId;
    private LinearLayout llSC;
    private TextView tvSC;
    private boolean isSC = false;
    private SpannableFoldTextView tvDescribeName;
    /**
     * Distance in kilometres, formatted by LocusUtils. It fills the {0} slot of the voice message
     * built in the llXJ handler.
     */
    private String km;
    private MapLocalActivity mapLocalActivity = new MapLocalActivity();
    private boolean isDataNull = false;
    private String httpUserName;
    private String httpUserAvatar;
    private String httpUserID;
    /**
     * Map snapshot taken by saveBitMap once the overlays have been drawn.
     */
    protected Bitmap mapBitmap;
    /**
     * Upload URL of the row whose more button was tapped last. travelYjHintDialog passes it on for
     * edit, and cleanTravelToLocal matches on it for delete.
     */
    private String imageuri;
    /**
     * One entry per attachment, across all imprint coordinates. It is passed to the map screens
     * through the cache and drawn as markers.
     */
    private List<ImageAllMsgBean> yjList = new ArrayList<>();
    private List<YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean> list1 = new ArrayList<>();
    private boolean isGuanZhu = false;
    private boolean isGZClick = true;
    /**
     * Current user id, read in initUI. Every local cache key is a prefix, then this id, then the
     * creation time.
     */
    private String userId;
    /**
     * The "id" intent extra. getData parses it as the Long creation time of the record.
     */
    private String id_2;


    @Override
    protected int initLayoutid() {
        return R.layout.activity_travel_msg;
    }

    protected void toLogin() {
    }

    @Override
    protected void initUI() {
        // Read first, because every cache key built afterwards includes userId.
        userId=BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        mACache = ACache.get(this);
        mMapView = findViewById(R.id.mMapView);
        // Reuses the base class's map if it is already set; otherwise it takes the map from this
        // TextureMapView.
        if (mBaiduMap == null) mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mMapUtils = new MapUtils(mBaiduMap, this);
        userGJ = findViewById(R.id.userGJ);
        userGJ.setVisibility(View.GONE);
        tvYJAdd = findViewById(R.id.tvYJAdd);
        tvYJadds = findViewById(R.id.tvYJAdds);
        imgTopRight = findViewById(R.id.imgTopRight);
        tvTravelName = findViewById(R.id.tvTravelName);
        tvStartName = findViewById(R.id.tvStartName);
        tvStopName = findViewById(R.id.tvStopName);
        tvUserName = findViewById(R.id.tvUserName);
        tvMsgTime = findViewById(R.id.tvMsgTime);
        image = findViewById(R.id.image);
        llYj = findViewById(R.id.llYj);
        tvKm = findViewById(R.id.tvKm);
        tvTime = findViewById(R.id.tvTime);
        tvBat = findViewById(R.id.tvBat);
        llNull = findViewById(R.id.llNull);
        imageGz = findViewById(R.id.imageGz);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvGJAdd = findViewById(R.id.tvGJAdd);
        tvGJAdd.setVisibility(View.VISIBLE);
        // Uploads the record. It relies on creatTime, which readTravelToLocalAddSave sets during
        // initData.
        tvGJAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readTravelToLocalAddSaves(creatTime);
            }
        });
        // Sharing needs a server copy, so for a local record this only shows a "upload this
        // trajectory first" toast.
        imgTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(TravelLocalActivity.this, "请先上传该轨迹");
            }
        });
        //构建地址反解析
        mSearch = GeoCoder.newInstance();
        // Reverse-geocoding results for the start, stop and row address taps. An incomplete result
        // is dropped. Otherwise the place fields come from the geocoder, the coordinates from the
        // longitude and latitude fields, and the point name from the tapped label text, and all of
        // it goes to jumWeb.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddress() == null
                        || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                WebBean bean = new WebBean();
                Log.e("fb_address", reverseGeoCodeResult.getAddress());
                bean.setAddress(reverseGeoCodeResult.getAddress());
                bean.setLongitude(String.valueOf(longitude));
                bean.setLatitude(String.valueOf(latitude));
                bean.setInterestingname(address);
                bean.setCountry(reverseGeoCodeResult.getAddressDetail().countryName);
                bean.setArea(reverseGeoCodeResult.getAddressDetail().district);
                bean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                bean.setCity(reverseGeoCodeResult.getAddressDetail().city);
                jumWeb(bean);
            }
        });
        llYj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("外部拦截了");
            }
        });
        tvStartName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one track point; the start label geocodes points[0].
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                    return;
                }
                address = tvStartName.getText().toString();
                LatLng ltlng = new LatLng(points.get(0).latitude, points.get(0).longitude);
                longitude = points.get(0).longitude;
                latitude = points.get(0).latitude;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ltlng));
            }
        });
        tvStopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                    return;
                }
                address = tvStopName.getText().toString();
                // The stop label geocodes the last track point, using index size − 1.
                LatLng ltlng = new LatLng(points.get(points.size() - 1).latitude, points.get(points.size() - 1).longitude);
                longitude = points.get(points.size() - 1).longitude;
                latitude = points.get(points.size() - 1).latitude;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ltlng));
            }
        });
        // The lists go through the cache under the fixed keys "points", "httpList" and "yjList",
        // not in the bundle. The bundle only carries id "-100".
        tvYJAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points", gson.toJson(points));
                mACache.put("httpList", gson.toJson(httpList));
                mACache.put("yjList", gson.toJson(yjList));
                bundle.putString("id", "-100");
                jumpMapAddMsg(bundle);
            }
        });
        // Same behaviour as tvYJAdd: it refreshes the three shared cache entries, then opens the
        // add-imprint map screen.
        tvYJadds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points", gson.toJson(points));
                mACache.put("httpList", gson.toJson(httpList));
                mACache.put("yjList", gson.toJson(yjList));
                bundle.putString("id", "-100");
                jumpMapAddMsg(bundle);
            }
        });
        tvSC = findViewById(R.id.tv_1);
        llSC = findViewById(R.id.ll_1);
        // Collecting is not available for a local record, so the collect entry is hidden.
        llSC.setVisibility(View.GONE);

        llXJ = findViewById(R.id.ll_2);
        llGH = findViewById(R.id.ll_3);
        llFX = findViewById(R.id.ll_4);
        // Vertical scrolling is switched off, so the RecyclerView lays out every row and never
        // scrolls its own content.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setFocusable(false);
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisFinish();
            }
        });
        // The adapter must exist before readTravelToLocalAddSave calls adapter.replaceAll; the map
        // listeners are then attached by initMap.
        initAdapter();
        initMap();
        tvDescribeName = findViewById(R.id.tvDescribeName);
        // Playback needs at least one line point and one track point, and it is refused while
        // Data.locus is non-zero, meaning a recording is running. The message fills {0} with km,
        // {2} with the row count and {3} with the attachment count. For example, km "3.2", 2 rows
        // and 5 attachments replace {0}, {2} and {3} with "3.2", "2" and "5". With no rows, only
        // {0} of voice_distance is filled.
        llXJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (httpList == null || httpList.size() < 1) {
                        ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                        return;
                    }
                    if (points == null || points.size() < 1) {
                        ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                        return;
                    }
                    if (Data.locus != 0) {
                        ToastUtils.showToast(TravelLocalActivity.this, "正在记录轨迹，请停止保存后继续");
                    } else {
                        Gson gson = new Gson();
                        mACache.put("points", gson.toJson(points));
                        mACache.put("httpList", gson.toJson(httpList));
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id_2 + "");
                        bundle.putString("msg", adapter.getData().size() > 0 ? Data.voice_totaldistance.replace("{0}", km).
                                replace("{2}", adapter.getData().size() + "").
                                replace("{3}", yjList.size() + "") : Data.voice_distance.replace("{0}", km));
                        jumpXun(bundle);
                    }
                }
            }
        });
        // Route planning needs an uploaded trajectory, so this only shows a toast.
        llGH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(TravelLocalActivity.this, "请先上传轨迹");
            }
        });
        llFX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtils.showToast(TravelLocalActivity.this, "请先上传该轨迹");
                }
            }
        });
        // The three statistics use the bundled DIN Condensed Bold font loaded from assets.
        tvKm.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN Condensed Bold.ttf"));
        tvTime.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN Condensed Bold.ttf"));
        tvBat.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN Condensed Bold.ttf"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpUserMsg(httpUserID);
            }
        });
        // Setting a listener makes llNull clickable, so taps on it are consumed even though the
        // listener does nothing. The view is then hidden straight away.
        llNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llNull.setVisibility(View.GONE);
    }

    protected void share(String id) {
    }

    protected void jumpGh(Bundle bundle) {
        jumpTo(GuihuaActivity.class, bundle);
    }

    /**
     * Removes one local record. The six per-record keys are deleted, then the first entry with a
     * matching creatTime is dropped from the per-user index "localCoordinatesList" + userId and
     * the index is saved. For example, an index holding creation times 100 and 200, cleaned with
     * 200, keeps only 100. When the index key is empty, nothing at all is removed, including the
     * per-record keys.
     */
    protected void cleanTravelToLocalHJ(long creattime) {
        if (!TextUtils.isEmpty(mACache.getAsString("localCoordinatesList" + userId))) {
            List<DateListbean> msgBean = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId), DateListbean.class);
            mACache.remove("localStartTime" + userId + creattime);
            mACache.remove("localEndTime" + userId + creattime);
            mACache.remove("localTime" + userId + creattime);
            mACache.remove("localDistance" + userId + creattime);
            mACache.remove("localPointsList"+userId +creattime);
            mACache.remove("localCoordinatesList" + userId + creattime);
            for (int i = 0; i < msgBean.size(); i++) {
                if (msgBean.get(i).getCreatTime() == creattime) {
                    msgBean.remove(i);
                    mACache.put("localCoordinatesList" + userId, new Gson().toJson(msgBean));
                    return;
                }
            }
        }
    }

    /**
     * Uploads the local record. Step one geocodes the first coordinate. Its callback geocodes the
     * last coordinate, and that callback builds the request and posts "guiji.trajectory.add". When
     * coordinates1 is empty no request is made and the progress dialog is not dismissed here.
     */
    public void readTravelToLocalAddSaves(Long creattime) {
        mNetDialog = new NetDialog(this, "轨迹保存中...");
        mNetDialog.show();
        String startTime = mACache.getAsString("localStartTime" + userId + creattime);
        String endtime = mACache.getAsString("localEndTime" + userId + creattime);
        // A missing duration falls back to 3 and a missing distance to 0.0, as in the display path.
        Long useTime = TextUtils.isEmpty(mACache.getAsString("localTime" + userId + creattime)) ? 3 : Long.parseLong(mACache.getAsString("localTime" + userId + creattime));
        double distance = mACache.getAsString("localDistance" + userId + creattime) != null ? Double.parseDouble(mACache.getAsString("localDistance" + userId + creattime)) : 0.0;
        // The start and end points sent come from the raw track points, while the place details
        // and remarks come from coordinates1.
        List<LatLng> pointsList = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + creattime), LatLng.class);
        coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creattime), AddBean.CoordinatesBean.class);
        Map<String, String> map = new HashMap<>();
        double lats, lngs;
        if (coordinates1.size() > 0) {
            lats = coordinates1.get(0).getLatitude();
            lngs = coordinates1.get(0).getLongitude();
            LatLng latLng = new LatLng(lats, lngs);
            // The search starts before clickMaker is set; the handler is installed right after and
            // handles the result of this search.
            searchUtils.search(latLng);
            searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                @Override
                public void onClickMaker(SearchBean searchBean) {
                    map.put("start_country", searchBean.getCountry());
                    map.put("start_province", searchBean.getProvince());
                    map.put("start_city", searchBean.getCity());
                    map.put("start_area", searchBean.getArea());
                    map.put("start_address", searchBean.getInterestname());
                    double lastLat = coordinates1.get(coordinates1.size() - 1).getLatitude();
                    double lastLng = coordinates1.get(coordinates1.size() - 1).getLongitude();
                    LatLng latLng1 = new LatLng(lastLat, lastLng);
                    searchUtils.search(latLng1);
                    // Replacing clickMaker here means the second search's result goes to the final
                    // stage, not back to the first handler.
                    searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                        @Override
                        public void onClickMaker(SearchBean searchBean1) {
                            map.put("end_country", searchBean1.getCountry());
                            map.put("end_province", searchBean1.getProvince());
                            map.put("end_city", searchBean1.getCity());
                            map.put("end_area", searchBean1.getArea());
                            map.put("start_time", startTime + "");
                            map.put("end_time", endtime + "");
                            map.put("end_address", searchBean1.getInterestname());
                            map.put("start_point", pointsList.get(0).latitude + "," + pointsList.get(0).longitude);
                            map.put("end_point", pointsList.get(pointsList.size() - 1).latitude + "," + pointsList.get(pointsList.size() - 1).longitude);
                            // An empty or missing address on the first or last coordinate is sent
                            // as the "unknown location" text.
                            if (coordinates1.get(0).getAddress() != null && coordinates1.get(0).getAddress().length() > 0) {
                                map.put("start_point_remark", coordinates1.get(0).getAddress());
                            } else {
                                map.put("start_point_remark", "未知位置");
                            }
                            if (coordinates1.get(coordinates1.size() - 1).getAddress() != null && coordinates1.get(coordinates1.size() - 1).getAddress().length() > 0) {
                                map.put("end_point_remark", coordinates1.get(coordinates1.size() - 1).getAddress());
                            } else {
                                map.put("end_point_remark", "未知位置");
                            }
                            map.put("distance", distance + "");
                            map.put("use_time", String.valueOf(useTime));
                            // Speed is sent as distance over use time. For example, 1200 over 600
                            // gives "2.0". A zero or negative value on either side sends "0".
                            if (useTime > 0 && distance > 0) {
                                map.put("speed", distance / useTime + "");
                            } else {
                                map.put("speed", "0");
                            }
                            map.put("trajectory_name", "");
                            map.put("trajectory_describe", "");
                            map.put("trajectory_type", "1");
                            AddBean addBean1 = new AddBean();
                            addBean1.setTitle("");
                            addBean1.setCoordinates(coordinates1);
                            String json1 = new Gson().toJson(addBean1);
                            // The whole coordinate list, attachments included, is serialised
                            // inside an AddBean with an empty title.
                            map.put("json_coordinate_list", json1);
                            post("guiji.trajectory.add", map, new HttpCallback<AddResBean>() {
                                @Override
                                public void error(String msg) {
                                    // 上传失败：关掉“轨迹保存中”
                                    mNetDialog.dismiss();
                                    ToastUtils.showToast(TravelLocalActivity.this, "轨迹保存失败");
                                }

                                @Override
                                public void success(AddResBean addResBean) {
                                    // A positive number_result is the new trajectory's id. It is
                                    // used as each imprint's tjid and as the id handed to jumpAdd.
                                    // Any other response goes through error(""), which closes the
                                    // dialog and shows the failure toast.
                                    if (addResBean != null && addResBean.getNumber_result_response() != null && addResBean.getNumber_result_response().getNumber_result() > 0) {
                                        if (coordinates1.size() > 0) {
                                            // Each coordinate with attachfiles is posted on its
                                            // own as "track.imprint.add", wrapped in a one-element
                                            // JSON array. These posts are not awaited: the success
                                            // toast, jumpAdd and the cleanup run straight away.
                                            for (int i = 0; i < coordinates1.size(); i++) {
                                                if (coordinates1.get(i).getAttachfiles() != null) {
                                                    Map<String, String> yjMap = new HashMap<>();
                                                    AddYjBean addYjBean = new AddYjBean();
                                                    addYjBean.setTjid(addResBean.getNumber_result_response().getNumber_result() + "");
                                                    addYjBean.setLatitude(coordinates1.get(i).getLatitude() + "");
                                                    addYjBean.setLongitude(coordinates1.get(i).getLongitude() + "");
                                                    addYjBean.setProvince(coordinates1.get(i).getStartprovince());
                                                    addYjBean.setCity(coordinates1.get(i).getStartcity());
                                                    addYjBean.setArea(coordinates1.get(i).getStartare());
                                                    addYjBean.setCountry(coordinates1.get(i).getStartcountry());
                                                    addYjBean.setInterestname(coordinates1.get(i).getAddress());
                                                    addYjBean.setAddress(coordinates1.get(i).getInterestname());
                                                    addYjBean.setRemark("sajndakjda");
                                                    addYjBean.setIntroduction(coordinates1.get(i).getName());
                                                    addYjBean.setDescription(coordinates1.get(i).getDescribe());
                                                    addYjBean.setAttachList(coordinates1.get(i).getAttachfiles());
                                                    String yjjson = GsonUtil.GsonString(addYjBean);
                                                    Log.e("fb_traveLocal", yjjson);
                                                    yjMap.put("json_coordinate_list", "[" + yjjson + "]");
                                                    post("track.imprint.add", yjMap, new HttpCallback() {
                                                        @Override
                                                        public void error(String msg) {
                                                            ToastUtils.showToast(TravelLocalActivity.this, "印迹保存失败");
                                                        }

                                                        @Override
                                                        public void success(Object o) {

                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        ToastUtils.showToast(TravelLocalActivity.this, "保存成功");
                                        mNetDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", addResBean.getNumber_result_response().getNumber_result() + "");
                                        jumpAdd(bundle);
                                        // After 300 ms the local copy is deleted and the screen
                                        // closes. This is reached only on a positive server id, so
                                        // a failed upload keeps the local record.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                cleanTravelToLocalHJ(creattime);
                                                finish();
                                            }
                                        }, 300);
                                    } else {
                                        error("");
                                    }
                                }
                            });
                        }
                    };

                }
            };
        }
    }

    /**
     * EventBus route to the same upload as tapping tvGJAdd; the string payload is ignored.
     */
    @Subscriber(tag = "saveGJ")
    public void mapLocalDelMap(String s) {
        readTravelToLocalAddSaves(creatTime);
    }

    protected void jumpAdd(Bundle bundle) {
    }

    /**
     * Passes coordinates1, the line width from Constants and the two indices straight to
     * MapUtils.lineD.
     */
    protected void addLine(int size, int position) {
        mMapUtils.lineD(coordinates1, Constants.width, size, position);
    }

    /**
     * Binds an imprint row. A null name shows the generic "imprint point" label numbered position
     * + 1. Signtype 2 shows the video icon. Signtype 1 with attachments shows the attachment count
     * badge. A description is shown only when it is non-empty.
     */
    private void initAdapter() {
        adapter = new CommonRecyclerAdapter<TravelMsgBean.TrajectoryPointTagsSummaryBean>(this, R.layout.item_travel_msg, list) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onUpdate(BaseAdapterHelper helper, TravelMsgBean.TrajectoryPointTagsSummaryBean bean, int position) {
                RTextView tvNum = helper.getView(R.id.tvNum);
                TextView tvName = helper.getView(R.id.tvName);
                RTextView tvHint = helper.getView(R.id.tvHint);
                ImageView imageMore = helper.getView(R.id.imageMore);
                ImageView image = helper.getView(R.id.image);
                ImageView imageVideo = helper.getView(R.id.imageVideo);
                TextView tvMsg = helper.getView(R.id.tvMsg);
                TextView tvTime = helper.getView(R.id.tvTime);
                TextView tvAddress = helper.getView(R.id.tvAddress);
                tvHint.setVisibility(View.GONE);
                if (bean.getName() == null) {
                    tvNum.setText((position + 1) + "");
                    tvNum.setVisibility(View.VISIBLE);
                    tvName.setText("印迹点");
                } else {
                    tvName.setText(bean.getName());
                    tvNum.setVisibility(View.GONE);
                }
                showImage(image, bean.getUploadurl(), R.drawable.ic_app_placeholder);
                imageVideo.setVisibility(View.GONE);
                if (bean.getSigntype() == 2) {
                    imageVideo.setVisibility(View.VISIBLE);
                }
                if (bean.getSigntype() == 1 && bean.getTpattachcount() > 0) {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText(bean.getTpattachcount() + "");
                }
                tvMsg.setVisibility(View.GONE);
                if (bean.getDescribe() != null && bean.getDescribe().length() > 0) {
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setText(bean.getDescribe());
                }
                tvAddress.setText(bean.getAddress());
                // Only the first 10 characters of recordtime are parsed as seconds. For example,
                // "1234567890123" becomes 1234567890. A recordtime shorter than 10 characters
                // throws.
                tvTime.setText(LocusUtils.getDateToString(Long.parseLong(bean.getRecordtime().substring(0, 10))));
                tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label text becomes the point name in the geocode result; the
                        // coordinates are this row's.
                        address = tvAddress.getText().toString();
                        LatLng ltlng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        longitude = bean.getLongitude();
                        latitude = bean.getLatitude();
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ltlng));
                    }
                });
                imageMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores this row's URL before the dialog opens, because the dialog's
                        // choice is handled later in travelYjHintDialog, which reads imageuri.
                        imageuri = bean.getUploadurl();
                        new TravelYjLocalDialog(TravelLocalActivity.this).show();
                    }
                });
                helper.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens without attachments. Otherwise the whole yjList goes in
                        // the bundle, with the row index as "id" and size -1.
                        if (yjList == null || yjList.size() < 1) {
                            return;
                        }
                        Gson gson = new Gson();
                        Bundle bundle = new Bundle();
                        bundle.putString("yjList", gson.toJson(yjList));
                        bundle.putString("id", position + "");
                        bundle.putInt("size", -1);
                        jumpLocalYjList(bundle);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    protected void jumpLocalYjList(Bundle bundle) {
    }

    /**
     * Sets the zoom and routes both marker taps and plain map taps to the same path. Each needs
     * data, refreshes the four shared cache entries (now including "coordinates") and opens
     * MapLocalActivity with id "-100".
     */
    private void initMap() {
        mMapUtils.setMapStatus(Constants.zoom);
        mMapUtils.setOnClickMarke(new MapUtils.OnClickMarke() {
            @Override
            public void onClickMarke(int id) {
                if (httpList == null || httpList.size() < 1) {
                    ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                    return;
                }
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                    return;
                }
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points", gson.toJson(points));
                mACache.put("httpList", gson.toJson(httpList));
                mACache.put("yjList", gson.toJson(yjList));
                mACache.put("coordinates", gson.toJson(coordinates1));
                bundle.putString("id", "-100");
                jumpMapMsg(bundle);
            }

            @Override
            public void aErr() {

            }
        });
        // Without a location of its own, the screen starts from the last global location in
        // Data.mBDLocation.
        if (mLocation == null) {
            mLocation = Data.mBDLocation;
        }
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (httpList == null || httpList.size() < 1) {
                    ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                    return;
                }
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelLocalActivity.this, "暂无数据");
                    return;
                }
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points", gson.toJson(points));
                mACache.put("httpList", gson.toJson(httpList));
                mACache.put("yjList", gson.toJson(yjList));
                mACache.put("coordinates", gson.toJson(coordinates1));
                bundle.putString("id", "-100");
                jumpMapMsg(bundle);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * 跳到地图轨迹
     */
    protected void jumpMapMsg(Bundle bundle) {
        jumpTo(MapLocalActivity.class, bundle);
    }

    /**
     * 地图添加界面
     */
    protected void jumpMapAddMsg(Bundle bundle) {
        jumpTo(MapLocalAddActivity.class, bundle);
    }

    /**
     * Reloads the record from cache after a delete made on the map screen, then sends
     * "mapLocalDelMap" so that screen can refresh as well.
     */
    @Subscriber(tag = "mapLocalDel")
    public void mapLocalDel(String s) {
        readTravelToLocalAddSave(creatTime);
        EventBus.getDefault().post("-1", "mapLocalDelMap");
    }

    @Override
    protected void initData() {
        // userid comes from "locus_user_id" and is separate from userId, which the cache keys use.
        // Without intent extras, nothing is loaded and the screen keeps its empty views.
        userid = mACache.getAsString("locus_user_id");
        if (getIntent() != null && getIntent().getExtras() != null) {
            id_2 = getIntent().getExtras().getString("id");
            getData();
        }
    }

    /**
     * Rebuilds the whole screen from cache for the trajectory created at creattime. Every cache
     * key is the prefix, then userId, then creattime. For example, "localTime" + token + 1700
     * reads the duration of the record created at 1700. The method clears list, httpList and
     * yjList first, so calling it again after an edit or delete redraws from scratch. points is
     * not cleared and is only appended to.
     */
    private void readTravelToLocalAddSave(Long creattime) {
        // creatTime and delId are both set here, so the upload, edit and delete paths all point at
        // the record last loaded.
        creatTime = creattime;
        list.clear();
        httpList.clear();
        yjList.clear();
        // points is emptied as well, so the map is fitted only to the track just read.
        points.clear();
        delId = creattime;
        String startTime = mACache.getAsString("localStartTime" + userId + creattime);
        String endtime = mACache.getAsString("localEndTime" + userId + creattime);
        // The record must have a numeric localStartTime; a missing one makes parseLong throw.
        tvMsgTime.setText(LocusUtils.getDateToString(Long.parseLong(startTime), "YYYY-MM-dd HH:mm:ss"));
        // A missing duration is treated as 3. This keeps the speed divisions below from dividing
        // by zero when no time was stored.
        Long useTime = TextUtils.isEmpty(mACache.getAsString("localTime" + userId + creattime)) ? 3 : Long.parseLong(mACache.getAsString("localTime" + userId + creattime));
        Map<String, String> map = new HashMap<>();
        double distance = mACache.getAsString("localDistance" + userId + creattime) != null ? Double.parseDouble(mACache.getAsString("localDistance" + userId + creattime)) : 0.0;
        // 印迹点编号，按带附件的坐标依次递增
        int position = 1;
        // When localPointsList is empty, the map stays empty, both labels get null and
        // coordinates1 keeps whatever it held before.
        if (!TextUtils.isEmpty(mACache.getAsString("localPointsList" + userId + creattime))) {
            List<LatLng> pointsList = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + creattime), LatLng.class);
            coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creattime), AddBean.CoordinatesBean.class);
            map.put("start_time", startTime + "");
            map.put("end_time", endtime + "");
            // A non-empty pointsList is needed, and coordinates1 must be non-empty for the remark
            // lookups below.
            map.put("start_point", pointsList.get(0).latitude + "," + pointsList.get(0).longitude);
            map.put("end_point", pointsList.get(pointsList.size() - 1).latitude + "," + pointsList.get(pointsList.size() - 1).longitude);
            if (coordinates1.get(0).getAddress() != null && coordinates1.get(0).getAddress().length() > 0) {
                map.put("start_point_remark", coordinates1.get(0).getAddress());
            } else {
                map.put("start_point_remark", "未知位置");
            }
            if (coordinates1.get(coordinates1.size() - 1).getAddress() != null && coordinates1.get(coordinates1.size() - 1).getAddress().length() > 0) {
                map.put("end_point_remark", coordinates1.get(coordinates1.size() - 1).getAddress());
            } else {
                map.put("end_point_remark", "未知位置");
            }
            map.put("distance", distance + "");
            map.put("use_time", useTime + "");
            if (useTime > 0 && distance > 0) {
                map.put("speed", distance / useTime + "");
            } else {
                map.put("speed", "0");
            }
            map.put("trajectory_name", "");
            map.put("trajectory_describe", "");
            map.put("trajectory_type", "1");
            AddBean addBean1 = new AddBean();
            addBean1.setTitle("");
            addBean1.setCoordinates(coordinates1);
            // km is the distance in metres divided by 1000 and formatted. For example, 3250 gives
            // the string for 3.25.
            km = LocusUtils.getMOneyKeepOne(distance / 1000 + "");
            points.addAll(pointsList);
        }
        tvTravelName.setText("未命名");
        tvUserName.setText("未知");
        tvKm.setText(LocusUtils.getMOneyKeepOne(distance / 1000 + ""));
        tvTime.setText(LocusUtils.getTime(Long.parseLong(String.valueOf(useTime))));
        // Converts metres per second to km/h. For example, 1200 m over 600 s is 2 m/s, shown as
        // 7.2. When distance and time are both 0 the result is NaN, and the formatted "NaN.00" is
        // shown as "0.00".
        if (LocusUtils.getMOneyKeepOne(distance / useTime * 3.6 + "").equals("NaN.00")) {
            tvBat.setText("0.00");
        } else {
            tvBat.setText(LocusUtils.getMOneyKeepOne(distance / useTime * 3.6 + ""));
        }
        tvStartName.setText(map.get("start_point_remark"));
        tvStopName.setText(map.get("end_point_remark"));
        // Builds three views of each coordinate: a line point (httpList), an imprint row (list)
        // and one entry per attachment (yjList).
        for (int i = 0; i < coordinates1.size(); i++) {
            Log.e("fb_size", coordinates1.size() + "   " + i);
            TravelMsgBean.TrajectoryPointSummaryBean bean2 = new TravelMsgBean.TrajectoryPointSummaryBean();
            if (coordinates1.get(i).getSigntype() != null) {
                // A coordinate whose getSigntype() is "0" is removed and the method returns at
                // once. In that call, list, yjList, the adapter, the cache and the map are not
                // refreshed.
                if (coordinates1.get(i).getSigntype().equals("0")) {
                    coordinates1.remove(i);
                    return;
                }
            }
            // Coordinates with attachments get consecutive ids starting at 1, and all others get
            // -1. For example, attachments at indexes 2 and 5 get ids 1 and 2.
            if (coordinates1.get(i).getAttachfiles() != null) {
                bean2.setTpID(position);
                bean2.setTjID(position);
                position++;
            } else {
                bean2.setTpID(-1);
                bean2.setTjID(-1);
            }
            bean2.setLatitude(coordinates1.get(i).getLatitude());
            bean2.setLongitude(coordinates1.get(i).getLongitude());
            bean2.setAddress(coordinates1.get(i).getAddress());
            // pausemark must be a numeric string, or parseInt throws.
            bean2.setPausemark(Integer.parseInt(coordinates1.get(i).getPausemark()));

            if (coordinates1.get(i).getSingtype() != null) {
                bean2.setSigntype(Integer.parseInt(coordinates1.get(i).getSingtype()));
            }
            if (coordinates1.get(i).getRecordTime() != null) {
                bean2.setRecordtime(coordinates1.get(i).getRecordTime());
            }
            if (coordinates1.get(i).getUploadurl() != null) {
                bean2.setUploadurl(coordinates1.get(i).getUploadurl());
            }
            if (coordinates1.get(i).getDescribe() != null) {
                bean2.setDescribe(coordinates1.get(i).getDescribe());
            }
            // Only points whose signtype ends up 0 join httpList, the list drawn as the track
            // line.
            if (bean2.getSigntype() == 0) {
                httpList.add(bean2);
            }
            // For example, a coordinate with 3 attachments adds one row with tpattachcount 3 and
            // three yjList entries that share its address, position and time.
            if (coordinates1.get(i).getAttachfiles() != null) {
                TravelMsgBean.TrajectoryPointTagsSummaryBean bean = new TravelMsgBean.TrajectoryPointTagsSummaryBean();
                bean.setTpID(-1);
                bean.setName(coordinates1.get(i).getName());
                bean.setDescribe(coordinates1.get(i).getDescribe());
                bean.setTjID(-1);
                bean.setSigntype(0);
                bean.setUploadurl(coordinates1.get(i).getUploadurl());
                bean.setAddress(coordinates1.get(i).getAddress());
                bean.setRecordtime(coordinates1.get(i).getRecordTime());
                bean.setLatitude(coordinates1.get(i).getLatitude());
                bean.setLongitude(coordinates1.get(i).getLongitude());
                bean.setTpattachcount(coordinates1.get(i).getAttachfiles().size());
                list.add(bean);
                for (int j = 0; j < coordinates1.get(i).getAttachfiles().size(); j++) {
                    ImageAllMsgBean bean1 = new ImageAllMsgBean();
                    bean1.setAttachtype(coordinates1.get(i).getAttachfiles().get(j).getAttachtype() + "");
                    bean1.setImgurl(coordinates1.get(i).getAttachfiles().get(j).getImgurl() + "");
                    bean1.setVideoid(coordinates1.get(i).getAttachfiles().get(j).getVideoid() + "");
                    bean1.setVideourl(coordinates1.get(i).getAttachfiles().get(j).getVideourl() + "");
                    bean1.setCoverimageurl(coordinates1.get(i).getAttachfiles().get(j).getCoverimageurl() + "");
                    bean1.setAddress(coordinates1.get(i).getAddress());
                    bean1.setLatitude(coordinates1.get(i).getLatitude());
                    bean1.setLongitude(coordinates1.get(i).getLongitude());
                    bean1.setDescribe(coordinates1.get(i).getDescribe());
                    bean1.setRecordtime(LocusUtils.getDateToString(Long.parseLong(coordinates1.get(i).getRecordTime().substring(0, 10))));
                    // The attachment's tpID is taken from the coordinate's times value, which
                    // AddLocalYjActivity sets from SaveYjBean.getNum.
                    bean1.setTpID(coordinates1.get(i).getTimes());
                    bean1.setCreatimel(creattime.toString());
                    bean1.setUploadurl(coordinates1.get(i).getAttachfiles().get(j).getImgurl());
                    bean1.setHttpUserName(mACache.getAsString("locus_user_name"));
                    bean1.setHttpUserAvatar(mACache.getAsString("locus_user_avatar"));
                    yjList.add(bean1);
                }
            }
        }
        Log.e("fb_size", yjList.size() + "  12123");
        llYj.setVisibility(View.VISIBLE);
        // The add-imprint button is shown only when the record already has imprint rows.
        if (list.size() > 0) {
            tvYJAdd.setVisibility(View.VISIBLE);
        } else {
            tvYJAdd.setVisibility(View.GONE);
        }
        // Refreshes the shared entries that the map and add screens read after each reload.
        Gson gson = new Gson();
        mACache.put("points", gson.toJson(points));
        mACache.put("httpList", gson.toJson(httpList));
        mACache.put("yjList", gson.toJson(yjList));
        adapter.replaceAll(list);
        Log.e("fb_createtime", GsonUtil.GsonString(yjList));
        // Drawing waits 350 ms. It fits the view to points, draws the line, then the markers.
        // saveBitMap runs last so the snapshot includes the overlays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapUtils.showAll(points);
                mMapUtils.lineAll(httpList, Constants.width, false, 1);
                mMapUtils.addlineDMakerAlls(yjList, -1);
                saveBitMap();
            }
        }, 350);

    }

    private void getData() {
        // id_2 must be a numeric string; Long.valueOf throws otherwise.
        readTravelToLocalAddSave(Long.valueOf(id_2));
    }

    protected void saveBitMap() {
        // The snapshot arrives in a callback, so mapBitmap stays at its previous value until
        // onSnapshotReady runs.
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                mapBitmap = bitmap;
            }
        });

    }

    protected void jumpUserMsg(String httpUserID) {
    }

    /**
     * Handles the option picked in the imprint dialog. "-1" opens the edit screen with delId and
     * the row URL under the key "imgaeUri". "-2" asks for delete confirmation. "-3" deletes. Any
     * other value is ignored.
     */
    public void travelYjHintDialog(String click) {
        if (click.equals("-1")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", delId + "");
            bundle.putString("imgaeUri", imageuri);
            jumpTo(EditLocalYjActivity.class, bundle);
        }
        if (click.equals("-2")) {
            new DelLocalDialog(this).show();
        }
        if (click.equals("-3")) {
            delTp();
        }
    }

    @Subscriber(tag = "GuihuaActivity")
    public void GuihuaActivity(String s) {
        // Any value other than "-1" from the route-planning screen closes this screen.
        if (!s.equals("-1")) {
            finish();
        }
    }

    private void delTp() {
        cleanTravelToLocal(delId);
    }

    /**
     * Reloads coordinates1 from cache and removes the first coordinate with attachments whose
     * uploadurl equals imageuri. It then saves the list and reloads the screen from it. The inner
     * loop runs the same test for every attachment, so the first pass decides. When nothing
     * matches, the cache is left as it was and no toast appears.
     */
    protected void cleanTravelToLocal(long creattime) {
        Log.e("fb_createtime", creattime + "");
        if (mACache.getAsString("localCoordinatesList" + userId + creattime) != null) {
            coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creattime), AddBean.CoordinatesBean.class);
            for (int i = 0; i < coordinates1.size(); i++) {
                if (coordinates1.get(i).getAttachfiles() != null) {
                    for (int j = 0; j < coordinates1.get(i).getAttachfiles().size(); j++) {
                        if (coordinates1.get(i).getUploadurl().equals(imageuri)) {
                            coordinates1.remove(i);
                            mACache.put("localCoordinatesList" + userId + creattime, new Gson().toJson(coordinates1));
                            readTravelToLocalAddSave(creattime);
                            ToastUtils.showToast(TravelLocalActivity.this, "删除成功");
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends a new imprint coordinate built from SaveYjBean to the end of coordinates1, saves it
     * under creatTime and reloads through getData. It then sends "refreshTraver". The pausemark is
     * copied from the current last coordinate, so coordinates1 must not be empty.
     */
    @Subscriber(tag = "AddLocalYjActivityss")
    public void AddLocalYjActivity(SaveYjBean saveYjBean) {
        Log.e("fb_locals1", coordinates1.size() + "");
        AddBean.CoordinatesBean coordinatesBean = new AddBean.CoordinatesBean();
        coordinatesBean.setLatitude(saveYjBean.getLatitude());
        coordinatesBean.setLongitude(saveYjBean.getLongitude());
        coordinatesBean.setInterestname(saveYjBean.getSearchBean().getInterestname());
        coordinatesBean.setAddress(saveYjBean.getAddress());
        coordinatesBean.setDescribe(saveYjBean.getCount());
        coordinatesBean.setPausemark(coordinates1.get(coordinates1.size() - 1).getPausemark());
        coordinatesBean.setAttachfiles(saveYjBean.getList());
        coordinatesBean.setUploadurl(saveYjBean.getUploadurl());
        // The type is stored with setSingtype; readTravelToLocalAddSave reads it back through
        // getSingtype when it sets the row's signtype.
        coordinatesBean.setSingtype(saveYjBean.getSigntype());
        coordinatesBean.setRecordTime(saveYjBean.getTime());
        coordinatesBean.setName(saveYjBean.getName());
        coordinatesBean.setTimes(String.valueOf(saveYjBean.getNum()));
        coordinatesBean.setStartcountry(saveYjBean.getSearchBean().getCountry());
        coordinatesBean.setStartprovince(saveYjBean.getSearchBean().getProvince());
        coordinatesBean.setStartcity(saveYjBean.getSearchBean().getCity());
        coordinatesBean.setStartare(saveYjBean.getSearchBean().getArea());
        coordinates1.add(coordinatesBean);
        mACache.put("localCoordinatesList" + userId + creatTime, GsonUtil.GsonString(coordinates1));
        getData();
        EventBus.getDefault().post("-1", "refreshTraver");
    }

    private void initMyOrientationListener() {
        // Each heading change redraws the location marker, but only once a location is known.
        MyOrientationListener myOrientationListener = new MyOrientationListener(this);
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
    }

    @Subscriber(tag = "Location")
    public void location(BDLocation location) {
        // Ignored until initUI has bound mMapView. Otherwise it keeps the fix for the orientation
        // listener and moves the location marker.
        if (location != null && mMapView != null) {
            mLocation = location;
            mMapUtils.initMyLocationData(location.getDirection(), location.getLatitude(), location.getLongitude());
        } else {
            return;
        }
    }
    @Subscriber(tag = "EditYjActivity")
    public void EditYjActivity(String s) {
        // Only "-1" triggers a reload of the record by delId, followed by "EditYjMap" so the map
        // screen redraws.
        if(s.equals("-1")){
            readTravelToLocalAddSave(delId);
            EventBus.getDefault().post("-1","EditYjMap");
        }
    }

    private void initGuanZhuView() {
        // imageGz is shown in both states; only the drawable changes with isGuanZhu.
        if (isGuanZhu) {
            imageGz.setVisibility(View.VISIBLE);
            imageGz.setImageResource(R.drawable.ic_guanzhu);
        } else {
            imageGz.setVisibility(View.VISIBLE);
            imageGz.setImageResource(R.drawable.ic_yiguanzhu);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through thisFinish, so a subclass can change both the back key and the top-bar
        // back button in one place.
        thisFinish();
    }

    protected void thisFinish() {
        finish();
    }

    protected void jumWeb(WebBean bean) {
    }

    protected void jumpXun(Bundle bundle) {
    }
}

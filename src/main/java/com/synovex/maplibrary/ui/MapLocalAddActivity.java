/*
 * Shows a cached travel track on a map with a horizontal strip of its footprint entries, and lets
 * the user inspect, navigate to, edit, delete or add a footprint. initMaps reads the line data,
 * track points and footprint list from the ACache, builds yjList2 as that list framed by a start
 * and an end placeholder, and hands it to the adapter. The selected index size then drives both
 * the detail panel filled in initView and the segment MapUtils highlights. Selection changes come
 * from item taps and map marker taps, and back first closes the detail panel before finishing.
 * initUI must run before initData, since initData and initMaps use the map, geocoder, adapter and
 * views that initUI creates.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.SearchBean;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.dialog.DhDialog;
import com.synovex.maplibrary.dialog.UpdataLocalYjDialog;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.synovex.maplibrary.utils.SearchUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MapLocalAddActivity extends BaseMapActivity {
    private RTextView tvAddMsg;
    private RelativeLayout llSc;
    /**
     * Working copy of the per-track coordinate list that cleanTravelToLocal reads from the cache
     * and writes back.
     */
    List<AddBean.CoordinatesBean> coordinates1 = new ArrayList<>();
    ACache mACache;
    private RecyclerView mRecyclerView;
    private LinearLayout llItem;
    private TextView tvMsg;
    private TextView tvAddress;
    private LinearLayout llFull;
    private CommonRecyclerAdapter adapter;
    private RelativeLayout llBj;
    private RelativeLayout llDh;
    /**
     * Upload URL of the selected footprint, set in initView; cleanTravelToLocal matches cache
     * entries against it and the edit screen receives it.
     */
    private String imageuri;
    /**
     * Creation time of the selected footprint, set in initView; it is the suffix of the cache key
     * when deleting and the id passed to the edit screen.
     */
    private String delId;
    private ImageView imgT;
    private ImageView imgVideo;
    /**
     * Current map centre, kept up to date by the map status listener in initData; this is the
     * point that gets reverse-geocoded and searched when adding a footprint.
     */
    private LatLng latLngs;
    private MapUtils mMapUtils;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_map_add_msg;
    }

    /**
     * Track line data passed to MapUtils.lineAll; replaced on every initMaps.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();
    /**
     * Track coordinates the map is fitted to after each load.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Footprints as cached, with no placeholders; index i here is index i + 1 in yjList2.
     */
    private List<ImageAllMsgBean> yjList = new ArrayList<>();
    /**
     * Adapter data: the cached footprints with a start placeholder at index 0 and an end
     * placeholder at the last index.
     */
    private List<ImageAllMsgBean> yjList2 = new ArrayList<>();
    private GeoCoder mSearch;
    protected BDLocation mLocation;
    private String userId;

    @Override
    protected void initUI() {
        // The user id is part of the cache key that cleanTravelToLocal uses.
        userId = BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        mMapView = (MapView) findViewById(R.id.mMapView);
        if (mBaiduMap == null) mBaiduMap = mMapView.getMap();
        mSearch = GeoCoder.newInstance();
        mMapView.showZoomControls(false);
        mMapUtils = new MapUtils(mBaiduMap, this);
        // initMap sets the zoom and the marker tap handler; initMaps calls it again after every
        // reload.
        initMap();
        // The back arrow goes through out, so an open detail panel is closed before the screen
        // finishes.
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
            }
        });
        tvAddMsg = (RTextView) findViewById(R.id.tvAddMsg);
        llDh = (RelativeLayout) findViewById(R.id.llDh);
        imgT = (ImageView) findViewById(R.id.imgT);
        imgVideo = (ImageView) findViewById(R.id.imgVideo);
        llFull = (LinearLayout) findViewById(R.id.llFull);
        llBj = (RelativeLayout) findViewById(R.id.llBj);
        llSc = (RelativeLayout) findViewById(R.id.llSc);
        llItem = (LinearLayout) findViewById(R.id.llItem);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        initAdapter();
        llFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
            }
        });
        tvAddMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the request is refused with a toast before any geocoding; otherwise the
                // result arrives in the listener set in initData, which opens the dialog.
                if (!NetUtil.isNetWorkAvailable(MapLocalAddActivity.this)) {
                    ToastUtils.showToast(MapLocalAddActivity.this, "网络不可用，请检查网络");
                    return;
                }
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLngs));
            }
        });
        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the navigation dialog with the address and coordinates of the footprint at
                // the selected index size.
                new DhDialog(MapLocalAddActivity.this, yjList2.get(size).getAddress(), yjList2.get(size).getLatitude(), yjList2.get(size).getLongitude()).show();
            }
        });
        llBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and delete both close the detail panel first, then act on the delId and
                // imageuri that initView set for the selected entry.
                out();
                jumpToEditLoca();
            }
        });
        llSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
                cleanTravelToLocal(delId);
            }
        });
    }

    protected void jumpYjList(Bundle extras) {
        jumpTo(YjListActivity.class, extras);
    }

    /**
     * Reloads the track from the cache when this tag is posted, so the strip and map are rebuilt.
     */
    @Subscriber(tag = "mapLocalDelMap")
    public void mapLocalDelMap(String s) {
        initMaps();
        ToastUtils.showToast(this, "删除成功");
    }

    /**
     * Replaces this screen with MapLocalActivity, passing id "1", and closes this one.
     */
    @Subscriber(tag = "refreshTraver")
    private void refreshTraver(String msg) {
        Bundle bundle1 = new Bundle();

        bundle1.putString("id", "1");
        jumpTo(MapLocalActivity.class, bundle1);
        finish();
    }

    /**
     * Opens the edit screen with the selected footprint's creation time as id and its upload URL;
     * the EditYjMap subscriber reloads this screen whenever that tag is posted.
     */
    public void jumpToEditLoca() {

        Bundle bundle1 = new Bundle();
        bundle1.putString("id", "" + delId);
        bundle1.putString("imgaeUri", imageuri);
        jumpTo(EditLocalYjActivity.class, bundle1);
    }

    /**
     * Removes the selected footprint from the track's stored coordinate list, kept under a key
     * built from the user id and name, where name is delId. The first entry that has a non-empty
     * attachment list and an upload URL equal to imageuri is removed, the list is saved back, and
     * "-1" is posted under mapLocalDel. If the key is absent or nothing matches, the cache stays
     * unchanged and no event is posted.
     */
    protected void cleanTravelToLocal(String name) {
        Log.e("fb_createtime", "" + name);
        if (mACache.getAsString("localCoordinatesList" + userId + name) != null) {
            coordinates1 = (List<AddBean.CoordinatesBean>) GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + name), AddBean.CoordinatesBean.class);
            for (int j = 0; j < coordinates1.size(); j++) {
                if (coordinates1.get(j).getAttachfiles() != null) {
                    for (int i = 0; i < coordinates1.get(j).getAttachfiles().size(); i++) {
                        if (coordinates1.get(j).getUploadurl().equals(imageuri)) {
                            // Stops after the first match, so at most one entry is removed per
                            // call.
                            coordinates1.remove(j);
                            mACache.put("localCoordinatesList" + userId + name, new Gson().toJson(coordinates1));
                            ToastUtils.showToast(this, "删除成功");
                            EventBus.getDefault().post("-1", "mapLocalDel");
                            return;
                        }
                    }
                }
            }

        }
    }

    protected void err() {

    }

    protected void addLineThen() {

    }

    protected void publish() {

    }

    /**
     * Search helper whose result reaches addYj through its clickMaker callback.
     */
    SearchUtils searchUtils = new SearchUtils();

    /**
     * Reloads the data from the cache when this tag is posted.
     */
    @Subscriber(tag = "EditYjMap")
    public void EditYjMap(String string) {
        initMaps();
    }

    /**
     * Searches around the current map centre; when the user picks a result, opens the add screen
     * with the centre as JSON, the last reverse-geocoded address, the picked result and the next
     * entry number.
     */
    public void addYj() {
        searchUtils.search(latLngs);
        searchUtils.clickMaker = new SearchUtils.onClickMaker() {
            @Override
            public void onClickMaker(SearchBean search1) {
                Bundle bundle = new Bundle();
                bundle.putString("latlans", GsonUtil.GsonString(latLngs));
                bundle.putString("address", address);
                // The new entry number is one past the TpID of the last yjList entry; for example,
                // a last TpID of "7" gives 8, and the first footprint of a track gets 1.
                coordinatesSize = yjList.isEmpty() ? 1 : Integer.parseInt(yjList.get(yjList.size() - 1).getTpID()) + 1;
                bundle.putString("search", GsonUtil.GsonString(search1));
                bundle.putString("num", coordinatesSize + "");
                Log.e("fb_addyj", "进入了    " + GsonUtil.GsonString(yjList));
                jumpTo(AddLocalYjActivity.class, bundle);
            }
        };
    }

    private void initAdapter() {


        // The adapter starts on yjList, but initMaps replaces its data with yjList2, so positions
        // in the callbacks below are yjList2 indices.
        adapter = new CommonRecyclerAdapter<ImageAllMsgBean>(this, R.layout.item_map_msg, yjList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final ImageAllMsgBean item, final int position) {
                Log.e("sadsad", "" + yjList + "");
                RTextView tvTitle = helper.getView(R.id.tvTitle);
                RelativeLayout rlImage = helper.getView(R.id.rlImage);
                RImageView image = helper.getView(R.id.image);
                ImageView imageVideo = helper.getView(R.id.imageVideo);
                RTextView tvB = helper.getView(R.id.tvB);
                tvTitle.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
                // Placeholders show a text label instead of a thumbnail.
                if (item.getTpID().equals("起点")) {
                    tvTitle.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    tvTitle.setText("起点");
                }
                if (item.getTpID().equals("终点")) {
                    tvTitle.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    tvTitle.setText("终点");
                }
                imageVideo.setVisibility(View.GONE);
                // Attach type 1 shows the image URL; type 2 shows the cover image plus the video
                // marker.
                if (item.getAttachtype().equals("1")) {

                    showImage(image, item.getImgurl());
                }
                if (item.getAttachtype().equals("2")) {
                    imageVideo.setVisibility(View.VISIBLE);
                    showImage(image, item.getCoverimageurl());
                }
                tvB.setVisibility(View.GONE);
                // The badge marks the selected item, but never the start placeholder (size 0) or
                // the last index (the end placeholder).
                if (size > 0 && size != yjList2.size() - 1 && size == position) {
                    tvB.setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a placeholder only hides the detail panel.
                        if (item.getTpID().equals("起点") || item.getTpID().equals("终点")) {
                            llFull.setVisibility(View.GONE);
                        } else {
                            // A real entry becomes the selection and the line is redrawn with its
                            // TpID, read from yjList at position - 1 because yjList2 has the start
                            // placeholder in front; tapping position 3 highlights the TpID of
                            // yjList entry 2.
                            size = position;
                            mMapUtils.lineAll(httpList, Constants.width, false, 1, Integer.parseInt(yjList.get(position - 1).getTpID()));

                            initView();
                            // Rebinding every item moves the selection badge.
                            adapter.notifyDataSetChanged();
                        }


                    }
                });

            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The cache must exist before initMaps reads from it.
        mACache = ACache.get(this);
        updataYjDialog = new UpdataLocalYjDialog(this);
        // Until the map first moves, the point used for geocoding is the south-west corner of the
        // map's status limit.
        latLngs = mBaiduMap.getMapStatusLimit().southwest;
        initMaps();
        // Every stage of a map move overwrites latLngs with the map target, so after any move it
        // holds the latest centre.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                latLngs = mapStatus.target;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                latLngs = mapStatus.target;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                latLngs = mapStatus.target;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                latLngs = mapStatus.target;
            }
        });
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            /**
             * 反地理编码查询结果回调函数
             *
             * @param result 反地理编码查询结果
             */
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // With no POI in the result, no dialog is shown and address keeps its previous
                // value.
                if (result == null || result.getPoiList() == null || result.getPoiList().size() <= 0) {
                    return;
                }
                // The first POI's name becomes address, which addYj later passes to the add
                // screen; the dialog gets the full address and that name.
                address = result.getPoiList().get(0).getName();
                updataYjDialog.show(result.getAddress(), result.getPoiList().get(0).getName());

            }

            /**
             * 地理编码查询结果回调函数
             *
             * @param result 地理编码查询结果
             */
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }
        });
    }

    private UpdataLocalYjDialog updataYjDialog;

    private int imgNum = 0;
    /**
     * Next entry number, computed in addYj.
     */
    private int coordinatesSize = 0;
    private String address;

    /**
     * Reloads all track data from the cache and rebuilds the strip and map; it needs an "id"
     * string in the intent extras.
     */
    private void initMaps() {


        String asString = mACache.getAsString("httpList");
        String asString1 = mACache.getAsString("points");
        String asString2 = mACache.getAsString("yjList");
        String id = getIntent().getExtras().getString("id");
        Gson gson = new Gson();

        httpList = gson.fromJson(asString, new TypeToken<List<TravelMsgBean.TrajectoryPointSummaryBean>>() {
        }.getType());
        // yjList2 and yjList are parsed separately from the same JSON, so adding placeholders to
        // yjList2 leaves yjList unchanged.
        yjList2 = gson.fromJson(asString2, new TypeToken<List<ImageAllMsgBean>>() {
        }.getType());
        yjList = gson.fromJson(asString2, new TypeToken<List<ImageAllMsgBean>>() {
        }.getType());

        points.clear();
        points = gson.fromJson(asString1, new TypeToken<List<LatLng>>() {
        }.getType());


        Log.e("fb_gson", asString1 + "   " + asString + "    " + asString2);
        ImageAllMsgBean imageAllMsgBean = new ImageAllMsgBean();
        imageAllMsgBean.setTpID("起点");
        imageAllMsgBean.setAttachtype("起点");
        yjList2.add(0, imageAllMsgBean);//起点

        ImageAllMsgBean imageAllMsgBean1 = new ImageAllMsgBean();
        imageAllMsgBean1.setTpID("终点");
        imageAllMsgBean1.setAttachtype("终点");
        yjList2.add(imageAllMsgBean1);//终点

        // An id of "-100", or a list holding only the two placeholders, shows the whole line with
        // nothing selected (-1); with one cached footprint yjList2 has three items, so getSize(id)
        // selects index 1 when that entry's TpID equals id.
        if (id.equals("-100") || yjList2.size() <= 2) {

            llFull.setVisibility(View.GONE);
            mMapUtils.lineAll(httpList, Constants.width, false, 1, -1);
        } else {
            size = getSize(id);
            initView();
        }
        adapter.replaceAll(yjList2);
        // Fitting the map to all points is deferred by 400 ms through a Handler on the current
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapUtils.showAll2(points);
            }
        }, 400);

        initMap();
    }

    /**
     * Selected index in yjList2: 0 is the start placeholder, the last index is the end
     * placeholder, and getSize returns -1 when nothing matches.
     */
    private int size;

    /**
     * Fills the detail panel from yjList2.get(size) and scrolls the strip to it, doing nothing for
     * size 0 or below or when only placeholders exist. Only attach types 1 and 2 set imageuri and
     * delId, which edit and delete use; other types leave them as they were.
     */
    private void initView() {

        if (size > 0 && yjList2.size() > 2) {
            if (yjList2.get(size).getAttachtype().equals("1")) {
                imgVideo.setVisibility(View.GONE);
                showImage(imgT, yjList2.get(size).getImgurl(), R.drawable.ic_app_placeholder);
                imageuri = yjList2.get(size).getUploadurl();
                Log.e("fb_createtimes", yjList2.get(size).getCreatimel());

                delId = yjList2.get(size).getCreatimel();
            }
            if (yjList2.get(size).getAttachtype().equals("2")) {
                imgVideo.setVisibility(View.VISIBLE);
                showImage(imgT, yjList2.get(size).getCoverimageurl(), R.drawable.ic_app_placeholder);
                imageuri = yjList2.get(size).getUploadurl();
                Log.e("fb_createtimes", yjList2.get(size).getCreatimel());

                delId = yjList2.get(size).getCreatimel();
            }
            tvAddress.setText(yjList2.get(size).getAddress());
            if (yjList2.get(size).getDescribe() != null && yjList2.get(size).getDescribe().length() > 0) {
                tvMsg.setText(yjList2.get(size).getDescribe());
                tvMsg.setVisibility(View.VISIBLE);
            } else {
                tvMsg.setVisibility(View.GONE);
            }
            if (size < yjList2.size())
                mRecyclerView.smoothScrollToPosition(size);
        }

    }


    /**
     * Applies the zoom level and handles marker taps: the tapped TpID is looked up in yjList2, a
     * match fills the panel and refreshes the badges, and the panel opens only for a real entry
     * (size > 0).
     */
    private void initMap() {
        mMapUtils.setMapStatus(Constants.zoom);
        mMapUtils.setOnClickMarke(new MapUtils.OnClickMarke() {
            @Override
            public void onClickMarke(int message) {
                size = getSize(message + "");
                if (size != -1)
                    initView();
                adapter.notifyDataSetChanged();
                if (llFull.getVisibility() == View.GONE && size > 0)
                    llFull.setVisibility(View.VISIBLE);
            }

            @Override
            public void aErr() {

            }
        });
        // Without a fix from the Location event, mLocation falls back to Data.mBDLocation.
        if (mLocation == null) {
            mLocation = Data.mBDLocation;
        }
    }

    /**
     * Returns the index in yjList2 of the entry whose TpID equals id, and otherwise -1.
     */
    private int getSize(String id) {
        // The placeholders carry the TpIDs "起点" and "终点", so a numeric id never matches them.
        for (int i = 0; i < yjList2.size(); i++) {
            if (yjList2.get(i).getTpID().equals(id) && yjList2.size() > 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        out();
    }

    /**
     * If the panel is open, closes it and redraws the line with no selection (-1); otherwise
     * finishes the activity.
     */
    private void out() {
        if (llFull.getVisibility() == View.VISIBLE) {
            mMapUtils.lineAll(httpList, Constants.width, false, 1, -1);
            llFull.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private float mCurrentX;

    /**
     * Each heading change is stored and, once a location is known, the my-location marker is
     * redrawn with that heading.
     */
    private void initMyOrientationListener() {
        MyOrientationListener mMyOrientationListener = new MyOrientationListener(this);
        mMyOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
                if (mLocation != null)
                    mMapUtils.initMyLocationData(mCurrentX, mLocation.getLatitude(), mLocation.getLongitude());
            }
        });
        mMyOrientationListener.start();
    }


    /**
     * Ignores null fixes and fixes that arrive before the map view exists; otherwise stores the
     * fix and updates the my-location marker with its direction.
     */
    @Subscriber(tag = "Location")
    public void location(BDLocation mBDLocation) {
        if (mBDLocation == null || mMapView == null) {
            return;
        }
        mLocation = mBDLocation;
        mMapUtils.initMyLocationData(mBDLocation.getDirection(), mBDLocation.getLatitude(), mBDLocation.getLongitude());
    }

    /**
     * Opens the system location settings, with the new-task flag set on the intent.
     */
    @Subscriber(tag = "startgps")
    public void startgps(String str) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

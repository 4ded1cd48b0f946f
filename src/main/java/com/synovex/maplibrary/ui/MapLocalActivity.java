/*
 * Shows a saved local travel track on a Baidu map, with its trail markers listed in a horizontal
 * strip and a detail panel for the selected one. initMaps reads the track, points and markers as
 * JSON from the ACache store, draws them through MapUtils and fills the adapter. Marker taps,
 * strip taps and event-bus messages all set the shared index size and call initView to fill the
 * panel. out() hides the panel and clears the map highlight, or finishes the activity when the
 * panel is already hidden. Deletion rewrites a per-user cached coordinate list keyed by the
 * selected entry's creation time.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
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
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.ImageBean;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.dialog.AddNewYjDialog;
import com.synovex.maplibrary.dialog.DhDialog;
import com.synovex.maplibrary.dialog.UpDataDialog;
import com.synovex.maplibrary.dialog.UpdataLocalYjDialog;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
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

public class MapLocalActivity extends BaseMapActivity {
    private LinearLayout llFull, llItem;
    private RelativeLayout llDh, llBj, llSc;
    private TextView tvMsg, tvAddress;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter adapter;
    private ImageView imgT, imgVideo;
    private MapUtils mMapUtils;
    private RTextView tvYJAdd;
    /**
     * Working copy of the cached coordinate list, reloaded from ACache on each delete attempt.
     */
    List<AddBean.CoordinatesBean> coordinates1 = new ArrayList<>();
    private LatLng latLngs;
    protected BDLocation mLocation;
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();
    /**
     * Marker entries as cached; yjList2 holds the same entries framed by a start and an end
     * placeholder, so index i here is index i + 1 in yjList2.
     */
    private List<ImageAllMsgBean> yjList = new ArrayList<>();
    private List<ImageAllMsgBean> yjList2 = new ArrayList<>();
    private UpDataDialog mUpDataDialog;
    private int imgNum = 0;
    /**
     * Index into yjList2 of the selected entry; -1 when nothing matched, 0 is the start
     * placeholder.
     */
    private int size;
    /**
     * Count of cached entries before the placeholders are added.
     */
    private int coordinatesSize = 0;
    private String userId;
    private GeoCoder mSearch;
    private List<ImageBean> imageList = new ArrayList<>();
    /**
     * Media URL of the selected entry, matched against uploadurl when deleting and passed on when
     * editing.
     */
    private String imageuri;
    ACache mACache;
    private float mCurrentX;
    private UpdataLocalYjDialog updataYjDialog;
    /**
     * Creation time of the selected entry, used as the suffix of the cache key for its coordinate
     * list.
     */
    private String delId;


    @Override
    protected int initLayoutid() {
        return R.layout.activity_map_msg;
    }

    @Override
    protected void initUI() {
        // Created before initMap and before its listener is set below, since tvAddress clicks call
        // reverseGeoCode on it.
        mSearch = GeoCoder.newInstance();
        userId = BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        mMapView = (MapView) findViewById(R.id.mMapView);
        if (mBaiduMap == null) mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mMapUtils = new MapUtils(mBaiduMap, MapLocalActivity.this);
        initMap();

        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
            }
        });

        tvYJAdd = findViewById(R.id.tvYJAdd);
        llDh = findViewById(R.id.llDh);
        imgT = findViewById(R.id.imgT);
        imgVideo = findViewById(R.id.imgVideo);
        llFull = findViewById(R.id.llFull);
        llBj = findViewById(R.id.llBj);
        llSc = findViewById(R.id.llSc);
        llItem = findViewById(R.id.llItem);
        tvMsg = findViewById(R.id.tvMsg);
        tvAddress = findViewById(R.id.tvAddress);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);


        initAdapter();

        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Results without address details are ignored. The address fields are taken from
                // the result, the coordinates from the entry still selected, and the name from the
                // panel text.
                if (result == null || result.getAddressDetail() == null) return;
                WebBean mWebBean = new WebBean();
                mWebBean.setAddress(result.getAddress());
                mWebBean.setLatitude(String.valueOf(yjList2.get(size).getLatitude()));
                mWebBean.setLongitude(String.valueOf(yjList2.get(size).getLongitude()));
                mWebBean.setInterestingname(tvAddress.getText().toString());
                mWebBean.setCountry(result.getAddressDetail().countryName);
                mWebBean.setArea(result.getAddressDetail().district);
                mWebBean.setProvince(result.getAddressDetail().province);
                mWebBean.setCity(result.getAddressDetail().city);
                jumWeb(mWebBean);
            }
        });

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse geocodes the selected entry's coordinates; the answer arrives in the
                // listener above.
                LatLng lng = new LatLng(yjList2.get(size).getLatitude(),
                        yjList2.get(size).getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lng));
            }
        });
        llFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
            }
        });

        tvYJAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "-1" on the "saveGJ" tag and closes the screen.
                EventBus.getDefault().post("-1", "saveGJ");
                finish();
            }
        });


        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DhDialog(MapLocalActivity.this, yjList2.get(size).getAddress(), yjList2.get(size).getLatitude(),
                        yjList2.get(size).getLongitude()).show();
            }
        });

        llBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel first, so the map highlight is cleared before leaving for the
                // editor.
                out();
                jumpToEditLoca();
            }
        });

        llSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
                // Uses the delId that initView stored for the selected entry.
                cleanTravelToLocal(delId);
            }
        });

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                bundle.putString("yjList", gson.toJson(yjList));
                bundle.putString("id", "");
                // size - 1 turns the yjList2 index into a yjList index, because the start
                // placeholder takes slot 0.
                bundle.putInt("size", size - 1);
                jumpYjList(bundle);
            }
        });

    }

    /**
     * Protected hook so a subclass can change where the marker list opens.
     */
    protected void jumpYjList(Bundle bundle) {
        jumpTo(YjListActivity.class, bundle);
    }

    /**
     * Reloads everything after a delete has been confirmed elsewhere.
     */
    @Subscriber(tag = "mapLocalDelMap")
    public void mapLocalDelMap(String createdtime) {
        initMaps();
        ToastUtils.showToast(this, "删除成功");
    }

    @Subscriber(tag = "refreshTraver")
    private void refreshTraver(String mstring) {
        initMaps();
        // Selects the entry whose TpID is the last index of yjList, e.g. five entries give TpID
        // "4".
        size = getSize(coordinatesSize - 1 + "");
        initView();
        ToastUtils.showToast(this, "添加成功");
    }


    protected void addLineThen() {

    }

    public void jumpToEditLoca() {
        Bundle bundle = new Bundle();
        bundle.putString("id", delId + "");
        bundle.putString("imgaeUri", imageuri);
        Log.e("fb_imageurl", imageuri);
        jumpTo(EditLocalYjActivity.class, bundle);
    }

    protected void cleanTravelToLocal(String delId) {
        Log.e("fb_createtime", delId + "");
        // Returns quietly when no list is cached for this user and creation time.
        if (mACache.getAsString("localCoordinatesList" + userId + delId) == null) return;
        coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + delId),
                AddBean.CoordinatesBean.class);
        for (int i = 0; i < coordinates1.size(); i++) {
            if (coordinates1.get(i).getAttachfiles() == null) continue;
            for (int n = 0; n < coordinates1.get(i).getAttachfiles().size(); n++) {
                // Matches on the coordinate's uploadurl against imageuri, and only for coordinates
                // that have attachfiles. Removes the first match, saves the list back, and returns
                // at once, so the loop never runs on past the shifted indexes.
                if (coordinates1.get(i).getUploadurl().equals(imageuri)) {
                    coordinates1.remove(i);
                    String s = new Gson().toJson(coordinates1);
                    mACache.put("localCoordinatesList" + userId + delId, s);
                    ToastUtils.showToast(this, "删除成功");
                    // Listeners on "mapLocalDel" are told about the removal.
                    EventBus.getDefault().post("-1", "mapLocalDel");
                    return;
                }
            }
        }

    }

    @Subscriber(tag = "EditYjMap")
    public void EditYjMap(String string) {
        initMaps();

    }


    protected void publish() {

    }

    public void addYj() {
        new AddNewYjDialog(this).show();
    }

    private void initAdapter() {
        adapter = new CommonRecyclerAdapter<ImageAllMsgBean>(this, R.layout.item_map_msg, yjList) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onUpdate(BaseAdapterHelper helper, final ImageAllMsgBean item, final int position) {
                // Rows are bound from yjList2, so position includes the start placeholder.
                Log.e("sadsad", "" + GsonUtil.GsonString(yjList2));
                RTextView tvTitle = helper.getView(R.id.tvTitle);
                RelativeLayout rlImage = helper.getView(R.id.rlImage);
                RImageView image = helper.getView(R.id.image);
                ImageView imageVideo = helper.getView(R.id.imageVideo);
                RTextView tvB = helper.getView(R.id.tvB);
                tvTitle.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);

                // Placeholder rows show only a text label and hide the image block.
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
                // Attach type "1" shows the image URL; type "2" shows the cover image plus a video
                // badge.
                if (item.getAttachtype().equals("1"))
                    showImage(image, item.getImgurl());
                if (item.getAttachtype().equals("2")) {
                    imageVideo.setVisibility(View.VISIBLE);
                    showImage(image, item.getCoverimageurl());
                }
                tvB.setVisibility(View.GONE);
                // The badge marks the selected row, but never the start (size 0) or the end (last
                // index) placeholder.
                if (size > 0 && size != yjList2.size() - 1 && size == position)
                    tvB.setVisibility(View.VISIBLE);


                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击起点或终点时收起详情
                        if (item.getTpID().equals("起点") || item.getTpID().equals("终点")) {
                            llFull.setVisibility(View.GONE);
                            return;
                        }
                        // The tapped row becomes the selection. The map then highlights its TpID,
                        // taken from yjList at position - 1; the TpID must parse as an integer or
                        // parseInt throws.
                        size = position;
                        mMapUtils.lineAll(httpList, Constants.width, false, 1, Integer.parseInt(yjList.get(position - 1).getTpID()));
                        mMapUtils.addlineDMakerAlls(yjList, Integer.parseInt(yjList.get(position - 1).getTpID()));
                        initView();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // The cache must exist before initMaps and cleanTravelToLocal read from it.
        mACache = ACache.get(this);
        updataYjDialog = new UpdataLocalYjDialog(this);
        initMaps();
    }

    private void initMaps() {
        String httpList1 = mACache.getAsString("httpList");
        String points1 = mACache.getAsString("points");
        String yjList1 = mACache.getAsString("yjList");
        // The intent must carry an "id" extra: "-100" keeps the panel closed, and any other value
        // is parsed as the yjList2 index to open.
        String s = getIntent().getExtras().getString("id");
        Gson gson = new Gson();
        this.httpList = gson.fromJson(httpList1, new TypeToken<List<TravelMsgBean.TrajectoryPointSummaryBean>>() {
        }.getType());
        // Parsed a second time rather than copied, so adding placeholders to yjList2 leaves yjList
        // unchanged.
        this.yjList2 = gson.fromJson(yjList1, new TypeToken<List<ImageAllMsgBean>>() {
        }.getType());
        this.yjList = gson.fromJson(yjList1, new TypeToken<List<ImageAllMsgBean>>() {
        }.getType());
        coordinatesSize = yjList.size();
        points.clear();
        this.points = gson.fromJson(points1, new TypeToken<List<LatLng>>() {
        }.getType());
        Log.e("fb_gson", points1 + "   " + httpList1 + "    " + yjList1);
        if (yjList.size() > 0) {
            // This lookup runs before the placeholders are added, so the index is relative to the
            // raw list.
            size = getSize(yjList.get(yjList.size() - 1).getTpID());
        } else {
            size = -1;
        }

        ImageAllMsgBean startBean = new ImageAllMsgBean();
        startBean.setTpID("起点");
        startBean.setAttachtype("起点");
        yjList2.add(0, startBean);

        ImageAllMsgBean endBean = new ImageAllMsgBean();
        endBean.setTpID("终点");
        endBean.setAttachtype("终点");
        yjList2.add(endBean);

        // With only the two placeholders there is nothing to show, so the panel stays hidden.
        if (s.equals("-100") || yjList2.size() <= 2)
            llFull.setVisibility(View.GONE);
        else {
            size = Integer.parseInt(s);
            initView();
        }
        // -1 draws the whole track and every marker with none highlighted.
        mMapUtils.lineAll(httpList, Constants.width, false, 1, -1);
        mMapUtils.addlineDMakerAlls(yjList, -1);
        adapter.replaceAll(yjList2);
        // Fits the camera to all points 400 ms later rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapUtils.showAll2(points);
            }
        }, 400);

        // Re-registers the marker listener and map zoom on every reload.
        initMap();


    }


    private void initView() {
        Log.e("fb_bb", size + "");
        // Does nothing for the start placeholder or a missing selection (size of 0 or below), or
        // when no real entries exist.
        if (size > 0 && yjList2.size() > 2) {
            if (yjList2.get(size).getAttachtype().equals("1")) {
                imgVideo.setVisibility(View.GONE);
                showImage(imgT, yjList2.get(size).getImgurl(), R.drawable.ic_app_placeholder);
                // For images the delete match is the upload URL; for videos below it is the cover
                // image URL.
                imageuri = yjList2.get(size).getUploadurl();
                Log.e("fb_createtimes", yjList2.get(size).getCreatimel());
                delId = yjList2.get(size).getCreatimel();
            }
            if (yjList2.get(size).getAttachtype().equals("2")) {
                imgVideo.setVisibility(View.VISIBLE);
                showImage(imgT, yjList2.get(size).getCoverimageurl(),R.drawable.ic_app_placeholder);
                imageuri = yjList2.get(size).getCoverimageurl();
                Log.e("fb_createtimes", GsonUtil.GsonString(yjList2));
                delId = yjList2.get(size).getCreatimel();
            }
            tvAddress.setText(yjList2.get(size).getAddress());
            // A null or empty description hides the text view rather than showing a blank line.
            if (yjList2.get(size).getDescribe() == null || yjList2.get(size).getDescribe().length() <= 0) {
                tvMsg.setVisibility(View.GONE);
            } else {
                tvMsg.setText(yjList2.get(size).getDescribe());
                tvMsg.setVisibility(View.VISIBLE);
            }

            // Keeps the strip scrolled to the selected row.
            if (size < yjList2.size())
                mRecyclerView.smoothScrollToPosition(size);
        }
    }

    private void initMap() {
        mMapUtils.setMapStatus(Constants.zoom);

        mMapUtils.setOnClickMarke(new MapUtils.OnClickMarke() {
            @Override
            public void onClickMarke(int id) {

                // A marker id is looked up as a TpID string, e.g. id 3 selects the entry whose
                // TpID is "3".
                size = getSize(String.valueOf(id));
                mMapUtils.addlineDMakerAlls(yjList, id);
                if (size != -1)
                    initView();
                adapter.notifyDataSetChanged();
                // Reopens a hidden panel only for a real entry (size above 0).
                if (llFull.getVisibility() == View.GONE && size > 0)
                    llFull.setVisibility(View.VISIBLE);

            }

            @Override
            public void aErr() {

            }
        });

        // Falls back to the last location held in Data until a "Location" event arrives.
        if (mLocation == null)
            mLocation = Data.mBDLocation;

    }

    /**
     * Linear search returning the first yjList2 index whose TpID equals the string, or -1.
     */
    private int getSize(String timeString) {
        for (int i = 0; i < yjList2.size(); i++) {
            if (!yjList2.get(i).getTpID().equals(timeString) || yjList2.size() <= 0)
                continue;
            return i;
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // Back closes the detail panel before it closes the screen.
        out();
    }


    /**
     * Empty here; subclasses receive the geocoded place to open.
     */
    protected void jumWeb(WebBean mWebBean) {

    }


    private void out() {
        if (llFull.getVisibility() == View.VISIBLE) {
            // Clears the highlight by redrawing everything with -1.
            mMapUtils.lineAll(httpList, Constants.width, false, 1, -1);
            mMapUtils.addlineDMakerAlls(yjList, -1);
            llFull.setVisibility(View.GONE);
        } else finish();
    }

    /**
     * 开启图标旋转
     */
    private void initMyOrientationListener() {
        MyOrientationListener mMyOrientationListener = new MyOrientationListener(MapLocalActivity.this);
        mMyOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // Each compass change redraws the location marker with the new heading, but only
                // once a location is known.
                mCurrentX = x;
                if (mLocation != null)
                    mMapUtils.initMyLocationData(mCurrentX, mLocation.getLatitude(), mLocation.getLongitude());

            }
        });
        mMyOrientationListener.start();
    }


    @Subscriber(tag = "Location")
    public void location(BDLocation location) {
        // Location events that arrive before the map view exists are dropped.
        if (location == null || mMapView == null)
            return;
        this.mLocation = location;
        mMapUtils.initMyLocationData(location.getDirection(), location.getLatitude(), location.getLongitude());
    }

    @Subscriber(tag = "startgps")
    public void startgps(String string) {
        // Opens the system location settings; FLAG_ACTIVITY_NEW_TASK starts them in their own
        // task.
        Intent mIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    /**
     * Empty hook for subclasses.
     */
    protected void err() {

    }


}

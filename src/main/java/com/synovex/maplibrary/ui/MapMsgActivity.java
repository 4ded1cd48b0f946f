/*
 * Shows one recorded trip on a Baidu map, with its footprints (photo or video points) in a
 * horizontal strip and a detail panel for the selected one. Track points and footprints are read
 * as JSON from the ACache store. yjList2 wraps the footprints in a start and an end placeholder,
 * and the shared index size selects within it. Strip taps, marker taps and the launching intent
 * all set size and then call initView to fill the panel. The map is redrawn with the chosen
 * footprint passed to MapUtils. EventBus messages reload the data after an add or delete
 * elsewhere.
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.NumResBean;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.dialog.AddNewYjDialog;
import com.synovex.maplibrary.dialog.DhDialog;
import com.synovex.maplibrary.dialog.UpdataYjDialog;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MapMsgActivity extends BaseMapActivity{

    /**
     * Index into yjList2 of the selected footprint, or -1 from getSize when no ID matched;
     * initView only fills the panel when it is above 0, which excludes the start placeholder.
     */
    private int size;
    private UpdataYjDialog updataYjDialog;
    private RelativeLayout llDh;
    private ImageView imgT;
    private ImageView imgVideo;
    /**
     * Detail panel for the selected footprint; while it is visible, back and the top-bar back
     * close it instead of finishing the activity.
     */
    private LinearLayout llFull;
    private RelativeLayout llSc;
    private RelativeLayout llBj;
    private LinearLayout llItem;
    private TextView tvMsg;
    private TextView tvAddress;
    //点
    private LatLng latLngs;

    ACache mACache;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter adapter;
    private RTextView tvYJAdd;


    //行驶轨迹
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList=new ArrayList<>();
    private List<LatLng> points=new ArrayList<>();
    /**
     * Footprints exactly as cached, used for drawing markers and for the list screen.
     */
    private List<ImageAllMsgBean> yjList=new ArrayList<>();
    /**
     * Same footprints with a start placeholder at index 0 and an end placeholder last, so a
     * footprint at yjList index i sits at index i + 1 here and in the strip adapter.
     */
    private List<ImageAllMsgBean> yjList2=new ArrayList<>();

    protected BDLocation mLocation;
    private float mCurrentX;
    private MapUtils mMapUtils;

    //逆地理编码
    private GeoCoder mSearch;

    /**
     * Footprint ID the edit and delete buttons act on, set whenever a footprint is selected.
     */
    private String delId;
    @Override
    protected int initLayoutid() {
        return R.layout.activity_map_msg;
    }
    @Override
    protected void initUI() {
        // Created before the listener is attached below; the reverse-geocode answer arrives later,
        // in onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mMapView = (MapView) findViewById(R.id.mMapView);
        mACache = ACache.get(this);
        // Keeps a map instance that is already assigned and otherwise takes it from the view,
        // because MapUtils needs it in the next step.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        mMapView.showZoomControls(false);//放大和缩小
        mMapUtils = new MapUtils(mBaiduMap, this);
        initMap();

        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                out();
            }
        });
        tvYJAdd = (RTextView) findViewById(R.id.tvYJAdd);
        tvYJAdd.setText("+ 加印迹");
        llDh = (RelativeLayout) findViewById(R.id.llDh);
        imgT = (ImageView) findViewById(R.id.imgT);
        imgVideo = (ImageView) findViewById(R.id.imgVideo);
        llFull = (LinearLayout) findViewById(R.id.llFull);
        llSc = (RelativeLayout) findViewById(R.id.llSc);
        llBj = (RelativeLayout) findViewById(R.id.llBj);
        llItem = (LinearLayout) findViewById(R.id.llItem);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        initAdapter();
        //成功后的回调
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A missing result, any error code or a missing address detail silently drops the
                // tap, so jumWeb never runs for it.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                        || result.getAddressDetail() == null) {
                    return;
                }
                WebBean webBean=new WebBean();
                webBean.setAddress(result.getAddress());
                // Coordinates come from the currently selected footprint, not from the geocoder,
                // so size must still point at the footprint whose address was tapped.
                webBean.setLatitude(""+yjList2.get(size).getLatitude());
                webBean.setLongitude(""+yjList2.get(size).getLongitude());

                webBean.setInterestingname(tvAddress.getText().toString());
                webBean.setCountry(result.getAddressDetail().countryName);
                webBean.setArea(result.getAddressDetail().district);
                webBean.setProvince(result.getAddressDetail().province);
                webBean.setCity(result.getAddressDetail().city);
                jumWeb(webBean);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse-geocodes the selected footprint's position; the answer is handled by the
                // listener registered above.
                LatLng latLng=new LatLng(yjList2.get(size).getLatitude(),yjList2.get(size).getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });
        llFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the panel clears the map and redraws the whole track and all markers
                // with -1 passed in place of a footprint ID.
                if (llFull.getVisibility() == View.VISIBLE) {
                    mBaiduMap.clear();
                    //绘制线
                    mMapUtils.lineAll(httpList, Constants.width, false, 1, -1);
                    //marker的点
                    mMapUtils.addlineDMakerAlls(yjList, -1);
                    llFull.setVisibility(View.GONE);
                }
            }
        });

        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the navigation dialog for the selected footprint's address and
                // coordinates.
                new DhDialog(MapMsgActivity.this, yjList2.get(size).getAddress(), yjList2.get(size).getLatitude(), yjList2.get(size).getLongitude()).show();
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson=new Gson();
                Bundle bundle=new Bundle();
                // The list screen receives the plain footprint list as JSON, so the strip index is
                // shifted back by one; for example size 2 (second footprint) becomes yjList index
                // 1.
                bundle.putString("yjList", gson.toJson(yjList));
                bundle.putString("id", "");
                bundle.putInt("size", size - 1);
                jumpYjList(bundle);
            }
        });
        tvYJAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add screen is opened with the ID "-100" rather than the ID of an existing
                // footprint.
                bundle.putString("id", -100 + "");
                jumpTo(MapMsgAddActivity.class, bundle);
            }
        });
        llBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("fb_id",delId);
                Bundle bundle = new Bundle();
                // Passes the ID of the selected footprint to the edit screen.
                bundle.putString("id", delId + "");
                jumpTo(EditYjActivity.class, bundle);
            }
        });
        llSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed first, or the activity finished if the panel is already
                // hidden, and the delete request is then sent for the selected ID.
                out();
                delTp(delId);
            }
        });
        Log.e("fb_userid", mACache.getAsString("") + "    " + mACache.getAsString("userId"));
        // The add, edit and delete controls are shown only when the cached userId string equals
        // the other cached value read here; a null userId would throw on equals.
        if (mACache.getAsString("userId").equals(mACache.getAsString(""))) {
            tvYJAdd.setVisibility(View.VISIBLE);
            llBj.setVisibility(View.VISIBLE);
            llSc.setVisibility(View.VISIBLE);
        } else {
            tvYJAdd.setVisibility(View.GONE);
            llBj.setVisibility(View.GONE);
            llSc.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the delete request for one footprint. On a positive result count it tells other
     * screens through the delTpRefresh event and drops every matching entry from yjList; yjList2
     * and the strip are refreshed through the delTpRefreshMap subscriber.
     */
    private void delTp(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("imprint_id", "" + id);//int  印迹Id
        post("track.imprint.del", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean data) {
                if(data==null)return;
                if(data.getNumber_result_response()==null)return;
                // A null response, a null inner response or a count of 0 or less leaves the local
                // list untouched and shows no message.
                if (data.getNumber_result_response().getNumber_result() > 0) {
                    EventBus.getDefault().post("-1", "delTpRefresh");
                    Log.e("fb_yjsize", yjList.size()+"     "+ GsonUtil.GsonString(yjList));
                    // Compares IDs as strings; each matching entry is removed and a success toast
                    // is shown for each removal.
                    for (int i = 0; i < yjList.size(); i++) {
                        if (id.equals(yjList.get(i).getTpID())) {
                            yjList.remove(i);
                            ToastUtils.showToast(MapMsgActivity.this, "删除成功");
                            Log.e("fb_yjsize", yjList.size()+"     "+ GsonUtil.GsonString(yjList));
                        }
                    }
                }
            }

            @Override
            public void error(String result) {

            }
        });

    }

    /**
     * Finishes this screen when another screen posts the closeAdd event.
     */
    @Subscriber(tag = "closeAdd")
    private void closeAdd(String string) {
        finish();
    }

    /**
     * After a footprint is added elsewhere, rebuilds both lists and the map from the cache and
     * confirms with a toast.
     */
    @Subscriber(tag = "AddNewYjresh")
    private void addNewYjs(String string) {
        initYJ();
        ToastUtils.showToast(this, "添加成功");
    }

    protected void jumpYjList(Bundle bundle) {
        jumpTo(YjListActivity.class, bundle);
    }

    /**
     * Reloads from the cache after a delete so that yjList2, the strip and the markers match
     * yjList again.
     */
    @Subscriber(tag = "delTpRefreshMap")
    public void delTpRefreshMap(String string) {
        initYJ();
    }

    private void initAdapter() {
        // Binds the strip to yjList2 (through replaceAll in initYJ). Placeholders show a text
        // title, type "1" shows the image URL and type "2" shows the cover image with a video
        // icon.
        adapter = new CommonRecyclerAdapter<ImageAllMsgBean>(this, R.layout.item_map_msg, yjList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper holder, final ImageAllMsgBean item, final int position) {
                Log.e("sadsad", yjList+"");
                RTextView tvTitle = holder.getView(R.id.tvTitle);
                RelativeLayout rlImage = holder.getView(R.id.rlImage);
                RImageView image = holder.getView(R.id.image);
                ImageView imageVideo = holder.getView(R.id.imageVideo);
                RTextView tvB = holder.getView(R.id.tvB);
                tvTitle.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
                // Placeholders are recognised by their special ID and show only their title
                // instead of an image.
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
                // The attach type is compared with equals, so it must not be null; placeholders
                // carry their own title as the type, so neither branch runs for them.
                if (item.getAttachtype().equals("1")) {
                    showImage(image, item.getImgurl());
                }
                if (item.getAttachtype().equals("2")) {
                    imageVideo.setVisibility(View.VISIBLE);
                    showImage(image, item.getCoverimageurl());
                }
                tvB.setVisibility(View.GONE);
                // The marker under the card appears only on the selected position, and never for
                // index 0 (start) or the last index (end placeholder); for example with 5 entries
                // it can show only at 1 to 3.
                if (size > 0) {
                    if (size != yjList2.size() - 1) {
                        if (size == position) {
                            tvB.setVisibility(View.VISIBLE);
                        }
                    }
                }
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a placeholder only hides the panel and leaves the selection
                        // unchanged.
                        if (item.getTpID().equals("起点") || item.getTpID().equals("终点")) {
                            llFull.setVisibility(View.GONE);
                        } else {
                            // Because yjList2 is shifted by one, yjList.get(position - 1) is this
                            // same item. Its ID goes through Integer.parseInt, so it must be
                            // numeric or the tap throws NumberFormatException.
                            size = position;
                            delId = item.getTpID();
                            //绘制线
                            mMapUtils.lineAll(httpList, Constants.width, false, 1, Integer.parseInt(yjList.get(position - 1).getTpID()));
                            //marker的点
                            mMapUtils.addlineDMakerAlls(yjList, Integer.parseInt(yjList.get(position - 1).getTpID()));
                            if (size < 0) {
                                size = 1;
                            }
                            initView();
                            // Rebinds every card so that the marker under the card moves to the
                            // new selection.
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
        updataYjDialog = new UpdataYjDialog(this);
        getList();
        initYJ();
        // The footprint tapped on the detail screen opens in the panel.
        size = getSize(getIntent().getExtras().getString("id"));
        // The intent must carry extras with an "id" string. A match above index 0 opens the panel
        // on that footprint; no match (-1) or the start placeholder leaves only the map.
        if (size > 0) {
            initView();
            llFull.setVisibility(View.VISIBLE);
        }
    }
    public void addYj() {
        new AddNewYjDialog(MapMsgActivity.this).show();
    }

    private void getList() {
        // Restores the track points and the plain coordinate list cached by another screen; Gson
        // returns null for a missing entry.
        String httpList=mACache.getAsString("httpList");
        String points=mACache.getAsString("points");
        Gson gson=new Gson();
        this.httpList=gson.fromJson(httpList,new TypeToken<List<TravelMsgBean.TrajectoryPointSummaryBean>>() {
        }.getType());
        this.points=gson.fromJson(points,new TypeToken<List<LatLng>>() {
        }.getType());
    }
    private void initYJ( ){
        Gson gson=new Gson();
        String yjList=mACache.getAsString("yjList");
        // Both lists are parsed separately from the same JSON, so changes to one do not affect the
        // other.
        yjList2=gson.fromJson(yjList,new TypeToken<List<ImageAllMsgBean>>() {
        }.getType());
        this.yjList=gson.fromJson(yjList,new TypeToken<List<ImageAllMsgBean>>() {
        }.getType());
        Log.e("fb_yj", GsonUtil.GsonString(this.yjList));
        // Adds the start and end placeholders only to yjList2; for 3 cached footprints the strip
        // then has 5 entries, indexes 0 to 4.
        ImageAllMsgBean imageAllMsgBean = new ImageAllMsgBean();
        imageAllMsgBean.setTpID("起点");
        imageAllMsgBean.setAttachtype("起点");
        yjList2.add(0, imageAllMsgBean);
        ImageAllMsgBean imageAllMsgBean2 = new ImageAllMsgBean();
        imageAllMsgBean2.setTpID("终点");
        imageAllMsgBean2.setAttachtype("终点");
        yjList2.add(imageAllMsgBean2);
        // Replaces the strip contents, hides the panel and clears the map, so any earlier
        // selection is dropped on reload.
        adapter.replaceAll(yjList2);
        llFull.setVisibility(View.GONE);
        Log.e("fb_yjasdsadsa", GsonUtil.GsonString(this.yjList));

        // The track line is drawn at once with -1 passed in place of a footprint ID; the
        // zoom-to-fit and the markers follow after the 400 ms delay below.
        mBaiduMap.clear();
        //绘制线
        mMapUtils.lineAll(httpList, Constants.width, false, 1, -1);
        //marker的点
        new Handler().postDelayed(new Runnable() {
            // Runs on the UI thread after the delay, fitting the view to the cached points and
            // adding a marker for each footprint in yjList.
            public void run() {
                mMapUtils.showAll2(points);
                mMapUtils.addlineDMakerAlls(MapMsgActivity.this.yjList, -1);
            }
        }, 400);

    }

    private void initView() {
        // Both bounds are checked first, so -1, the start placeholder and indexes past the end
        // never reach the get calls below.
        if (size > 0) {
            if (yjList2.size() > size) {
                // Type "1" loads the image into the panel and type "2" loads the cover image and
                // shows the video icon; each updates delId. Any other type leaves delId as it was.
                if (yjList2.get(size).getAttachtype().equals("1")) {
                    imgVideo.setVisibility(View.GONE);
                    showImage(imgT, yjList2.get(size).getImgurl(), R.drawable.ic_app_placeholder);
                    Log.e("fb_yjlist", GsonUtil.GsonString(yjList2));
                    delId = yjList2.get(size).getTpID();
                }
                if (yjList2.get(size).getAttachtype().equals("2")) {
                    imgVideo.setVisibility(View.VISIBLE);
                    showImage(imgT, yjList2.get(size).getCoverimageurl(), R.drawable.ic_app_placeholder);
                    delId = yjList2.get(size).getTpID();
                }
                // The address and description are set for every index that passes the guard; an
                // empty or null description hides the text line.
                tvAddress.setText(yjList2.get(size).getAddress());
                if (yjList2.get(size).getDescribe() != null && yjList2.get(size).getDescribe().length() > 0) {
                    tvMsg.setText(yjList2.get(size).getDescribe());
                    tvMsg.setVisibility(View.VISIBLE);
                } else {
                    tvMsg.setVisibility(View.GONE);
                }
                if (size < yjList2.size()) {
                    mRecyclerView.smoothScrollToPosition(size);
                }

            }
        }
    }


    private void initMap() {
        mMapUtils.setMapStatus(Constants.zoom);
        // Marker taps give a numeric footprint ID, which is turned back into a yjList2 index by
        // string comparison. The panel opens only when the match is above 0, while markers and
        // cards are redrawn even when no match is found.
        mMapUtils.setOnClickMarke(new MapUtils.OnClickMarke() {
            @Override
            public void onClickMarke(int id) {
                size = getSize(id + "");
                initView();
                //marker的点
                mMapUtils.addlineDMakerAlls(yjList, id);
                adapter.notifyDataSetChanged();
                if (llFull.getVisibility() == View.GONE) {
                    if (size > 0) {
                        llFull.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void aErr() {

            }
        });
        // Falls back to the location held in Data when no location update has arrived yet.
        if (mLocation == null) {
            mLocation = Data.mBDLocation;
        }
    }

    private int getSize(String id) {
        // Linear search by ID string that returns the first match; for example with [start, "7",
        // "9", end], id "9" gives 2, and an unknown id gives -1. Entries with a null ID are
        // skipped.
        for (int i = 0; i < yjList2.size(); i++) {
            if (yjList2.get(i).getTpID() != null) {
                if (yjList2.get(i).getTpID().equals(id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        out();
    }

    /**
     * Shared back handling: the first press closes an open panel and resets the map highlight, and
     * the next press finishes the activity.
     */
    private void out() {
        if (llFull.getVisibility() == View.VISIBLE) {
            //绘制线
            mMapUtils.lineAll(httpList, Constants.width, false, 1, -1);
            //marker的点
            mMapUtils.addlineDMakerAlls(yjList, -1);
            llFull.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    private void initMyOrientationListener() {
        // Feeds each heading change, together with the last known position, into the my-location
        // overlay; nothing is drawn until a location is known.
        MyOrientationListener myOrientationListener = new MyOrientationListener(MapMsgActivity.this);
        myOrientationListener.setOnOrientationListener(
                new MyOrientationListener.OnOrientationListener() {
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

    protected void err() {
    }

    protected void publish() {
    }

    protected void addLineThen() {
    }

    /**
     * Receives the address bundle built from the reverse-geocode result; it does nothing here and
     * can be overridden.
     */
    protected void jumWeb(WebBean webBean) {
    }

    @Subscriber(tag = "Location")
    public void location(BDLocation bdLocation) {
        // Updates the my-location overlay with the reported direction and coordinates, and stores
        // the fix for orientation updates.
        if (bdLocation != null && mMapView != null) {
            this.mLocation = bdLocation;
            mMapUtils.initMyLocationData(bdLocation.getDirection(), bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    @Subscriber(tag = "startgps")
    public void startgps(String message) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings screen is started as a new task with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

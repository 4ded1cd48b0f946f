/*
 * Shows one recorded trajectory. initData reads the trajectory id from the intent extras, and
 * getData loads its detail (name, owner, distance, time, speed, points and attachments) and draws
 * the route. When the trajectory has imprints, getYjData pages through them to fill the imprint
 * list and the map markers. The route points, the raw point list and a flattened media list are
 * kept in fields and written to ACache under points, httpList and yjList before each jump to the
 * map, navigation, planning or add screens. Click handlers store latitude, longitude and address
 * just before a reverse geocode, and the geocode listener reads those fields back. EventBus
 * subscribers reload the detail after edits or deletions, and the favourite and follow states each
 * come from their own request and are toggled locally on success.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.GuanZhuStatusBean;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.NumResBean;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.data.YjAllBean;
import com.synovex.maplibrary.dialog.DelYjDialog;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.dialog.TravelYjHintDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.synovex.maplibrary.view.SpannableFoldTextView;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * initLayoutid, initUI and initData are overrides, and post, jumpTo, showImage and mBaiduMap are
 * inherited from BaseMapActivity. Several protected methods near the end have empty bodies here,
 * so a subclass can supply login, sharing, profile, web and list navigation.
 */
public class TravelMsgActivity extends BaseMapActivity {

    private TextureMapView mMapView;

    private TextView tvKm;
    private TextView tvTime;
    private TextView tvBat;
    private LinearLayout llFX;
    private LinearLayout llSC;
    private LinearLayout llXJ;
    private LinearLayout llGH;
    private MapUtils mMapUtils;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter adapter;
    protected Bitmap mapBitmap;
    private LinearLayout llYj;
    /**
     * These hold the most recent reverse-geocode click. Each address click handler sets them,
     * together with address, just before calling mSearch.reverseGeoCode, and the result listener
     * copies them into the WebBean.
     */
    private double latitude, longitude;
    private String address;
    private GeoCoder mSearch;
    private float mCurrentX;
    protected BDLocation mLocation;
    /**
     * Holds the imprint id captured when an item's more icon is tapped. travelYjHintDialog later
     * uses it to edit or delete that imprint.
     */
    private int delId;
    private TextView tvStartName;
    private TextView tvStopName;
    private ImageView image;
    private TextView tvUserName;
    private TextView tvMsgTime;
    private SpannableFoldTextView tvDescribeName;
    /**
     * Set by the AddNewYjActivity and refreshDetil subscribers. After the next imprint page
     * response, getYjData posts AddNewYjresh once and clears the flag.
     */
    private boolean isAdd = false;
    /**
     * Holds the route as map coordinates, rebuilt from httpList in getData. Index 0 is the start
     * and the last index is the end, which the start and stop name clicks rely on.
     */
    private List<LatLng> points = new ArrayList<>();
    private String km;
    private String httpUserName;
    /**
     * Owner's user id as a string. It is sent in the follow requests and compared with userid to
     * hide the follow icon on the viewer's own trajectory.
     */
    private String httpUserID;
    private String httpUserAvatar;
    ACache mACache;
    /**
     * Signed-in user id, read from ACache key locus_user_id in initData and on every onResume.
     * When it is null or empty, the guarded clicks call toLogin instead.
     */
    String userid;
    /**
     * True when the icon should offer to follow. getGzStatus stores the inverse of the server's
     * followed flag, so a tap while true sends follow.add and a tap while false sends
     * follow.remove.
     */
    private boolean isGuanZhu = false;
    private RelativeLayout yjRety;
    RTextView tvYJAdd;
    private NetDialog mNetDialog;
    private ImageView imageGz;
    private List<YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean> tList = new ArrayList<>();
    /**
     * Raw point list from the detail response, replaced by reference on each getData. Every jump
     * that caches it first checks that it is non-empty.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();
    private TextView tvTravelName;
    /**
     * Trajectory id from the launching intent's id extra. It is sent as tj_i_d or object_i_d in
     * every request here, so it must be set before getData or getSC run.
     */
    private String id_2;
    private LinearLayout gjMsg;
    private RTextView tvYJAdds;
    /**
     * Blocks further follow-icon taps while a follow or unfollow request is pending. Both
     * callbacks of each request set it back to true.
     */
    private boolean isGZClick = true;
    private RecyclerView touchRecy;
    private CommonRecyclerAdapter touchAdapter;
    /**
     * Imprints accumulated across pages and bound to adapter; it is cleared when page 1 arrives.
     */
    private List<YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean> list = new ArrayList<>();
    /**
     * Attachments of the trajectory itself, shown in touchRecy. Its size picks both the grid
     * column count and the image view each cell uses.
     */
    private   List<TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean> touchList = new ArrayList<>();
    /**
     * Owner id of the loaded trajectory, as a string. It is compared with userid to show
     * owner-only controls, such as the add-imprint buttons and the more icon on each imprint.
     */
    private String oldUserid;
    private  TextView tvSC;
    /**
     * Whether the trajectory is in the viewer's favourites. getSC sets it, shoucang flips it on
     * success, and initSCView draws it.
     */
    private boolean isSC=false;
    /**
     * True only after a detail response carried a trajectory detail; false after empty or failed
     * responses. The top-right share button works only while it is true, and that branch of
     * getData also assigns oldUserid.
     */
    private boolean isDataNull = false;
    private View v1;
    @Override
    protected int initLayoutid() {
        return R.layout.activity_travel_msg;
    }
    /**
     * Flat media list built on the last imprint page, with one entry per attachment of every
     * imprint. It feeds the map markers and is cached under yjList.
     */
    private List<ImageAllMsgBean> yjList = new ArrayList<>();
    /**
     * Running total of imprints across pages. Its size is compared with the server's total item
     * count to decide whether to fetch another page.
     */
    private List<YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean> list1=new ArrayList<>();
    @Override
    protected void initUI() {
        // ACache is obtained first because click handlers, initData and getData all read and write
        // it.
        mACache = ACache.get(this);
        mMapView = findViewById(R.id.mMapView);
        // An existing mBaiduMap is kept; only otherwise is the TextureMapView's map taken. This
        // way MapUtils and the listeners below share one map.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        //地图初始化
        mMapView.showZoomControls(false);
        mMapUtils = new MapUtils(mBaiduMap, this);
        tvTravelName = findViewById(R.id.tvTravelName);
        touchRecy=findViewById(R.id.touchRecy);
        v1=findViewById(R.id.v1);
        tvStartName = findViewById(R.id.tvStartName);
        tvYJAdds = findViewById(R.id.tvYJAdds);
        yjRety=findViewById(R.id.yjRety);
        gjMsg=findViewById(R.id.gjMsg);
        tvStopName = findViewById(R.id.tvStopName);
        tvUserName = findViewById(R.id.tvUserName);
        tvMsgTime = findViewById(R.id.tvMsgTime);
        tvYJAdd = findViewById(R.id.tvYJAdd);
        image = findViewById(R.id.image);
        llYj = findViewById(R.id.llYj);
        tvKm = findViewById(R.id.tvKm);
        tvTime = findViewById(R.id.tvTime);
        tvBat = findViewById(R.id.tvBat);
        llNull = findViewById(R.id.llNull);
        imageGz = findViewById(R.id.imageGz);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvSC=findViewById(R.id.tv_1);
        llSC=findViewById(R.id.ll_1);
        llXJ=findViewById(R.id.ll_2);
        llGH=findViewById(R.id.ll_3);
        llFX=findViewById(R.id.ll_4);
        // Vertical scrolling is disabled on this layout manager, so the imprint list does not
        // scroll on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setFocusable(false);
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thisFinish();
            }
        });
        // Both the imprint section and the first add button start hidden. getData shows llYj when
        // imprints exist, and getYjData decides on the add button once all pages are in.
        llYj.setVisibility(View.GONE);
        tvYJAdd.setVisibility(View.GONE);
        // The adapters are created here, before initData can trigger getData, whose callbacks call
        // adapter and touchAdapter methods.
        initAdapter();
        initMap();
        tvDescribeName = findViewById(R.id.tvDescribeName);
        llSC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favourite toggling needs a signed-in user and ignores a second tap that comes in
                // quick succession.
                if (TextUtils.isEmpty(userid)) {
                    toLogin();
                    return;
                }
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                shoucang();
            }
        });
        tvYJAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userid)) {
                    toLogin();
                    return;
                }
                if (httpList == null || httpList.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                // The route, raw points and media list go through ACache rather than the bundle.
                // The bundle only carries id -100, the same value a plain map tap sends, while a
                // marker tap sends its position instead.
                Gson gson=new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points",gson.toJson(points));
                mACache.put("httpList",gson.toJson(httpList));
                mACache.put("yjList",gson.toJson(yjList));
                bundle.putString("id","-100");
                jumpMapAddMsg(bundle);
            }
        });
        // Same flow as tvYJAdd. getData shows this button only when the viewer owns the
        // trajectory.
        tvYJAdds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userid)) {
                    toLogin();
                    return;
                }
                if (httpList == null || httpList.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                Gson gson=new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points",gson.toJson(points));
                mACache.put("httpList",gson.toJson(httpList));
                mACache.put("yjList",gson.toJson(yjList));
                bundle.putString("id","-100");

                jumpMapAddMsg(bundle);
            }
        });

        // One GeoCoder serves every address click. Its listener reads latitude, longitude and
        // address from the fields, so a result is paired with whatever the latest click stored.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A result without an address or address detail is dropped, and nothing opens.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddress() == null
                        || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                // The WebBean combines the geocoded address and region names with the clicked
                // coordinates and displayed name, then goes to the jumWeb hook.
                WebBean bean = new WebBean();
                Log.e("fb_address",reverseGeoCodeResult.getAddress());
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
        // The start name geocodes the first route point.
        tvStartName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                address = tvStartName.getText().toString();
                // This assumes points is non-empty. An empty list is turned away above.
                LatLng dian_3 = new LatLng(points.get(0).latitude,
                        points.get(0).longitude);
                longitude = points.get(0).longitude;
                latitude = points.get(0).latitude;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(dian_3));
            }
        });
        tvStopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                address = tvStopName.getText().toString();
                // The stop name uses the last route point. With a single point, start and stop
                // resolve to the same coordinate.
                LatLng dian_3 = new LatLng(points.get(points.size() - 1).latitude,
                        points.get(points.size() - 1).longitude);
                longitude = points.get(points.size() - 1).longitude;
                latitude = points.get(points.size() - 1).latitude;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(dian_3));
            }
        });
        llXJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userid)) {
                    toLogin();
                    return;
                }
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                if (httpList == null || httpList.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                // While Data.locus is non-zero, only a toast is shown, so navigation does not open
                // during a recording.
                if(Data.locus!=0){
                    ToastUtils.showToast(TravelMsgActivity.this,"正在记录轨迹，请停止保存后继续");
                }else {
                    Gson gson=new Gson();
                    mACache.put("points",gson.toJson(points));
                    mACache.put("httpList",gson.toJson(httpList));
                    Bundle bundle = new Bundle();
                    bundle.putString("id","" + id_2);

                    // The spoken text uses one of two Data templates, chosen by whether imprints
                    // are listed. {0} becomes the distance, {2} the imprint count and {3} the
                    // media count; for example, km 12.3, 4 imprints and 7 media put those three
                    // numbers into the text.
                    if(adapter.getData().size()>0){
                        bundle.putString("msg",Data.voice_totaldistance.replace("{0}",km)
                                .replace("{2}",""+adapter.getData().size())
                                .replace("{3}",""+yjList.size()));
                    }else
                    {
                        bundle.putString("msg",Data.voice_distance.replace("{0}",km)
                                .replace("{2}",""+adapter.getData().size())
                                .replace("{3}",""+yjList.size()));
                    }
                    jumpXun(bundle);
                }
            }
        });
        llGH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userid)) {
                    toLogin();
                    return;
                }
                if (httpList == null || httpList.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                if (points == null || points.size() < 1) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                // Unlike the favourite and navigation handlers, this one runs the double-click
                // check after the data checks.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                Gson gson=new Gson();
                Bundle bundle = new Bundle();
                bundle.putString("id","" + id_2);
                mACache.put("points",gson.toJson(points));
                mACache.put("httpList",gson.toJson(httpList));
                jumpGh(bundle);
            }
        });
        llFX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userid)) {
                    toLogin();
                    return;
                }
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // share receives true when the viewer owns the trajectory. While oldUserid is
                // still null, the equals call returns false.
                if(userid.equals(oldUserid)){
                    share(id_2,true);
                }else{
                    share(id_2,false);
                }
            }
        });
        findViewById(R.id.imgTopRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isDataNull){
                    if (TextUtils.isEmpty(userid)) {
                        toLogin();
                        return;
                    }
                    if(NoDoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    // oldUserid is set here because isDataNull becomes true in the same getData
                    // branch that assigns it.
                    if(oldUserid.equals(userid)){
                        share(id_2,true);
                    }else{
                        share(id_2,false);
                    }
                }else{
                    ToastUtils.showToast(TravelMsgActivity.this,"数据错误");
                }
            }
        });
        // The distance, time and speed figures share one font loaded from the app's assets.
        tvKm.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN Condensed Bold.ttf"));
        tvTime.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN Condensed Bold.ttf"));
        tvBat.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN Condensed Bold.ttf"));
        //跳转到个人主页
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpUserMsg(httpUserID);
            }
        });
        // The empty listener makes the no-data view clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        llNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        llNull.setVisibility(View.GONE);
    }
    /**
     * Opens the navigation screen with the bundle built in the llXJ handler: the trajectory id
     * plus the voice message.
     */
    protected void jumpXun(Bundle bundle) {
        jumpTo(XunActivity.class, bundle);
    }
    /**
     * Opens the planning screen with the trajectory id. The points and raw list were cached just
     * before this call.
     */
    protected void jumpGh(Bundle bundle) {
        jumpTo(GuihuaActivity.class, bundle);
    }

    private void initAdapter() {
        // Every cell takes the same branch, because the choice depends on touchList.size() and
        // matches the column count getData chose. For example, 6 items use touch_image3 in 3
        // columns, 4 items use touch_image2 in 2 columns, and 1 item uses touch_image1.
        touchAdapter = new CommonRecyclerAdapter<TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean>(
                this, R.layout.item_layout_touch,touchList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean item, final int position) {
                RImageView touch_image1 = (RImageView) helper.getView(R.id.touch_image1);
                RImageView touch_image2 = (RImageView) helper.getView(R.id.touch_image2);
                RImageView touch_image3 = (RImageView) helper.getView(R.id.touch_image3);
                RImageView touch_image4 = (RImageView) helper.getView(R.id.touch_image4);
                // Tapping any cell opens the attachment list, passing the whole touchList as JSON
                // and the tapped position as id.
                helper.getView(R.id.llIten).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Gson gson=new Gson();
                        Bundle bundle = new Bundle();
                        bundle.putString("touchList",gson.toJson(touchList));
                        bundle.putString("id",""+position);
                        bundle.putInt("size",-1);
                        jumpYjacList(bundle);

                    }
                });
                if(touchList.size()>0){
                    // Divisibility by 3, 5, 7 or 8 is tested before evenness. So 10 takes the
                    // three-column branch through 5, and 16 takes it through 8.
                    if (touchList.size() % 3 == 0 || touchList.size() % 5 == 0
                            || touchList.size() % 7 == 0 || touchList.size() % 8 == 0) {
                        showImage(touch_image3,item.getImg_url());
                        touch_image1.setVisibility(View.GONE);
                        touch_image2.setVisibility(View.GONE);
                        touch_image3.setVisibility(View.VISIBLE);
                        touch_image4.setVisibility(View.GONE);
                    } else {
                        if (touchList.size() % 2 == 0) {
                            showImage(touch_image2,item.getImg_url());
                            touch_image1.setVisibility(View.GONE);
                            touch_image3.setVisibility(View.GONE);
                            touch_image2.setVisibility(View.VISIBLE);
                            touch_image4.setVisibility(View.GONE);
                        } else {
                            // In the single-column case, photos (type 1) show img_url and videos
                            // (type 2) show their cover. Any other type leaves the visibilities a
                            // recycled view already had.
                            if(item.getAttach_type() == 1){
                                showImage(touch_image1,item.getImg_url());
                                touch_image3.setVisibility(View.GONE);
                                touch_image2.setVisibility(View.GONE);
                                touch_image1.setVisibility(View.VISIBLE);
                                touch_image4.setVisibility(View.GONE);
                            }else  if(item.getAttach_type() == 2){
                                showImage(touch_image1,item.getCover_img_url());
                                touch_image3.setVisibility(View.GONE);
                                touch_image2.setVisibility(View.GONE);
                                touch_image1.setVisibility(View.VISIBLE);
                                touch_image4.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

        };
        adapter = new CommonRecyclerAdapter<YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean>(
                this, R.layout.item_travel_msg, list) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean item, final int position) {
                RTextView tvNum = (RTextView) helper.getView(R.id.tvNum);
                TextView tvName = (TextView) helper.getView(R.id.tvName);
                RTextView tvHint = (RTextView) helper.getView(R.id.tvHint);
                ImageView imageMore = (ImageView) helper.getView(R.id.imageMore);
                ImageView image = (ImageView) helper.getView(R.id.image);
                ImageView imageVideo = (ImageView) helper.getView(R.id.imageVideo);
                TextView tvMsg = (TextView) helper.getView(R.id.tvMsg);
                TextView tvItemTime = (TextView) helper.getView(R.id.tvTime);
                final TextView tvAddress = (TextView) helper.getView(R.id.tvAddress);
                tvHint.setVisibility(View.GONE);
                // An imprint without an introduction gets a generic title and its 1-based number;
                // for example, position 0 shows 1. An imprint with an introduction hides the
                // number.
                if (item.getIntroduction() == null) {
                    tvNum.setText("" + (position + 1));
                    tvNum.setVisibility(View.VISIBLE);
                    tvName.setText("印迹点");
                } else {
                    tvName.setText(item.getIntroduction());
                    tvNum.setVisibility(View.GONE);
                }
                // oldUserid is already set when items are bound, because getYjData is only started
                // from getData's success after it is assigned.
                if (oldUserid.equals(userid)) {
                    imageMore.setVisibility(View.VISIBLE);
                } else {
                    imageMore.setVisibility(View.INVISIBLE);
                }
                if (item.getAttach_list() != null) {
                    if (item.getAttach_list().getAttach_summary() != null) {
                        if (item.getAttach_list().getAttach_summary().size() > 0) {
                            // Only the first attachment decides the thumbnail: photos use img_url,
                            // anything else uses its cover. A video adds the play overlay, and a
                            // photo with a positive total shows the count badge.
                            if(item.getAttach_list().getAttach_summary().get(0).getAttach_type()==1){
                                showImage(image, item.getAttach_list().getAttach_summary().get(0).getImg_url(), R.drawable.ic_app_placeholder);
                            }else{
                                showImage(image, item.getAttach_list().getAttach_summary().get(0).getCover_img_url(), R.drawable.ic_app_placeholder);
                            }
                            imageVideo.setVisibility(View.GONE);
                            if (item.getAttach_list().getAttach_summary().get(0).getAttach_type() == 2) {
                                imageVideo.setVisibility(View.VISIBLE);
                            }
                            if (item.getAttach_list().getAttach_summary().get(0).getAttach_type() == 1) {
                                if(item.getAttach_total_item()>0){
                                    tvHint.setVisibility(View.VISIBLE);
                                    tvHint.setText(""+item.getAttach_total_item());
                                }
                            }
                        }
                    }
                }
                tvMsg.setVisibility(View.GONE);
                if (item.getDescription() != null) {
                    if(item.getDescription().length()>0){
                        tvMsg.setVisibility(View.VISIBLE);
                        tvMsg.setText(item.getDescription());
                    }
                }
                tvAddress.setText(item.getInterestname());
                tvItemTime.setText(LocusUtils.getDateToString(item.getCreate_time()));
                // Tapping the address geocodes this imprint's own coordinates through the shared
                // mSearch listener.
                tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        address = tvAddress.getText().toString();
                        LatLng dian_3 = new LatLng(item.getLatitude(), item.getLongitude());
                        longitude = item.getLongitude();
                        latitude = item.getLatitude();
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(dian_3));
                    }
                });
                imageMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // delId is stored before the hint dialog opens, so travelYjHintDialog
                        // knows which imprint to act on.
                        delId = item.getImprint_id();
                        new TravelYjHintDialog(TravelMsgActivity.this).show();
                    }
                });

                helper.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored until yjList has entries, and getYjData only fills it
                        // on its last page.
                        if(yjList==null){
                            return;
                        }
                        if(yjList.size()<1){
                            return;
                        }
                        Gson gson=new Gson();
                        Bundle bundle = new Bundle();
                        bundle.putString("yjList",gson.toJson(yjList));
                        bundle.putString("id","" + item.getImprint_id());
                        bundle.putInt("size",-1);
                        jumpYjList(bundle);
                    }
                });
            }
        };

    }

    /**
     * After the trajectory is edited, the whole detail is reloaded.
     */
    @Subscriber(tag = "EditTravelActivity")
    public void EditTravelActivity(String s) {
        getData();
    }

    /**
     * Opens the attachment list screen with the touchList JSON, the tapped position and size -1.
     */
    protected void jumpYjacList(Bundle bundle) {
        jumpTo(YjListActtchActivity.class, bundle);
    }

    //地图初始化
    private void initMap() {

        // A marker tap passes the marker position as id, while a blank map tap sends -100. Both
        // need loaded points and cache the three lists first.
        mMapUtils.setMapStatus(Constants.zoom);
        mMapUtils.setOnClickMarke(new MapUtils.OnClickMarke() {
            @Override
            public void onClickMarke(int position) {
                if (null == httpList || 1 > httpList.size()) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                if (null == points || 1 > points.size()) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                Gson gson=new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points",gson.toJson(points));
                mACache.put("httpList",gson.toJson(httpList));
                mACache.put("yjList",gson.toJson(yjList));
                bundle.putString("id","" + position);
                jumpMapMsg(bundle);
            }
            @Override
            public void aErr() {
            }
        });
        // Falls back to the globally stored location when no Location event has arrived yet.
        if (null == mLocation) {
            mLocation = Data.mBDLocation;
        }
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (null == httpList || 1 > httpList.size()) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                if (null == points || 1 > points.size()) {
                    ToastUtils.showToast(TravelMsgActivity.this,"暂无数据");
                    return;
                }
                Gson gson=new Gson();
                Bundle bundle = new Bundle();
                mACache.put("points",gson.toJson(points));
                mACache.put("httpList",gson.toJson(httpList));
                mACache.put("yjList",gson.toJson(yjList));
                bundle.putString("id","-100");
                jumpMapMsg(bundle);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }
    /**
     * Opens the map detail screen. The three lists have already been put into ACache by each
     * caller.
     */
    protected void jumpMapMsg(Bundle bundle) {
        jumpTo(MapMsgActivity.class, bundle);
    }

    /**
     * Opens the add-imprint map screen, which both add buttons reach with id -100.
     */
    void jumpMapAddMsg(Bundle bundle) {
        jumpTo(MapMsgAddActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // Without extras, nothing is requested and id_2 stays null. With extras, the loading
        // dialog is created once and the detail and favourite requests are posted.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                id_2 = bundle.getString("id");
                mACache.put("traverId",id_2);
                if(null==mNetDialog){
                    mNetDialog = new NetDialog(this, "数据请求中...");
                    mNetDialog.show();
                }
                getData();
                getSC();
            }
        }
        // userid is read from the cache after both requests have been posted.
        userid = mACache.getAsString("locus_user_id");
        imageGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isGZClick) {
                    return;
                }
                if (userid == null || userid.length() < 1) {
                    toLogin();
                    return;
                }
                // The flag goes false before the request, so repeated taps are ignored until a
                // callback resets it.
                isGZClick = false;
                if (isGuanZhu) {
                    httpGuanZhu();
                } else {
                    httpQuXiaoGuanZhu();
                }
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The id is also stored under tjid, alongside the traverId entry written in initData.
        map.put("tj_i_d", "" + id_2);
        mACache.put("tjid", id_2);
        post("track.get.detail", map, new HttpCallback<TravelMsgBean>() {
            @Override
            public void success(TravelMsgBean bean) {
                if(null!=bean) {
                    if(null!=bean.getGet_trajectory_detail_response()) {
                        if(null!=bean.getGet_trajectory_detail_response().getTrajectory_detail()) {
                            TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean TrajectoryDetail = bean.getGet_trajectory_detail_response().getTrajectory_detail();
                            // When a detail is present, the no-data view is hidden and data is
                            // marked present before the header is filled.
                            llNull.setVisibility(View.GONE);
                            isDataNull = true;
                            if (TrajectoryDetail.getTrajectoryname() != null) {
                                tvTravelName.setText(TrajectoryDetail.getTrajectoryname());
                            }
                            if (TrajectoryDetail.getTrajectorydescribe() != null) {
                                tvDescribeName.setText(TrajectoryDetail.getTrajectorydescribe());
                            }
                            oldUserid = String.valueOf(TrajectoryDetail.getUserid());
                            mACache.put("userId", oldUserid);
                            mACache.put("",userid);
                            Log.e("fb_userid",oldUserid+"   "+userid);
                            // The second add button is shown only to the owner. A null userid
                            // makes equals return false and hides it.
                            if(oldUserid.equals(userid)){
                                tvYJAdds.setVisibility(View.VISIBLE);
                            }else{
                                tvYJAdds.setVisibility(View.GONE);
                            }
                            tvStartName.setText(TrajectoryDetail.getStartpointremark());
                            tvStopName.setText(TrajectoryDetail.getEndpointremark());
                            tvUserName.setText(TrajectoryDetail.getUser().getReal_name());
                            httpUserName = TrajectoryDetail.getUser().getReal_name();
                            httpUserAvatar = TrajectoryDetail.getUser().getAvatar();
                            httpUserID = "" + TrajectoryDetail.getUser().getUser_id();
                            // initGz is called here because httpUserID has just been set; before
                            // this point initGz returns early.
                            initGz();
                            if (TextUtils.isEmpty(TrajectoryDetail.getUser().getAvatar())) {
                                showImage(image, "https://avatar-cdn.example/default-150x150.png");
                            } else {
                                showImage(image, TrajectoryDetail.getUser().getAvatar());
                            }
                            tvMsgTime.setText(TrajectoryDetail.getCreatetime().replaceAll("T", " "));
                            // The distance is divided by 1000.0 before formatting; for example,
                            // 12345 becomes 12.345 ahead of getMOneyKeepOne. The same string is
                            // kept in km for the voice message.
                            tvKm.setText(LocusUtils.getMOneyKeepOne("" + TrajectoryDetail.getDistance() / 1000.0));
                            km=LocusUtils.getMOneyKeepOne("" + TrajectoryDetail.getDistance() / 1000.0);
                            // Type 4 hides the time and speed panel and its divider. Otherwise,
                            // usetime must parse as a long or parseLong throws, and speed is
                            // multiplied by 3.6 (for example, 5 becomes 18) before formatting.
                            if(TrajectoryDetail.getTrajectorytype()==4){
                                gjMsg.setVisibility(View.GONE);
                                v1.setVisibility(View.GONE);
                            }else{
                                tvTime.setText(LocusUtils.getTime(Long.parseLong(TrajectoryDetail.getUsetime())));
                                tvBat.setText(LocusUtils.getMOneyKeepOne("" + TrajectoryDetail.getSpeed() * 3.6));
                            }
                            // When the point list is missing, points and httpList keep their
                            // earlier contents and the map is not refitted.
                            if(null == TrajectoryDetail.getTrajectory_point_list() || null == TrajectoryDetail.getTrajectory_point_list().getTrajectory_point_summary()){
                            }else{
                                // points is cleared and rebuilt alongside httpList, so index i of
                                // both refers to the same point. Coordinates arrive as strings,
                                // and Double.valueOf throws on non-numeric text; showAll then fits
                                // the map to the route.
                                points.clear();
                                httpList = TrajectoryDetail.getTrajectory_point_list().getTrajectory_point_summary();
                                for (TravelMsgBean.TrajectoryPointSummaryBean trajectoryPointSummary : httpList) {
                                    points.add(new LatLng(Double.valueOf(trajectoryPointSummary.getLatitude()), Double.valueOf(trajectoryPointSummary.getLongitude())));
                                }
                                mMapUtils.showAll(points);
                            }
                            if(TrajectoryDetail.getImprint_total()>0){
                                // 从第1页起，getYjData 自己接着取后面的页
                                getYjData(1);
                                llYj.setVisibility(View.VISIBLE);
                            }else{
                                // With no imprints, the lists and adapter are emptied. After 350
                                // ms, the empty yjList is cached, delTpRefreshMap is posted and
                                // the route is drawn without markers.
                                yjList.clear();
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson=new Gson();
                                        yjList.clear();
                                        mACache.put("yjList",gson.toJson(yjList));
                                        EventBus.getDefault().post("-1", "delTpRefreshMap");
                                        mMapUtils.lineAll(httpList, Constants.width, false,1);
                                    }
                                },350);
                            }
                            // The grid's column count follows the attachment count: divisible by
                            // 3, 5, 7 or 8 gives 3 columns, otherwise even gives 2, otherwise 1.
                            // For example, 6 gives 3, 4 gives 2 and 11 gives 1. With no
                            // attachments, both touchList and the adapter are emptied.
                            if(TrajectoryDetail.getAttach_list().getAttach_summary()!=null &&TrajectoryDetail.getAttach_list().getAttach_summary().size()>0){
                                touchList.clear();
                                touchList.addAll(TrajectoryDetail.getAttach_list().getAttach_summary());
                                if(touchList.size()>0){
                                    if (touchList.size() % 3 == 0 || touchList.size() % 5 == 0
                                            || touchList.size() % 7 == 0 || touchList.size() % 8 == 0) {
                                        GridLayoutManager manager = new GridLayoutManager(TravelMsgActivity.this, 3);
                                        touchRecy.setLayoutManager(manager);
                                        touchRecy.setAdapter(touchAdapter);
                                    }else{
                                        if (touchList.size() % 2 == 0) {
                                            GridLayoutManager manager = new GridLayoutManager(TravelMsgActivity.this, 2);
                                            touchRecy.setLayoutManager(manager);
                                            touchRecy.setAdapter(touchAdapter);
                                        }else{
                                            GridLayoutManager manager = new GridLayoutManager(TravelMsgActivity.this, 1);
                                            touchRecy.setLayoutManager(manager);
                                            touchRecy.setAdapter(touchAdapter);
                                        }
                                    }
                                }else{
                                    touchList.clear();
                                    touchAdapter.clear();
                                }
                                // The new items are pushed after the layout manager and adapter
                                // are set.
                                touchAdapter.replaceAll(touchList);
                            }else{
                                touchList.clear();
                                touchAdapter.clear();
                            }
                            // Each outcome of the request, including the error callback, dismisses
                            // the loading dialog.
                            mNetDialog.dismiss();
                        }else{
                            llNull.setVisibility(View.VISIBLE);
                            isDataNull = false;
                            mNetDialog.dismiss();
                        }
                    }else{
                        llNull.setVisibility(View.VISIBLE);
                        isDataNull = false;
                        mNetDialog.dismiss();
                    }
                }else {
                    llNull.setVisibility(View.VISIBLE);
                    isDataNull = false;
                    mNetDialog.dismiss();
                }

            }

            @Override
            public void error(String message) {
                // A failed request shows the no-data view and turns off the top-right share.
                llNull.setVisibility(View.VISIBLE);
                isDataNull = false;
                mNetDialog.dismiss();
            }
        }, false);
    }
    private LinearLayout llNull;
    /**
     * Takes a map snapshot asynchronously. mapBitmap stays at its previous value until the
     * callback delivers the bitmap.
     */
    protected void saveBitMap() {
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                mapBitmap = bitmap;
            }
        });
    }

    @Subscriber(tag = "refrshTravel")
    public void RefrshTravel(String s) {
        getData();
    }

    /**
     * Opens the trajectory editor for this id.
     */
    @Subscriber(tag = "travelBj")
    public void TravelBj(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("id","" + id_2);
        jumpAdd(bundle);
    }

    /**
     * Deletes the whole trajectory. id_2 must be numeric, or parseInt throws.
     */
    @Subscriber(tag = "travelSc")
    public void TravelSc(String s) {
        del(Integer.parseInt(id_2));
    }

    /**
     * After an imprint is deleted elsewhere, both the detail and the favourite state are reloaded.
     */
    @Subscriber(tag = "delTpRefresh")
    public void delTpRefresh(String s) {
        getData();
        getSC();
    }

    protected void jumpAdd(Bundle bundle) {
        jumpTo(EditTravelActivity.class, bundle);
    }
    /**
     * Asks the add screen to close, then reloads. isAdd makes getYjData post AddNewYjresh after
     * the next page.
     */
    @Subscriber(tag = "AddNewYjActivity")
    public void AddNewYjActivity(String s) {
        EventBus.getDefault().post("-1", "closeAdd");
        isAdd=true;
        getData();
    }
    @Subscriber(tag = "refreshDetil")
    public void refreshDetil(String s) {
        isAdd=true;
        getData();
    }
    /**
     * 删除
     */
    private void del(int tjID) {
        Map<String, String> map = new HashMap<>();
        map.put("tj_i_d", "" + tjID);
        // On a positive result, deleteTravel is broadcast and this screen finishes. A zero or null
        // result, or an error, leaves the screen open without a message.
        post("guiji.trajectory.delete", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean bean) {
                if(null!=bean){
                    if(null!=bean.getNumber_result_response()){
                        int result = bean.getNumber_result_response().getNumber_result();
                        if(result>0){
                            EventBus.getDefault().post("-1", "deleteTravel");
                            finish();
                        }
                    }
                }
            }

            @Override
            public void error(String message) {

            }
        });

    }

    /**
     * Dispatches on the code: -1 opens the imprint editor for delId, -2 shows the delete
     * confirmation, and -3 deletes delId. Any other code does nothing.
     */
    public void travelYjHintDialog(String s) {
        if (s.equals("-1")) {
            Bundle bundle = new Bundle();
            bundle.putString("id","" + delId);
            jumpTo(EditYjActivity.class, bundle);
        }
        if (s.equals("-2")) {
            new DelYjDialog(this).show();
        }
        if (s.equals("-3")) {
            delTp(delId);
        }
    }

    @Subscriber(tag = "GuihuaActivity")
    public void GuihuaActivity(String s) {
        // Any value except -1 closes this screen.
        if (!s.equals("-1")) {
            finish();
        }
    }

    /**
     * 删除印迹点
     */
    private void delTp(int tpID) {
        Map<String, String> map = new HashMap<>();
        map.put("imprint_id", "" + tpID);
        post("track.imprint.del", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean bean) {
                if(null!=bean){
                    if(null!=bean.getNumber_result_response()){
                        int result = bean.getNumber_result_response().getNumber_result();
                        if(result>0){
                            // If the deleted imprint was the only one listed, the imprint section
                            // and add button are hidden before the reload.
                            if (list.size() == 1) {
                                llYj.setVisibility(View.GONE);
                                tvYJAdd.setVisibility(View.GONE);
                            }
                            getData();
                        }
                    }
                }
            }

            @Override
            public void error(String message) {

            }
        });

    }

    /**
     * Fetches one 20-item page of imprints and chains to the next page while fewer than the total
     * have arrived. For example, a total of 45 loads pages 1, 2 and 3, reaching 20, 40 and 45
     * imprints.
     */
    private void getYjData(final int page) {
        // Page 1 resets the running lists, so a reload does not duplicate imprints or media.
        if(page==1){
            list1.clear();
            yjList.clear();
        }
        Map<String, String> map = new HashMap<>();
        map.put("tj_i_d", "" + id_2);
        map.put("page_num", "" + page);
        map.put("page_size", "20");
        post("track.attach.by.tjid.list.get", map, new HttpCallback<YjAllBean>() {
            @Override
            public void success(YjAllBean bean) {
                if(null!=bean){
                    if(null!=bean.getGet_trajectory_attachlist_ByTjID_response()){
                        if(null!=bean.getGet_trajectory_attachlist_ByTjID_response().getImprint_list()){
                            if(null!=bean.getGet_trajectory_attachlist_ByTjID_response().getImprint_list().getImprint_summary()){
                                list1.addAll(bean.getGet_trajectory_attachlist_ByTjID_response().getImprint_list().getImprint_summary());
                                // list 跟 list1 一样按页累加，第1页时清空
                                if (page == 1) {
                                    list.clear();
                                }
                                for (int i = 0; i < bean.getGet_trajectory_attachlist_ByTjID_response().getImprint_list().getImprint_summary().size(); i++) {
                                    Log.e("fb_response", GsonUtil.GsonString(bean.getGet_trajectory_attachlist_ByTjID_response().getImprint_list().getImprint_summary().get(i)));
                                    list.add(bean.getGet_trajectory_attachlist_ByTjID_response().getImprint_list().getImprint_summary().get(i));
                                }
                                Log.e("fb_ada", GsonUtil.GsonString(list));
                                // The adapter is refilled with every imprint received so far,
                                // after each page.
                                adapter.replaceAll(list);
                                mRecyclerView.setAdapter(adapter);
                                tList.clear();
                                tList.addAll(bean.getGet_trajectory_attachlist_ByTjID_response().getImprint_list().getImprint_summary());
                                // list1 grows only when a page carries a summary list. While more
                                // imprints remain, the next page is requested and the final-page
                                // work in the else branch is skipped.
                                if(list1.size()<bean.getGet_trajectory_attachlist_ByTjID_response().getTotal_item()){
                                    getYjData(page+1);
                                }else{
                                    // On the last page, the first add button is shown only to the
                                    // owner. If either id is null, both buttons are hidden.
                                    if (userid == null || oldUserid==null) {
                                        tvYJAdd.setVisibility(View.GONE);
                                        tvYJAdds.setVisibility(View.GONE);
                                    } else {
                                        if (userid.equals(oldUserid)) {
                                            tvYJAdd.setVisibility(View.VISIBLE);
                                        } else {
                                            tvYJAdd.setVisibility(View.GONE);
                                            tvYJAdds.setVisibility(View.GONE);
                                        }
                                    }
                                    // Flattens every attachment of every imprint into yjList,
                                    // copying the imprint's place, coordinates, description, id
                                    // and time into each entry. For example, one imprint with two
                                    // photos and one with a video give three entries, and the
                                    // video entry uses its cover as its image.
                                    for (YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean imageAllMsg : list1) {
                                        if(null!=imageAllMsg.getAttach_list()){
                                            if(imageAllMsg.getAttach_list().getAttach_summary()!=null &&imageAllMsg.getAttach_list().getAttach_summary().size()>0){
                                                List<YjAllBean.GetTrajectoryAttachlistByTjIDResponseBean.ImprintListBean.ImprintSummaryBean.AttachListBean.AttachSummaryBean> attachList = imageAllMsg.getAttach_list().getAttach_summary();
                                                for (int i = 0; i < attachList.size(); i++) {
                                                    ImageAllMsgBean imagebeans = new ImageAllMsgBean();
                                                    imagebeans.setAttachtype(""+attachList.get(i).getAttach_type());
                                                        if(attachList.get(i).getAttach_type()==2) {
                                                            imagebeans.setImgurl(attachList.get(i).getCover_img_url());
                                                            imagebeans.setVideoid(attachList.get(i).getVideo_id());
                                                            imagebeans.setVideourl(attachList.get(i).getVideo_url());
                                                            imagebeans.setCoverimageurl(attachList.get(i).getCover_img_url());
                                                        }else{
                                                            imagebeans.setImgurl(attachList.get(i).getImg_url());

                                                        }
                                                    imagebeans.setAddress(imageAllMsg.getInterestname());
                                                    imagebeans.setLatitude(imageAllMsg.getLatitude());
                                                    imagebeans.setLongitude(imageAllMsg.getLongitude());
                                                    imagebeans.setDescribe(imageAllMsg.getDescription());
                                                    imagebeans.setTpID("" + imageAllMsg.getImprint_id());
                                                    imagebeans.setRecordtime(LocusUtils.getDateToString(imageAllMsg.getCreate_time()));
                                                    imagebeans.setHttpUserAvatar(httpUserAvatar);
                                                    imagebeans.setHttpUserName(httpUserName);
                                                    Log.e("fb_imagebeans", GsonUtil.GsonString(imagebeans));
                                                    yjList.add(imagebeans);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after every response, including ones without a summary list. On multi-page
                // loads, the caches and map are therefore refreshed each time, but markers only
                // appear once the last page has built yjList.
                Gson gson=new Gson();
                Log.e("fb_yj",GsonUtil.GsonString(yjList));
                mACache.put("points",gson.toJson(points));
                mACache.put("httpList",gson.toJson(httpList));
                mACache.put("yjList",gson.toJson(yjList));

                // 350 ms later, through a Handler on the current thread's looper, the route is
                // drawn and then one marker set is added from yjList.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapUtils.lineAll(httpList, Constants.width, false,1);
                        mMapUtils.addlineDMakerAlls(yjList,-1);
                    }
                },350);
                EventBus.getDefault().post("-1", "delTpRefreshMap");
                // AddNewYjresh is posted once per add or refresh event, and then isAdd resets.
                if(isAdd){
                    EventBus.getDefault().post("-1", "AddNewYjresh");
                    isAdd=false;
                }
            }

            @Override
            public void error(String message) {
            }
        }, false);
        // Dismisses the loading dialog that getData also uses.
        mNetDialog.dismiss();
    }
    /**
     * A positive number result means the trajectory is collected; a null or zero result means it
     * is not. An error leaves isSC and the icon unchanged.
     */
    private void getSC() {
        Map<String,String> map=new HashMap<>();
        map.put("object_i_d",""+id_2);
        map.put("object_type","coll_trajectory");
        post("guiji.collection.judge.get", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean bean) {
                if(null!=bean && null!=bean.getNumber_result_response()
                        && bean.getNumber_result_response().getNumber_result()>0){
                    isSC=true;
                }else{
                    isSC=false;
                }
                initSCView();
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * The same endpoint both adds and removes, so on a positive result the local isSC is flipped
     * rather than reread. Failures show a toast and leave it unchanged.
     */
    private void shoucang() {
        Map<String,String> map=new HashMap<>();
        map.put("object_i_d",""+id_2);
        map.put("object_type","coll_trajectory");
        post("guiji.collection.add.cancel", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean bean) {
                if(null!=bean){
                    if(null!=bean.getNumber_result_response()){
                        int result = bean.getNumber_result_response().getNumber_result();
                        if(result>0){
                            if(isSC){
                                isSC=false;
                                ToastUtils.showToast(TravelMsgActivity.this,"取消收藏");
                            }else{
                                isSC=true;
                                ToastUtils.showToast(TravelMsgActivity.this,"收藏成功");
                            }
                            initSCView();
                        }else{
                            ToastUtils.showToast(TravelMsgActivity.this,"操作失败");
                        }
                    }else{
                        ToastUtils.showToast(TravelMsgActivity.this,"操作失败");

                    }
                }else{
                    ToastUtils.showToast(TravelMsgActivity.this,"操作失败");

                }
            }

            @Override
            public void error(String message) {
            }
        });
    }

    private void initSCView() {
        Drawable drawable;
        if(isSC){
            drawable = getResources().getDrawable(R.drawable.ic1);
        }else{
            drawable = getResources().getDrawable(R.drawable.ic2);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
        // is applied first.
        drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSC.setCompoundDrawables( drawable, null, null,null);
    }

    private void initMyOrientationListener() {
        MyOrientationListener myOrientationListener = new MyOrientationListener(
                this);
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        mCurrentX = x;
                        if (null != mLocation)
                            mMapUtils.initMyLocationData(mCurrentX, mLocation.getLatitude(),
                                    mLocation.getLongitude());
                    }
                });
        myOrientationListener.start();
    }

    /**
     * Location events update mLocation and the my-location marker. They are ignored when the
     * location is null or the map view does not exist yet.
     */
    @Subscriber(tag = "Location")
    public void location(BDLocation location) {
        if (null == location || null == mMapView) {
            return;
        }
        mLocation = location;
        mMapUtils.initMyLocationData(location.getDirection(), location.getLatitude(),
                location.getLongitude());
    }

    @Subscriber(tag = "EditYjActivity")
    public void EditYjActivity(String s) {
        // Only -1 triggers a reload.
        if (s.equals("-1")) {
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userid is reread on every resume, so a sign-in made on another screen takes effect here.
        // Then the follow icon is recomputed.
        userid = mACache.getAsString("locus_user_id");
        initGz();
    }

    /**
     * Unknown owner: nothing happens. Signed-out viewer: the follow icon is shown. Own trajectory:
     * the icon is hidden. Any other owner: the status is fetched.
     */
    private void initGz() {
        if(null==httpUserID||httpUserID.length()<1){
            return;
        }
        if (userid == null || userid.length() < 1) {
            imageGz.setVisibility(View.VISIBLE);
            imageGz.setImageResource(R.drawable.ic_guanzhu);
        } else {
            if(userid.length()>0){
                if(userid.equals(httpUserID)){
                    imageGz.setVisibility(View.GONE);
                }else {
                    getGzStatus();
                }
            } else{
                imageGz.setVisibility(View.VISIBLE);
                imageGz.setImageResource(R.drawable.ic_guanzhu);
            }
        }
    }

    /**
     * 判断是否关注
     */
    private void getGzStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("source_user_id", "" + userid);
        map.put("target_user_id", "" + httpUserID);
        post("duoshu.user.followed.status.get", map, new HttpCallback<GuanZhuStatusBean>() {
            @Override
            public void success(GuanZhuStatusBean bean) {
                if(null!=bean){
                    if(null!=bean.getBool_result_response()){
                        // Stores the inverse of the server flag, so a followed owner gives false
                        // and the followed icon.
                        isGuanZhu = !bean.getBool_result_response().isBool_result();
                        initGuanZhuView();
                    }
                }
            }
            @Override
            public void error(String message) {
                // A failed status request hides the follow icon.
                imageGz.setVisibility(View.GONE);
            }
        });
    }

    /**
     * True draws the follow icon and false the followed icon; the view is made visible in both
     * cases.
     */
    private void initGuanZhuView() {
        if (isGuanZhu) {
            imageGz.setVisibility(View.VISIBLE);

            imageGz.setImageResource(R.drawable.ic_guanzhu);

        } else {
            imageGz.setVisibility(View.VISIBLE);
            imageGz.setImageResource(R.drawable.ic_yiguanzhu);
        }
    }
    /**
     * 关注
     */
    private void httpGuanZhu() {
        Map<String, String> map = new HashMap<>();
        map.put("target_user_id", "" + httpUserID);
        post("duoshu.user.follow.add", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean bean) {
                // The flag resets before the result is checked, so every response re-enables the
                // icon.
                isGZClick = true;
                if(null!=bean){
                    if(null!=bean.getNumber_result_response()){
                        int result = bean.getNumber_result_response().getNumber_result();
                        if(result>0){
                            ToastUtils.showToast(TravelMsgActivity.this,"关注成功");
                            // After a successful follow, isGuanZhu becomes false, so the icon
                            // shows followed and the next tap unfollows.
                            isGuanZhu = false;
                            initGuanZhuView();
                        }else{
                            ToastUtils.showToast(TravelMsgActivity.this,"关注失败，请重试");
                        }
                    }else{
                        ToastUtils.showToast(TravelMsgActivity.this,"关注失败，请重试");
                    }
                }else{
                    ToastUtils.showToast(TravelMsgActivity.this,"关注失败，请重试");
                }
            }
            @Override
            public void error(String message) {
                isGZClick = true;
                ToastUtils.showToast(TravelMsgActivity.this,"关注失败，请重试");

            }
        });
    }
    /**
     * 取消关注
     */
    private void httpQuXiaoGuanZhu() {
        Map<String, String> map = new HashMap<>();
        map.put("target_user_id", "" + httpUserID);
        post("duoshu.user.follow.remove", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean bean) {
                isGZClick = true;
                if(null!=bean){
                    if(null!=bean.getNumber_result_response()){
                        int result = bean.getNumber_result_response().getNumber_result();
                        if(result>0){
                            ToastUtils.showToast(TravelMsgActivity.this,"取关成功");
                            // After a successful unfollow, isGuanZhu becomes true, and the next
                            // tap follows again.
                            isGuanZhu = true;
                            initGuanZhuView();
                        }else{
                            ToastUtils.showToast(TravelMsgActivity.this,"取关失败，请重试");
                        }
                    }else{
                        ToastUtils.showToast(TravelMsgActivity.this,"取关失败，请重试");
                    }
                }else{
                    ToastUtils.showToast(TravelMsgActivity.this,"取关失败，请重试");
                }
            }
            @Override
            public void error(String message) {
                isGZClick = true;
                ToastUtils.showToast(TravelMsgActivity.this,"取关失败，请重试");
            }
        });
    }

    /**
     * Receives the trajectory id and whether the viewer owns it. The body is empty here, and the
     * method is protected so a subclass can supply sharing.
     */
    protected void share(String tjID, boolean is) {
    }

    /**
     * Called by every guarded click when no user is signed in; it does nothing in this class.
     */
    protected void toLogin() {
    }

    /**
     * Called with the owner's id when the avatar is tapped.
     */
    protected void jumpUserMsg(String userID) {
    }

    /**
     * Back presses also go through thisFinish, so overriding it changes both ways of leaving the
     * screen.
     */
    protected void thisFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        thisFinish();
    }

    /**
     * Receives the WebBean built from a reverse-geocode result; the body is empty here.
     */
    protected void jumWeb(WebBean bean) {
    }

    /**
     * Called with the flat media list as JSON and an imprint id when an imprint row is tapped; the
     * body is empty here.
     */
    protected void jumpYjList(Bundle bundle) {
    }
}

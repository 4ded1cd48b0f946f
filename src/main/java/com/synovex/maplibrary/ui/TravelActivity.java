/*
 * Records a walking or driving track on a Baidu map, adds photo or video "imprints" to it, and
 * uploads the finished track. Location fixes arrive on the EventBus tag "Location". location()
 * passes each fix through the distance and accuracy filter in addTravel() into addPoints(), which
 * redraws the line. After every fix, the whole track is written to ACache under keys that end in
 * the track's creation time. A list of DateListbean entries, one per track, indexes those keys,
 * and entries never marked saved are offered for upload on the next launch. Ending a track runs
 * storage permission, map snapshot, image upload and then save(), which reverse-geocodes the start
 * and end points before posting the track and its imprints. Protected hooks such as toMeActivity,
 * publish, jumto and err let a subclass supply navigation and error handling.
 */
package com.synovex.maplibrary.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.EasyUtil;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.LogUtils;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.PhotoUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.AddResBean;
import com.synovex.maplibrary.data.AddYjBean;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.DateListbean;
import com.synovex.maplibrary.data.FileUploadBean;
import com.synovex.maplibrary.data.GgElementBean;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.ImageBean;
import com.synovex.maplibrary.data.SaveYjBean;
import com.synovex.maplibrary.data.SearchBean;
import com.synovex.maplibrary.data.TTSBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.dialog.DhDialog;
import com.synovex.maplibrary.dialog.GpsDialog;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.dialog.SavaTravelDialog;
import com.synovex.maplibrary.dialog.SavaTravelHintDialog;
import com.synovex.maplibrary.dialog.UpDataDialog;
import com.synovex.maplibrary.utils.JoinTheWhiteListUtils;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.synovex.maplibrary.utils.SearchUtils;
import com.synovex.maplibrary.utils.TTSUtils;
import com.synovex.maplibrary.utils.map.LocationUtils;
import com.synovex.maplibrary.view.AnimImageViewLoader;
import com.synovex.maplibrary.view.MyTextView;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.mylhyl.acp.AcpWzDialog;
import com.mylhyl.acp.MiuiOs;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 轨迹记录页面：录制轨迹、添加/编辑/删除印迹、语音播报、本地缓存轨迹
 */

public class TravelActivity extends BaseMapActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_PERMISSION = 56;
    /**
     * Request code that all three settings intents in startSetting() pass to
     * startActivityForResult.
     */
    private static final int REQUEST_CODE_SETTING = 57;
    /**
     * True while the save chain may start. The hint dialog's confirm button sets it to false
     * before asking for storage permission, so a second tap does nothing until it is set true
     * again.
     */
    private boolean isBC = true;
    private TextView tvSearch;

    //顶部布局
    protected ImageView ivUnread;
    protected RImageView imgMe;
    private RImageView ggButton,ggButton1;

    private RelativeLayout rlStrat2;
    private LinearLayout llBottomView;
    private ArrayList<AddYjBean> addYjList = new ArrayList<>();//印迹集合

    private RelativeLayout rlMapFullView;
    private LinearLayout llSet;
    private LinearLayout llBack;

    private ImageView imgRelease;//发布按钮控件

    private Boolean isStart = false;//是否开始记录轨迹
    private Boolean isTimeOut = false;//是否暂停
    private LinearLayout llTopView;//顶部布局
    //中心按钮
    private MyTextView tvStart;//开始按钮文字

    //底部按钮
    private ImageView syBack1,syBack2;

    //底部按钮
    private RLinearLayout rlStrat,rlZt, llJX, llJS;

    private LinearLayout llYj;
    protected LinearLayout llMateMore;

    //全屏UI控件
    private LinearLayout llTimeOutView;//暂停后底部UI

    private Boolean isFull = false;//是否全屏显示
    protected Boolean isFollow = true;//地图是否跟随当前位置
    /**
     * Lets location() centre the map on the first fix only. save() sets it back to true so that
     * the next fix recentres the map.
     */
    private Boolean isOnce = true;
    private double Distance = 0;//总距离（米）

    protected List<LatLng> points = new ArrayList<>();
    protected List<AddBean.CoordinatesBean> coordinates = new ArrayList<>();//轨迹的点的拼接
    String start_time = "";//开始时间
    String end_time = "";//结束时间

    private ACache mACache;
    private List<DateListbean> dateList;
    private DateListbean dateListbean;
    private long dateTime;
    /**
     * Creation time of the track that newTrack() started. The imprint handlers reload that track's
     * cached coordinates by this value.
     */
    private Long creatId;
    private String userId;
    private SavaTravelHintDialog savaTravelHintDialog = null;
    private GeoCoder mSearch;//逆地理编码，用于获取印迹位置的地址信息

    private int orientation = 0;//连续被过滤掉的定位点数
    /**
     * Time in milliseconds of the back press that last showed the exit toast. onBackPressed()
     * measures the next press against it.
     */
    private long firstTime = 0;

    SearchUtils searchUtils = new SearchUtils();//逆地理编码工具

    boolean isOk = false;
    private int imgNum = 0;
    private int coordinatesSize =1;//印迹序号，从1开始
    private List<ImageBean> imageList =new ArrayList<>();
    private List<ImageAllMsgBean> yjList = new ArrayList<>();//印迹的列表集合
    private List<ImageAllMsgBean> yjList2 = new ArrayList<>();//印迹列表，首尾加上起点和终点
    /**
     * Reset to 0 by upStatus(1) and incremented once for each imprint event.
     */
    private int makerId = 0;
    /**
     * Upload url of the imprint shown in the detail panel, set by initView(). Delete finds the
     * coordinate whose uploadurl equals it, and edit passes it on.
     */
    private String imageuri;
    private String ggUrl;
    private String ggTitle;

    AnimImageViewLoader mAnimImageViewLoader;

    /* 轨迹内容相关 */
    private float mCurrentX;//当前手机方向（角度）

    protected BDLocation mLocation;//当前最新的坐标

    protected MapUtils mMapUtils;//地图相关工具类

    //time 计时器 的变量
    private Handler handler;

    protected SmartRefreshLayout mSmartRefreshLayout;

    private Runnable runnable;

    /**
     * Elapsed recording time in seconds. The timer adds one per tick only while recording and not
     * paused, and both speed figures divide by it.
     */
    private long time;
    private TextView tvKm;//公里数
    private TextView tvTime;//时间
    private TextView tvBat;//速度

    private TextView tvMsg;
    private ImageView imgT;
    private ImageView imgVideo;
    private TextView tvAddress;
    private RelativeLayout llDh,llBj,llSc,llimprint;
    private LinearLayout llFull;
    private RecyclerView mRecyclerView;
    private RLinearLayout llItem;
    private CommonRecyclerAdapter adapter;
    /**
     * Index into yjList2 of the selected item. Index 0 is the start sentinel and the last index is
     * the end sentinel. The value is -1 when getSize() finds no match.
     */
    int size;

    private int saveInt;

    private UpDataDialog mUpDataDialog;

    NetDialog mNetDialog;

    private BDLocation location1;//最新获取到的坐标
    private ImageView imageStart;
    /**
     * Creation time of the track that the shown imprint belongs to. It is used as the cache-key
     * suffix when that imprint is deleted or edited.
     */
    private String delId;

    List<AddBean.CoordinatesBean> coordinates1 = new ArrayList<>();//本地缓存中读取的轨迹点
    public UltraViewPager ultraViewPager;
    private boolean isActivityShow= true;//是否在前台展示

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Most branches drop rapid repeat taps through
        // NoDoubleClickUtils, but search, start, pause, end and the imprint button do not.
        int i = view.getId();
        if (i == R.id.imgMe) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                toMeActivity();
            }
        }
        // Both banner buttons do the same thing: they pass on the link and title that the banner
        // request in initData() stored.
        if (i == R.id.ggButton) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url",ggUrl);
                bundle.putString("title",ggTitle);
                toGgActivity(bundle);
            }

        }
        if (i == R.id.ggButton1) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url",ggUrl);
                bundle.putString("title",ggTitle);
                toGgActivity(bundle);
            }

        }
        if (i == R.id.tvSearch) {
            search();
        }
        if (i == R.id.imgRelease) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                publish();
            }
        }
        if (i == R.id.syBack2) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                goBack();
            }
        }
        if (i == R.id.syBack1) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                goBack();
            }
        }
        if (i == R.id.llYj) {
            if (NoDoubleClickUtils.isDoubleClick() ){
                return;
            }else {
                // Adding an imprint needs at least one recorded point. The last point is
                // reverse-geocoded, and the answer opens AddYjActivity for that spot.
                if (coordinates.size()>0){
                LatLng latLng = new LatLng(coordinates.get(coordinates.size() - 1).getLatitude(), coordinates.get(coordinates.size() - 1).getLongitude());
                searchUtils.search(latLng);
                searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                    @Override
                    public void onClickMaker(SearchBean searchBean) {
                        Bundle bundle = new Bundle();
                        // The address and index are read when the geocode answers, not when the
                        // user tapped. "num" is coordinatesSize before the increment, so the first
                        // imprint gets "1" and the second "2".
                        bundle.putString("address", coordinates.get(getCoordinatesSize()).getAddress());
                        bundle.putString("latlans", GsonUtil.GsonString(latLng));
                        bundle.putString("search", GsonUtil.GsonString(searchBean));
                        bundle.putString("num", ""+coordinatesSize);
                        coordinatesSize++;
                        jumpTo(AddYjActivity.class, bundle);
                    }
                };
            }else{
                ToastUtils.showToast(this,"没轨迹可添加印迹");
                }
            }
        }
        // Any pending refresh or load is finished first. Before recording, the button starts a
        // track; afterwards the same button, relabelled "全屏" by initStartView(), switches to the
        // full-screen map.
        if (i == R.id.rlStrat) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            if (!isStart) {
                start();
            } else {
                full();
            }
        }
        if (i == R.id.llSet) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                jumpTo(SetUpActivity.class);
            }
        }
        if (i == R.id.rlZt) {
            stop();
        }
        if (i == R.id.llimprint) {
            // Opens the detail for the number most recently handed to AddYjActivity. For example,
            // after two imprints coordinatesSize is 3, so the imprint with tpID 2 is shown.
            initYJFullView(coordinatesSize-1);
        }
        if (i == R.id.llJX) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                // Resume: isTimeOut is cleared before the timer restarts, so ticks count again and
                // location() goes back to adding points.
                continueTTS();
                isTimeOut = false;
                startTime();
                rlZt.setVisibility(View.VISIBLE);
                syBack2.setVisibility(View.VISIBLE);
                ggButton1.setVisibility(View.VISIBLE);
                llTimeOutView.setVisibility(View.GONE);
            }
        }
        if (i == R.id.llJS) {
            // Ending needs at least one coordinate. The end phrase is spoken and the hint dialog
            // is shown; its confirm button, set up in initData(), runs the permission, snapshot,
            // upload and save chain.
            if (coordinates.size()>0) {
                stopTTS();
                if (savaTravelHintDialog != null) {
                    if (!savaTravelHintDialog.isShowing()) {
                        savaTravelHintDialog.show();
                    }
                }
            }else{
                ToastUtils.showToast(this,"没轨迹可保存");
            }
        }
        if (i == R.id.llBack) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            } else {
                outFull();
            }
        }
    }

    /**
     * Hook for the banner page, empty here; a subclass supplies the navigation.
     */
    protected void toGgActivity(Bundle bundle) {}

    /**
     * Hook for search; here it only shows a toast.
     */
    protected void search() {
        ToastUtils.showToast(this, "搜索");
    }

    /**
     * Hides the top bar, bottom bar and start buttons and shows the full-map layout. It also
     * disables load-more on the refresh layout; outFull() reverses each of these steps.
     */
    protected void full() {
        llTopView.setVisibility(View.GONE);
        rlStrat.setVisibility(View.GONE);
        syBack1.setVisibility(View.GONE);
        ggButton.setVisibility(View.GONE);
        rlStrat2.setVisibility(View.GONE);
        llBottomView.setVisibility(View.GONE);
        rlMapFullView.setVisibility(View.VISIBLE);
        isFull = true;
        mSmartRefreshLayout.setEnableLoadMore(false);

    }

    /**
     * Pause: upStatus(2) publishes the state to Data.locus, and the pending timer tick is removed
     * so time stops counting.
     */
    protected void stop() {
        suspendTTS();
        upStatus(2);
        isTimeOut = true;
        stopTime();
        rlZt.setVisibility(View.INVISIBLE);
        llTimeOutView.setVisibility(View.VISIBLE);
        if (coordinates.size()>0) {
            // Marks the last recorded coordinate with pausemark "1". addPoints() gives every new
            // point "0", so the uploaded list shows where the track was paused.
            coordinates.get(getCoordinatesSize()).setPausemark("1");
        }
    }

    /**
     * Returns the last index, or 0 for an empty list. A get() with the result still needs a
     * non-empty list, so callers check the size first.
     */
    private int getCoordinatesSize(){
        if (coordinates.size()>0){
            return coordinates.size()-1;
        }
        return 0;
    }

    protected void outFull() {
        llTopView.setVisibility(View.VISIBLE);
        rlStrat.setVisibility(View.VISIBLE);
        syBack1.setVisibility(View.VISIBLE);
        ggButton.setVisibility(View.VISIBLE);
        rlStrat2.setVisibility(View.VISIBLE);
        llBottomView.setVisibility(View.VISIBLE);
        rlMapFullView.setVisibility(View.GONE);
        isFull = false;
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Recentres on the newest fix at Constants.zoom; does nothing until the first fix has arrived.
     */
    private void goBack() {
        if (location1 != null) {
            mMapUtils.setMapStatus(Constants.zoom);
            mMapUtils.setMapStatus(new LatLng(location1.getLatitude(), location1.getLongitude()));
        }
    }

    /**
     * Start requires network access, GPS and the location permission. Only then does newTrack()
     * record the track's DateListbean, so a start that never begins leaves no entry to recover.
     */
    protected void start() {
        if (!NetUtil.isNetWorkAvailable(this)) {
            ToastUtils.showToast(this, "网络不可用，请检查网络");
        } else {
            // upStatus(1) runs before the GPS and permission checks, so the imprint lists are
            // cleared and isBC re-armed even when recording then fails to start.
            upStatus(1);
            boolean gps = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With GPS off, only GpsDialog is shown and no track entry is created.
            if (gps) {//判断是否开启GPS
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                //Android 10 及以上还需检查后台定位权限

                                if (Build.VERSION.SDK_INT >= 29){
                                    boolean backLocation = false;
                                    PackageManager pm = getPackageManager();
                                    backLocation = (pm.checkPermission("android.permission.ACCESS_BACKGROUND_LOCATION", "com.synovex.alocus") == 0);
                                    boolean FineLocation = false;
                                    FineLocation = (pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION",
                                            "com.synovex.alocus") == 0);
                                    if (FineLocation && !backLocation){
                                        final AcpWzDialog acpWzDialog = new AcpWzDialog(mActivity);
                                        acpWzDialog.AcpWzDialogs(0);
                                        acpWzDialog.show();
                                        acpWzDialog.setCanceledOnTouchOutside(false);
                                        acpWzDialog.clickMaker = new AcpWzDialog.onClickMaker() {
                                            @Override
                                            public void onClickMaker() {
                                                startSetting();
                                                acpWzDialog.dismiss();
                                            }
                                            @Override
                                            public void onDestroys() {
                                                acpWzDialog.dismiss();
                                            }
                                        };
                                    }
                                    // newTrack() must run before any fix is cached, because
                                    // saveTravelToLocal() keys by the last dateList entry. Setting
                                    // isStart is what makes location() begin recording.
                                    newTrack();
                                    isStart = true;
                                    isTimeOut = false;
                                    initStartView();
                                    startTime();
                                    start_time = LocusUtils.dataOne(LocusUtils.getCurrentTime_Today());
                                    // Seeds the track with the last known fix so that it has a
                                    // start point at once. Later fixes go through the addTravel()
                                    // filter instead.
                                    if (points.size() == 0){
                                        if (mLocation != null){
                                            addPoints(mLocation);
                                        }
                                    }
                                    full();
                                    stratTTS();//开始录制时的语音播放
                                }else {
                                    newTrack();
                                    isStart = true;
                                    isTimeOut = false;
                                    initStartView();
                                    startTime();
                                    start_time = LocusUtils.dataOne(LocusUtils.getCurrentTime_Today());
                                    if (points.size() == 0){
                                        if (mLocation != null){
                                            addPoints(mLocation);
                                        }
                                    }
                                    full();
                                    stratTTS();//开始录制时的语音播放
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // Denial only shows a toast, but the upStatus(1) reset above has
                                // already run.
                                ToastUtils.showToast(mContext, "拒绝权限，无法定位");
                            }
                        });

            } else {
                // 提示用户开启GPS
                new GpsDialog(this).show();
            }
        }
    }


    /**
     * Records the new track's DateListbean once recording really begins (GPS on, permission
     * granted); its creation time becomes creatId and the key suffix of this track's cache entries.
     */
    private void newTrack() {
        // Starts from the index as stored: another screen (a followed route) may have changed it.
        dateList = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId), DateListbean.class);
        DateListbean dateListbean = new DateListbean();
        dateListbean.setCreatTime(new Date().getTime());
        dateListbean.setIssave(false);
        creatId = dateListbean.getCreatTime();
        dateList.add(dateListbean);
        // The index is rewritten at once, so a recording that never reaches save leaves an entry
        // with issave false. isTravelToLocal() reports that entry on the next launch.
        mACache.put("localCoordinatesList" + userId, new Gson().toJson(dateList));
    }

    /**
     * Hook for publishing, empty here.
     */
    protected void publish() {

    }


    /**
     * Hook for the profile screen; here it only shows a toast.
     */
    protected void toMeActivity() {
        ToastUtils.showToast(this, "我的");
    }

    @Override
    protected int initLayoutid() {

        // replaceLayout() returns 0 unless a subclass overrides it. A replacement layout must
        // contain every id that uiLogic() and initYj() look up.
        if (replaceLayout() == 0){
            return R.layout.activity_travel;
        }else{
            return replaceLayout();
        }
    }

    @Override
    protected void initUI() {
        uiLogic();
    }

    @Override
    protected void initData() {
        // Every cache key includes userId, which is read from the application cache. dateList
        // starts empty and is filled from the stored index only when that index is non-empty.
        dateList = new ArrayList<>();
        dateListbean = new DateListbean();
        userId = BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        mACache = ACache.get(this);
        if (!TextUtils.isEmpty(mACache.getAsString("localCoordinatesList" + userId))) {
            List<DateListbean> list = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId), DateListbean.class);
            if (list != null) {
                dateList.addAll(list);
            }
        }
        // The confirm button of the hint dialog starts the save chain. It closes the dialog, asks
        // for storage permission, snapshots the map, uploads the image and finally calls save().
        savaTravelHintDialog = new SavaTravelHintDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savaTravelHintDialog != null) {
                    if (savaTravelHintDialog.isShowing()) {
                        savaTravelHintDialog.dismiss();
                    }
                }
                // isBC guards against a second save while one is in progress. upStatus(1) resets
                // it, and a save() refused by the server or failed on the network resets it as well.
                if (isBC) {
                    isBC = false;
                    // Storage permission is needed because saveImageToGallery() writes the
                    // snapshot to external storage before it is uploaded.
                    Acp.getInstance(TravelActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // save() runs once the snapshot upload has answered, so
                                    // img_url is this track's snapshot (or none), never the last one's.
                                    mMapUrl = null;
                                    saveBitMap();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showToast(TravelActivity.this, "拒绝权限将无法保存轨迹~");
                                }
                            });
                }
            }
        });
        // When the stored index holds any entry not yet saved, SavaTravelDialog is shown at once.
        if (isTravelToLocal()) {
            showSavaTravelDialog();
        }

        // Banner request with num 1 and a module flag. The first image_text fills both banner
        // buttons and sets ggUrl and ggTitle; an empty answer hides both buttons, and an error
        // leaves them as laid out.
        Map<String, String> map = new HashMap<>();
        map.put("num", "1");
        map.put("module_flag", "yqdt");
        post("duoshu.site.element.getimagetexts", map, new HttpCallback<GgElementBean>() {
            @Override
            public void success(GgElementBean data) {
                if (data != null && data.getGet_image_texts_response()!=null && data.getGet_image_texts_response().getImage_texts()!=null
                        &&data.getGet_image_texts_response().getImage_texts().getImage_text().size()>0){
                    ggButton.setVisibility(View.VISIBLE);
                    ggButton1.setVisibility(View.VISIBLE);
                    showImage(ggButton,data.getGet_image_texts_response().getImage_texts().getImage_text().get(0).getImage());
                    showImage(ggButton1,data.getGet_image_texts_response().getImage_texts().getImage_text().get(0).getImage());
                    ggUrl = data.getGet_image_texts_response().getImage_texts().getImage_text().get(0).getHyper_link();
                    ggTitle = data.getGet_image_texts_response().getImage_texts().getImage_text().get(0).getTitle();
                }else {
                    ggButton.setVisibility(View.GONE);
                    ggButton1.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String message) {

            }
        });

        // mapLogic() needs the mMapUtils that uiLogic() created. initYj() binds the detail panel
        // and builds the adapter that initYJFullView() later uses.
        mapLogic();
        initTTS();
        initYj();
    }

    /**
     * Tries the MIUI permission screen first, if an activity resolves it. Otherwise it opens the
     * app-details page and falls back to the application list; failures are only printed.
     */
    public void startSetting() {
        if (MiuiOs.isMIUI()) {
            Intent intent = MiuiOs.getSettingIntent(mActivity);
            if (MiuiOs.isIntentAvailable(mActivity, intent)) {
                mActivity.startActivityForResult(intent, REQUEST_CODE_SETTING);
                return;
            }
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + mActivity.getPackageName()));
            mActivity.startActivityForResult(intent, REQUEST_CODE_SETTING);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                mActivity.startActivityForResult(intent, REQUEST_CODE_SETTING);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Hook that shows the recovery dialog for an unsaved cached track.
     */
    protected void showSavaTravelDialog() {
        new SavaTravelDialog(TravelActivity.this).show();
    }

    @SuppressLint("WrongViewCast")
    private void uiLogic() {
        // Binds views and click listeners and creates mMapUtils around mBaiduMap. Everything that
        // draws on the map depends on this having run.
        mAnimImageViewLoader = findViewById(R.id.mAnimImageViewLoader);
        ivUnread = findViewById(R.id.iv_unread);
        imgMe = findViewById(R.id.imgMe);
        tvSearch = findViewById(R.id.tvSearch);//搜索按钮控件
        imgRelease = findViewById(R.id.imgRelease);
        imgMe.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        imgRelease.setOnClickListener(this);

        ggButton = findViewById(R.id.ggButton);
        ggButton.setOnClickListener(this);

        ggButton1 = findViewById(R.id.ggButton1);
        ggButton1.setOnClickListener(this);
        //初始化相关控件
        mMapView = findViewById(R.id.mMapView);//地图控件
        // Keeps a map instance that was already set and falls back to the view's map only when the
        // field is null.
        if (mBaiduMap == null){
            mBaiduMap = mMapView.getMap();
        }
        mMapView.showZoomControls(false);//去掉地图的加减号按钮
        mMapUtils = new MapUtils(mBaiduMap, this);

        rlStrat = findViewById(R.id.rlStrat);//开始按钮控件
        syBack1 = findViewById(R.id.syBack1);
        rlStrat2 = findViewById(R.id.rlStrat2);
        imageStart = findViewById(R.id.imageStart);
        tvStart = findViewById(R.id.tvStart);
        rlStrat.setOnClickListener(this);
        syBack1.setOnClickListener(this);


        rlStrat.setVisibility(View.VISIBLE);
        rlStrat2.setVisibility(View.VISIBLE);
        syBack1.setVisibility(View.VISIBLE);
        // With isStart false, the start button reads "开始" and the recording animation is hidden
        // and stopped.
        initStartView();

        llTopView = findViewById(R.id.llTopView);//顶部布局
        llBottomView = findViewById(R.id.llBottomView);//底部布局
        llTopView.setVisibility(View.VISIBLE);
        llBottomView.setVisibility(View.VISIBLE);

        rlMapFullView = findViewById(R.id.rlMapFullView);//全屏地图时显示的布局
        rlMapFullView.setVisibility(View.GONE);

        llSet = findViewById(R.id.llSet);
        llSet.setOnClickListener(this);

        llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(this);

        tvKm = findViewById(R.id.tvKm);
        tvTime = findViewById(R.id.tvTime);
        tvBat = findViewById(R.id.tvBat);

        //暂停、继续、结束控件
        rlZt = findViewById(R.id.rlZt);//底部暂停按钮控件
        syBack2 = findViewById(R.id.syBack2);
        rlZt.setVisibility(View.VISIBLE);
        rlZt.setOnClickListener(this);
        syBack2.setVisibility(View.VISIBLE);
        syBack2.setOnClickListener(this);


        llTimeOutView = findViewById(R.id.llTimeOutView);
        llTimeOutView.setVisibility(View.GONE);

        llJX = findViewById(R.id.llJX);//继续按钮控件

        llJX.setOnClickListener(this);
        llJS = findViewById(R.id.llJS);//结束按钮控件
        llJS.setOnClickListener(this);
        llYj = findViewById(R.id.llYj);//添加印迹按钮
        llYj.setOnClickListener(this);

        llimprint = findViewById(R.id.llimprint);
        llimprint.setOnClickListener(this);

        llMateMore = findViewById(R.id.llMateMore);

        ultraViewPager = findViewById(R.id.ultra_viewpager);

        rlOutLayout = findViewById(R.id.rlOutLayout);

        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        // The same font asset is applied to the distance, time and speed labels.
        tvKm.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/DIN Condensed Bold.ttf"));
        tvTime.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/DIN Condensed Bold.ttf"));
        tvBat.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/DIN Condensed Bold.ttf"));

    }



    /**
     * 初始化相关信息
     */
    private void mapLogic() {
        // Sets up the heading sensor, the location icon, the zoom and location updates. Marker
        // taps reported by MapUtils open the imprint detail for the int it passes, and its error
        // callback goes to err().
        initMyOrientationListener();//设置方向变化的监听
        mMapUtils.setMyLocationConfiguration(R.drawable.icmap_sign1);//设置定位图标
        mMapUtils.setMapStatus(Constants.zoom);
        initLocation();

        mMapUtils.setOnClickMarke(new MapUtils.OnClickMarke() {
            @Override
            public void onClickMarke(int i) {
                initYJFullView(i);
            }

            @Override
            public void aErr() {
                err();
            }
        });
    }

    protected void initLocation() {
        // Each fix is reposted on EventBus with tag "Location", so location() handles it like any
        // other subscriber. The false flag is passed to LocationUtils unchanged.
        LocationUtils.getInstance().requestLocation(getApplicationContext(), new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                EventBus.getDefault().post(location,"Location");

            }
        }, false);
    }

    /**
     * Returns on a null fix or before the map view exists. Otherwise the fix is stored in
     * Data.mBDLocation, location1 and mLocation, and any exception raised while drawing or
     * recording goes to err().
     */
    @Subscriber(tag = "Location")
    public void location(BDLocation mBDLocation){
        try
        {
            if(mBDLocation == null || mMapView == null){
                return;
            }
            Data.mBDLocation = mBDLocation;
            location1 = mBDLocation;
            mLocation = mBDLocation;

            // The location arrow is drawn only while the screen is in front and not paused. The
            // map is recentred only while both isFollow and isOnce are true.
            if (isActivityShow) {
                if (!isTimeOut) {
                    mMapUtils.initMyLocationData(mBDLocation.getDirection(), mBDLocation.getLatitude(), mBDLocation.getLongitude());
                    if (isFollow && isOnce) {
                        isOnce = false;
                        mMapUtils.setMapStatus(new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude()));
                    }
                }
            }

            // While recording, the first point is taken unfiltered and later ones go through
            // addTravel(). end_time and the full cached track are rewritten on every fix, even one
            // the filter rejects.
            if (isStart) {
                if (!isTimeOut) {
                    //点的添加
                    if (points.size() == 0) {
                        addPoints(mBDLocation);
                    } else {
                        addTravel(mBDLocation);

                    }
                    end_time = LocusUtils.dataOne(LocusUtils.getCurrentTime_Today());
                    saveTravelToLocal();
                }
            }
        }catch (Exception e){
            err();
        }
    }

    /**
     * Filters jumps and inaccurate fixes. orientation counts consecutive rejected fixes, and the
     * allowed jump grows with it so that a real move is not blocked forever.
     */
    private void addTravel(BDLocation mBDLocation) {
        try {
            // Allowed jump: 300 m when getLocationWhere() returns 0, otherwise 10000 m.
            double a_Le = 10000;
            if (mBDLocation.getLocationWhere() == 0) {
                a_Le = 300;

            }
            LatLng last = points.get(points.size() - 1);
            LatLng current = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
            double distance = DistanceUtil.getDistance(last, current);

            // With no prior rejection, a fix is accepted only if it is nearer than a_Le, its
            // radius is within LocusUtils.getRadiusNum for its accuracy status and location-where
            // value, and it moved more than 3 m. Each rejection adds one to orientation.
            if (orientation == 0) {
                if (distance < a_Le) {
                    if ( mBDLocation.getRadius()<= LocusUtils.getRadiusNum(mBDLocation.getGpsAccuracyStatus(),mBDLocation.getLocationWhere())  && distance > 3) {
                        orientation = 0;
                        addPoints(mBDLocation);
                        Distance += distance;
                        // Distance is kept in metres, and the label shows Distance/1000 passed
                        // through getMOneyKeepOne; for example, 1234 m passes 1.234.
                        tvKm.setText(LocusUtils.getMOneyKeepOne("" + Distance / 1000));
                        // The fix's own speed is shown unless it is negative or its formatted text
                        // contains "nfinity". In those cases the average Distance/time*3.6 is
                        // shown: 1200 m over 600 s is 2 m/s, which shows as 7.2. A time of 0
                        // leaves the label unchanged.
                        if (mBDLocation.getSpeed() >= 0) {
                            if (LocusUtils.getMOneyKeepOne(""+mBDLocation.getSpeed()).contains("nfinity") ) {
                                    if (0 < time) {
                                        tvBat.setText(LocusUtils.getMOneyKeepOne("" + Distance / time * 3.6 + ""));
                                    }
                            }else{
                                tvBat.setText(LocusUtils.getMOneyKeepOne("" + mBDLocation.getSpeed()));
                            }

                        } else {
                            if (0 < time) {
                                tvBat.setText(LocusUtils.getMOneyKeepOne("" + Distance / time * 3.6 + ""));
                            }
                        }
                    } else {
                        if (mBDLocation.getGpsAccuracyStatus()== 3 || mBDLocation.getGpsAccuracyStatus()== 0){
                            mBDLocation.getRadius();
                        }
                        orientation = orientation + 1;
                    }
                } else {
                    orientation = orientation + 1;

                }
            } else {
                // After k rejections the window becomes a_Le*k. With a_Le 300, one rejection keeps
                // 300 m and two allow 600 m, so a 500 m jump then passes if accuracy allows;
                // accepting it resets orientation to 0.
                if (distance < a_Le * orientation) {
                    if ( mBDLocation.getRadius()<= LocusUtils.getRadiusNum(mBDLocation.getGpsAccuracyStatus(),mBDLocation.getLocationWhere())  && distance > 3) {
                        orientation = 0;
                        addPoints(mBDLocation);
                        Distance += distance;
                        tvKm.setText(LocusUtils.getMOneyKeepOne("" + Distance / 1000));
                        // In this branch any non-negative fix speed is shown directly, with no
                        // "nfinity" check.
                        if (mBDLocation.getSpeed() >= 0) {

                            tvBat.setText(LocusUtils.getMOneyKeepOne("" + mBDLocation.getSpeed()));

                        }else {
                            if (0 < time) {
                                tvBat.setText(LocusUtils.getMOneyKeepOne("" + Distance / time * 3.6 + ""));
                            }

                        }
                    } else {

                        if (mBDLocation.getGpsAccuracyStatus()== 3 || mBDLocation.getGpsAccuracyStatus()== 0){
                            mBDLocation.getRadius();
                        }
                        orientation = orientation + 1;

                    }
                } else {
                    orientation = orientation + 1;

                }
            }
        } catch (Exception e) {
            err();
        }
    }

    /**
     * Each point is added to both points (the plain LatLng list used for start and end) and
     * coordinates (the upload list). The address comes from locationDescribe when it is non-empty,
     * otherwise from the street. line() then redraws the track.
     */
    private void addPoints(BDLocation mBDLocation) {
        try {
            points.add(new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude()));
            AddBean.CoordinatesBean bg = new AddBean.CoordinatesBean();
            bg.setLatitude(mBDLocation.getLatitude());
            bg.setLongitude(mBDLocation.getLongitude());
            if (mBDLocation.getLocationDescribe() != null && mBDLocation.getLocationDescribe().length()> 0){
                bg.setAddress(""+mBDLocation.getLocationDescribe());
            }else {
                bg.setAddress(""+mBDLocation.getStreet());
            }
            bg.setPausemark("0");
            coordinates.add(bg);
            line();
        }catch (Exception e){
            err();
        }
   }

    private MyOrientationListener myOrientationListener;

    /**
     * 初始化方向传感器
     * 手机转动的时候方向转动
     */
    private void initMyOrientationListener() {
        // Each sensor change redraws the arrow with heading x at the last fix, only while in
        // front. Unlike location(), this is not skipped while paused.
        myOrientationListener = new MyOrientationListener(this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
                if (mLocation !=null ) {
                    if (isActivityShow) {
                        mMapUtils.initMyLocationData(mCurrentX, mLocation.getLatitude(), mLocation.getLongitude());
                    }
                }
            }
        });
        myOrientationListener.start();
    }

    /**
     * 根据不同状态设置状态View
     */
    private void initStartView() {
        // Before recording the button shows start; while recording it shows full screen, with the
        // loader animating.
        if (!isStart) {
            imageStart.setImageResource(R.drawable.ic_home_start);
            tvStart.setText("开始");
            mAnimImageViewLoader.setVisibility(View.GONE);
            mAnimImageViewLoader.stopAnimation();
        } else {
            imageStart.setImageResource(R.drawable.ic_home_full);
            tvStart.setText("全屏");
            mAnimImageViewLoader.setVisibility(View.VISIBLE);
            mAnimImageViewLoader.startAnimation();
        }
    }

    /**
     * 返回键：关闭印迹详情、退出全屏，或两次按下退出程序
     */
    @Override
    public void onBackPressed() {
        // Back handling, in order: close the imprint panel and redraw with no selection; else
        // leave full screen while recording; else require a second press within 2 s to exit.
        if (llFull.getVisibility() == View.VISIBLE) {
            addLine(1, -1);
            llFull.setVisibility(View.GONE);
        } else {
            if (isStart && rlMapFullView.getVisibility() == View.VISIBLE) {
                llTopView.setVisibility(View.VISIBLE);
                rlStrat.setVisibility(View.VISIBLE);
                rlStrat2.setVisibility(View.VISIBLE);
                llBottomView.setVisibility(View.VISIBLE);
                syBack1.setVisibility(View.VISIBLE);
                ggButton.setVisibility(View.VISIBLE);

                rlMapFullView.setVisibility(View.GONE);
                isFull = false;

                mSmartRefreshLayout.setEnableLoadMore(true);
            } else {
                // Example: the first press at 10000 ms with firstTime 0 gives 10000 > 2000, so a
                // toast is shown and firstTime becomes 10000. A press at 11500 gives 1500 and
                // exits.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                    ToastUtils.showToast(this, "再按一次退出程序");
                    firstTime = secondTime;//更新firstTime
                } else {//两次按键小于2秒时，退出应用
                    finishApp();
                }
            }
        }
    }

    /**
     * System.exit(0) ends the whole process right after finish(), so timers and location callbacks
     * in it stop too.
     */
    protected void finishApp() {
        finish();
        System.exit(0);
    }

    /**
     * 用的Handler定时器   开启和关闭定时器   每隔一秒执行一次方法
     */
    private void startTime() {
        // The handler and runnable are created once. removeCallbacks before postDelayed keeps at
        // most one tick pending. The runnable calls startTime() again, so ticks repeat every
        // second until stopTime(), but time grows only while recording and not paused.
        if (handler == null) {
            handler = new Handler();
        }
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isStart) {
                        if (!isTimeOut) {
                            time++;
                            setTime();
                        }
                    }
                    startTime();
                }
            };
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Removes the pending tick; does nothing if the timer was never started.
     */
    private void stopTime() {
        if (handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * 显示计时，time以秒为单位
     */
    private void setTime() {
        // time is in seconds and is formatted by LocusUtils.getTime.
        tvTime.setText(LocusUtils.getTime(time));
    }

    /**
     * 上传当前轨迹及其印迹到服务器
     */
    protected void save() {
        // Start and end are geocoded in a chain: clickMaker is replaced before each search, and
        // only the second answer builds and posts the request. The progress dialog is created once
        // and reused.
        isOnce =true;
        mMapUtils.addlineDMakerAlls(yjList, -1);
        Map<String, String> map = new HashMap<>();
        if (mNetDialog == null) {
            mNetDialog = new NetDialog(TravelActivity.this, "轨迹保存中...");
        }
        mNetDialog.show();
        if (coordinates.size() > 0) {
            LatLng latLng = new LatLng(coordinates.get(0).getLatitude(), coordinates.get(0).getLongitude());
            searchUtils.search(latLng);
            searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                @Override
                public void onClickMaker(SearchBean searchBean) {
                    map.put("start_country", searchBean.getCountry());
                    map.put("start_province", searchBean.getProvince());
                    map.put("start_city", searchBean.getCity());
                    map.put("start_area", searchBean.getArea());
                    map.put("start_address", searchBean.getInterestname());
                    Log.e("fb_lat", GsonUtil.GsonString(searchBean));


                    // The end address comes from the last coordinate, which may be an imprint
                    // appended by AddYjActivity. start_point and end_point come from points, which
                    // holds only GPS fixes.
                    LatLng latLng1 = new LatLng(coordinates.get(getCoordinatesSize()).getLatitude(), coordinates.get(getCoordinatesSize()).getLongitude());
                    searchUtils.search(latLng1);
                    searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                        @Override
                        public void onClickMaker(SearchBean searchBeans) {
                            map.put("end_country", searchBeans.getCountry());
                            map.put("end_province", searchBeans.getProvince());
                            map.put("end_city", searchBeans.getCity());
                            map.put("end_area", searchBeans.getArea());
                            end_time = LocusUtils.dataOne(LocusUtils.getCurrentTime_Today());
                            map.put("start_time", "" + start_time);
                            map.put("end_time", "" + end_time);
                            // points must not be empty here. start() seeds it from mLocation when
                            // a fix is known.
                            map.put("start_point", points.get(0).latitude + "," + points.get(0).longitude);
                            map.put("end_point", points.get(points.size() - 1).latitude + "," + points.get(points.size() - 1).longitude);
                            map.put("end_address", searchBeans.getInterestname());
                            Log.e("fb_lat", GsonUtil.GsonString(searchBeans));
                            // img_url is sent only when the snapshot upload returned a url;
                            // initData() clears mMapUrl before each save chain.
                            if (mMapUrl != null) {
                                map.put("img_url", mMapUrl);
                            }
                            if (coordinates.get(0).getAddress() != null && coordinates.get(0).getAddress().length() > 0) {
                                map.put("start_point_remark", coordinates.get(0).getAddress());
                            } else {
                                map.put("start_point_remark", "未知位置");
                            }
                            if (coordinates.get(getCoordinatesSize()).getAddress() != null && coordinates.get(getCoordinatesSize()).getAddress().length() > 0) {
                                map.put("end_point_remark", coordinates.get(getCoordinatesSize()).getAddress());
                            } else {
                                map.put("end_point_remark", "未知位置");
                            }
                            // distance is in metres, use_time in seconds and speed in m/s: 1200 m
                            // over 600 s sends "2.0". Zero time or distance sends "0".
                            map.put("distance", "" + Distance);
                            map.put("use_time", "" + time);
                            if (time > 0 && Distance > 0) {
                                map.put("speed", "" + Distance / time);
                            } else {
                                map.put("speed", "0");
                            }
                            map.put("trajectory_name", "");
                            map.put("trajectory_describe", "");
                            map.put("trajectory_type", "1");
                            AddBean addBean = new AddBean();
                            addBean.setTitle("");
                            addBean.setCoordinates(coordinates);
                            Log.e("fb_lats", "" + GsonUtil.GsonString(map));
                            // The whole coordinate list, imprints included, is sent as AddBean
                            // JSON.
                            map.put("json_coordinate_list", new Gson().toJson(addBean));
                            post("guiji.trajectory.add", map, new HttpCallback<AddResBean>() {
                                @Override
                                public void success(AddResBean data) {
                                    // Success means a positive number_result, which serves as the
                                    // track id. Each coordinate with attachfiles is then posted on
                                    // its own to track.imprint.add with that id as tjid; a failure
                                    // there only shows a toast.
                                    if (data != null && data.getNumber_result_response() != null && data.getNumber_result_response().getNumber_result() > 0) {
                                        if (coordinates.size() > 0) {
                                            for (int j = 0; j < coordinates.size(); j++) {
                                                if (coordinates.get(j).getAttachfiles() != null) {
                                                    AddYjBean addYjBean = new AddYjBean();
                                                    addYjBean.setTjid("" + data.getNumber_result_response().getNumber_result());
                                                    addYjBean.setLatitude("" + coordinates.get(j).getLatitude());
                                                    addYjBean.setLongitude("" + coordinates.get(j).getLongitude());
                                                    addYjBean.setProvince(coordinates.get(j).getStartprovince());
                                                    addYjBean.setCity(coordinates.get(j).getStartcity());
                                                    addYjBean.setArea(coordinates.get(j).getStartare());
                                                    addYjBean.setCountry(coordinates.get(j).getStartcountry());
                                                    addYjBean.setInterestname(coordinates.get(j).getAddress());
                                                    addYjBean.setAddress(coordinates.get(j).getInterestname());
                                                    addYjBean.setRemark("sajndakjda");
                                                    addYjBean.setIntroduction(coordinates.get(j).getName());
                                                    addYjBean.setDescription(coordinates.get(j).getDescribe());
                                                    addYjBean.setAttachList(coordinates.get(j).getAttachfiles());
                                                    Map<String, String> map = new HashMap<>();

                                                    String json = GsonUtil.GsonString(addYjBean);
                                                    Log.e("fb_yjbena", json);
                                                    map.put("json_coordinate_list", "["+json+"]");
                                                    post("track.imprint.add", map, new HttpCallback() {
                                                        @Override
                                                        public void success(Object data) {

                                                        }

                                                        @Override
                                                        public void error(String message) {
                                                            ToastUtils.showToast(TravelActivity.this, "印迹保存失败");
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        // The imprint counter is reset and AddTravelActivity opens
                                        // with the new id. After 300 ms, clean() resets the page
                                        // and drops the newest cached track.
                                        coordinatesSize =1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", "" + data.getNumber_result_response().getNumber_result());
                                        jumpAdd(bundle);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clean();
                                            }
                                        }, 300);
                                    } else {
                                        // On refusal the dialog closes and isBC is re-armed, so
                                        // the user can try to save again.
                                        if (mNetDialog != null) {
                                            if (mNetDialog.isShowing()) {
                                                mNetDialog.dismiss();
                                            }
                                        }
                                        isBC = true;
                                        ToastUtils.showToast(TravelActivity.this, "保存失败");
                                    }
                                }

                                @Override
                                public void error(String message) {
                                    isBC = true;
                                    if (mNetDialog != null) {
                                        if (mNetDialog.isShowing()) {
                                            mNetDialog.dismiss();
                                        }
                                    }
                                    ToastUtils.showToast(TravelActivity.this, "网络错误，请重试");
                                }
                            });
                        }
                    };

                }
            };
        }
    }

    protected void jumpAdd(Bundle bundle) {
        jumpTo(AddTravelActivity.class, bundle);
    }

    /**
     * Writes six keys: prefix + userId + the last dateList entry's creation time. For userId "u1"
     * and creation time 123, the time key is "localTimeu1123". Each call overwrites them, and
     * dateList must not be empty, which newTrack() ensures once recording starts.
     */
    private void saveTravelToLocal() {
        mACache.put("localStartTime" + userId + dateList.get(dateList.size() - 1).getCreatTime(), "" + start_time);
        mACache.put("localEndTime" + userId + dateList.get(dateList.size() - 1).getCreatTime(), "" + end_time);
        mACache.put("localTime" + userId + dateList.get(dateList.size() - 1).getCreatTime(), "" + time);
        mACache.put("localDistance" + userId + dateList.get(dateList.size() - 1).getCreatTime(), "" + Distance);
        mACache.put("localPointsList" + userId + dateList.get(dateList.size() - 1).getCreatTime(), new Gson().toJson(points));
        mACache.put("localCoordinatesList" + userId + dateList.get(dateList.size() - 1).getCreatTime(), new Gson().toJson(coordinates));
    }

    /**
     * 本地缓存中是否有未保存的轨迹
     */
    private boolean isTravelToLocal() {
        // True if any indexed track has issave false; an empty index gives false.
        if (!TextUtils.isEmpty(mACache.getAsString("localCoordinatesList" + userId))) {
            Log.e("fb_sd",""+mACache.getAsString("localCoordinatesList" + userId));
            List<DateListbean> list = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId), DateListbean.class);
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isIssave()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Uploads the most recent cached track, the last dateList entry, using the same two-step
     * geocode flow as save(). It works on coordinates1 and local copies, so the live recording
     * state is untouched. It parses the cached time and distance with parseLong and parseDouble;
     * an entry whose per-track keys were never written is dropped instead.
     */
    private void readTravelToLocalAddSave() {
        // A fresh progress dialog is created. A missing localTime means the per-track keys were
        // never written, so that entry is removed instead of uploaded.
        mNetDialog = new NetDialog(TravelActivity.this, "轨迹保存中...");
        mNetDialog.show();
        Long createTime = dateList.get(dateList.size() - 1).getCreatTime();
        String start_time = mACache.getAsString("localStartTime" + userId + createTime);
        String end_time = mACache.getAsString("localEndTime" + userId + createTime);
        String localTime = mACache.getAsString("localTime" + userId + createTime);
        if (TextUtils.isEmpty(localTime)) {
            mNetDialog.dismiss();
            cleanTravelToLocal();
            return;
        }
        // Local time, Distance and points shadow the fields of the same names, so the values from
        // the cache are sent.
        Long time = Long.parseLong(localTime);
        double Distance = Double.parseDouble(mACache.getAsString("localDistance" + userId + createTime));
        List<LatLng> points = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + createTime), LatLng.class);
        coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + createTime), AddBean.CoordinatesBean.class);
        Map<String, String> map = new HashMap<>();
        if (coordinates1.size() > 0) {
            LatLng latLng = new LatLng(coordinates1.get(0).getLatitude(), coordinates1.get(0).getLongitude());
            searchUtils.search(latLng);
            searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                @Override
                public void onClickMaker(SearchBean searchBean) {
                    map.put("start_country", searchBean.getCountry());
                    map.put("start_province", searchBean.getProvince());
                    map.put("start_city", searchBean.getCity());
                    map.put("start_address", searchBean.getInterestname());
                    map.put("start_area",searchBean.getArea());

                    LatLng latLng1 = new LatLng(coordinates1.get(coordinates1.size() - 1).getLatitude(), coordinates1.get(coordinates1.size() - 1).getLongitude());
                    searchUtils.search(latLng1);
                    searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                        @Override
                        public void onClickMaker(SearchBean searchBeans) {
                            map.put("end_country", searchBeans.getCountry());
                            map.put("end_province", searchBeans.getProvince());
                            map.put("end_city", searchBeans.getCity());
                            map.put("end_area", searchBeans.getArea());
                            map.put("start_time", "" + start_time);
                            map.put("end_time", "" + end_time);
                            map.put("end_address", searchBeans.getInterestname());
                            map.put("start_point", points.get(0).latitude + "," + points.get(0).longitude);
                            map.put("end_point", points.get(points.size() - 1).latitude + "," + points.get(points.size() - 1).longitude);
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
                            map.put("distance", "" + Distance);
                            map.put("use_time", "" + time);
                            if (time > 0 && Distance > 0) {
                                map.put("speed", "" + Distance / time);
                            } else {
                                map.put("speed", "0");

                            }
                            map.put("trajectory_name", "");
                            map.put("trajectory_describe", "");
                            map.put("trajectory_type", "1");

                            AddBean addBean = new AddBean();
                            addBean.setTitle("");
                            addBean.setCoordinates(coordinates1);
                            map.put("json_coordinate_list", new Gson().toJson(addBean));
                            post("guiji.trajectory.add", map, new HttpCallback<AddResBean>() {
                                @Override
                                public void success(AddResBean data) {
                                    // Success handling matches save(): positive id, then one
                                    // imprint post per coordinate that has attachments.
                                    if (data != null && data.getNumber_result_response() != null && data.getNumber_result_response().getNumber_result() > 0) {
                                        if (coordinates1.size() > 0) {
                                            for (int j = 0; j < coordinates1.size(); j++) {
                                                if (coordinates1.get(j).getAttachfiles() != null) {

                                                    AddYjBean addYjBean = new AddYjBean();
                                                    addYjBean.setTjid("" + data.getNumber_result_response().getNumber_result());
                                                    addYjBean.setLatitude("" + coordinates1.get(j).getLatitude());
                                                    addYjBean.setLongitude("" + coordinates1.get(j).getLongitude());
                                                    addYjBean.setProvince(coordinates1.get(j).getStartprovince());
                                                    addYjBean.setCity(coordinates1.get(j).getStartcity());
                                                    addYjBean.setArea(coordinates1.get(j).getStartare());
                                                    addYjBean.setCountry(coordinates1.get(j).getStartcountry());
                                                    addYjBean.setInterestname(coordinates1.get(j).getAddress());
                                                    addYjBean.setAddress(coordinates1.get(j).getInterestname());
                                                    addYjBean.setRemark("sajndakjda");
                                                    addYjBean.setIntroduction(coordinates1.get(j).getName());
                                                    addYjBean.setDescription(coordinates1.get(j).getDescribe());
                                                    addYjBean.setAttachList(coordinates1.get(j).getAttachfiles());
                                                    Map<String, String> map = new HashMap<>();

                                                    String json = GsonUtil.GsonString(addYjBean);
                                                    Log.e("fb_yjbena", json);
                                                    map.put("json_coordinate_list", "["+json+"]");
                                                    post("track.imprint.add", map, new HttpCallback() {
                                                        @Override
                                                        public void success(Object data) {

                                                        }

                                                        @Override
                                                        public void error(String message) {
                                                            ToastUtils.showToast(TravelActivity.this, "印迹保存失败");
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        // The dialog closes before navigating.
                                        // cleanTravelToLocal() runs 300 ms later and removes the
                                        // entry just uploaded.
                                        if (mNetDialog != null) {
                                            if (mNetDialog.isShowing()) {
                                                mNetDialog.dismiss();
                                            }
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", "" + data.getNumber_result_response().getNumber_result());
                                        jumpAdd(bundle);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                cleanTravelToLocal();
                                            }
                                        }, 300);
                                    } else {
                                        // A response without a positive id takes the same path as
                                        // a network error.
                                        error("保存失败");
                                    }
                                }

                                // A refused or failed upload closes the dialog; the track stays
                                // in the cache to be offered again.
                                @Override
                                public void error(String message) {
                                    mNetDialog.dismiss();
                                    ToastUtils.showToast(TravelActivity.this, message);
                                }
                            });
                        }
                    };
                }
            };
        }
    }

    /**
     * Always acts on the last dateList entry: it removes that entry's six keys and the entry
     * itself, then rewrites the index. dateList must not be empty.
     */
    protected void cleanTravelToLocal() {
        dateListbean = dateList.get(dateList.size() - 1);
        mACache.remove("localStartTime" + userId + dateListbean.getCreatTime());
        mACache.remove("localEndTime" + userId + dateListbean.getCreatTime());
        mACache.remove("localTime" + userId + dateListbean.getCreatTime());
        mACache.remove("localDistance" + userId + dateListbean.getCreatTime());
        mACache.remove("localPointsList" + userId + dateListbean.getCreatTime());
        mACache.remove("localCoordinatesList" + userId + dateListbean.getCreatTime());
        dateList.remove(dateList.size() - 1);
        mACache.put("localCoordinatesList" + userId, new Gson().toJson(dateList));
    }

    /**
     * Any value other than "-1" uploads the newest cached track; "-1" does nothing.
     */
    @Subscriber(tag = "ChoiceDateDialog")
    public void savaTravel(String data) {
        if (!data.equals("-1")) {
            readTravelToLocalAddSave();
        }
    }

    @Subscriber(tag = "CleanTravelDialog")
    public void cleanTravel(String data) {
        // "-1" resets the whole page. Any other value only drops the newest cached track. Only
        // the screen in front, the one that shows the dialog, acts on it.
        if (!isActivityShow) {
            return;
        }
        if (data.equals("-1")) {
            clean();
        } else {
            cleanTravelToLocal();
        }
    }

    /**
     * Only the screen in front reacts, so a stacked copy does not mark the track twice.
     */
    @Subscriber(tag = "saveTravelToSD")
    public void saveTravelToSD(String data1) {
        if (isActivityShow) {
            initMasp();
        }
    }

    /**
     * Marks the newest entry as saved but keeps its cached data, unlike clean(). After 1000 ms it
     * resets the page and also clears yjList and the markers, which clean() leaves alone.
     */
    protected void initMasp() {
        dateList.get(dateList.size() - 1).setIssave(true);
        mACache.put("localCoordinatesList" + userId, new Gson().toJson(dateList));
        ToastUtils.showToast(this, "轨迹保存成功");
        jumto();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                upStatus(0);
                rlZt.setVisibility(View.VISIBLE);
                syBack2.setVisibility(View.VISIBLE);
                ggButton1.setVisibility(View.VISIBLE);
                llTimeOutView.setVisibility(View.GONE);
                isStart = false;
                isTimeOut = false;
                initStartView();
                time = 0;
                setTime();
                Distance = 0;
                tvKm.setText("" + 0.0);
                tvBat.setText("" + 0.0);
                mBaiduMap.clear();
                points.clear();
                coordinates.clear();
                llTopView.setVisibility(View.VISIBLE);
                rlStrat.setVisibility(View.VISIBLE);
                syBack1.setVisibility(View.VISIBLE);
                ggButton.setVisibility(View.VISIBLE);
                rlStrat2.setVisibility(View.VISIBLE);
                llBottomView.setVisibility(View.VISIBLE);
                rlMapFullView.setVisibility(View.GONE);
                isFull = false;
                mSmartRefreshLayout.setEnableLoadMore(true);
                yjList.clear();
                mMapUtils.addlineDMakerAlls(yjList, -1);
            }
        }, 1000);
    }

    /**
     * Hook called right after a local save, empty here.
     */
    protected void jumto() {
    }

    /**
     * Resets the recording UI and counters at once, clears the map and point lists, and then drops
     * the newest cached track.
     */
    protected void clean() {
        upStatus(0);
        rlZt.setVisibility(View.VISIBLE);
        syBack2.setVisibility(View.VISIBLE);
        ggButton1.setVisibility(View.VISIBLE);
        llTimeOutView.setVisibility(View.GONE);
        isStart = false;
        isTimeOut = false;
        initStartView();
        time = 0;
        setTime();
        Distance = 0;
        tvKm.setText("" + 0.0);
        tvBat.setText("" + 0.0);
        mBaiduMap.clear();
        points.clear();
        coordinates.clear();
        llTopView.setVisibility(View.VISIBLE);
        rlStrat.setVisibility(View.VISIBLE);
        syBack1.setVisibility(View.VISIBLE);
        ggButton.setVisibility(View.VISIBLE);
        rlStrat2.setVisibility(View.VISIBLE);
        llBottomView.setVisibility(View.VISIBLE);
        rlMapFullView.setVisibility(View.GONE);
        isFull = false;
        mSmartRefreshLayout.setEnableLoadMore(true);
        cleanTravelToLocal();

    }

    /**
     * Callers pass 1 on start, 2 on pause and 0 on reset. Only 1 clears the imprint state and
     * re-arms isBC, and every status is stored in Data.locus.
     */
    protected void upStatus(int status) {
        if (status == 1) {
            makerId = 0;
            yjList.clear();
            yjList2.clear();
            isBC  = true;
        }
        Data.locus = status;
    }

    /**
     * Decodes the file, rotates it by its EXIF degree and writes a PNG under /sdcard with a random
     * suffix from 0 to 99999. A missing file throws FileNotFoundException.
     */
    private File getFile(String filePath) throws FileNotFoundException {
        int degree = PhotoUtils.readPictureDegree(filePath);
        Bitmap loadedBitmap = BitmapFactory.decodeStream(new FileInputStream(filePath));
        loadedBitmap = PhotoUtils.rotaingImageView(degree, loadedBitmap);
        return LocusUtils.saveBitmapFile(loadedBitmap, "/sdcard/photo" + new Random().nextInt(100000) + ".png");
    }


    /**
     * One UpDataDialog instance is reused; each call replaces its "num" argument before showing
     * it.
     */
    private void showUpVideoDialog(int i) {
        if (mUpDataDialog == null){
            mUpDataDialog = new UpDataDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("num",i);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(),"UpDataDialog1");
    }


    /**
     * Turns a saved imprint into a coordinate. coordinates must not be empty, because the address
     * and pausemark are copied from the last point.
     */
    @Subscriber(tag = "AddYjActivity")
    public void AddYjActivity(SaveYjBean saveYjBean) {
        Log.e("fb_createtimess","" + saveYjBean.getNum());
        AddBean.CoordinatesBean coordinatesBean = new AddBean.CoordinatesBean();
        coordinatesBean.setLatitude(saveYjBean.getLatitude());
        coordinatesBean.setLongitude(saveYjBean.getLongitude());
        coordinatesBean.setInterestname(saveYjBean.getSearchBean().getInterestname());
        coordinatesBean.setAddress(coordinates.get(coordinates.size()-1).getAddress());
        coordinatesBean.setDescribe(saveYjBean.getCount());
        coordinatesBean.setPausemark(coordinates.get(coordinates.size()-1).getPausemark());
        coordinatesBean.setAttachfiles(saveYjBean.getList());
        coordinatesBean.setUploadurl(saveYjBean.getUploadurl());
        coordinatesBean.setSingtype(saveYjBean.getSigntype());
        coordinatesBean.setRecordTime(saveYjBean.getTime());
        coordinatesBean.setName(saveYjBean.getName());
        // times holds the imprint number as text. It becomes tpID, which initYJFullView() and
        // getSize() match against.
        coordinatesBean.setTimes(""+saveYjBean.getNum());

        coordinatesBean.setStartcountry(saveYjBean.getSearchBean().getCountry());
        coordinatesBean.setStartprovince(saveYjBean.getSearchBean().getProvince());
        coordinatesBean.setStartcity(saveYjBean.getSearchBean().getCity());
        coordinatesBean.setStartare(saveYjBean.getSearchBean().getArea());


        // The imprint is appended to the track list itself, so it is drawn, cached and uploaded
        // with the track.
        coordinates.add(coordinatesBean);
        // One ImageAllMsgBean is made per attachment, and all of them share the imprint's tpID.
        if (saveYjBean.getList() != null && saveYjBean.getList().size() > 0) {
            for (int j = 0; j < saveYjBean.getList().size(); j++) {
                ImageAllMsgBean imageAllMsgBean = new ImageAllMsgBean();
                imageAllMsgBean.setAttachtype("" + saveYjBean.getList().get(j).getAttachtype());
                imageAllMsgBean.setDescribe(saveYjBean.getCount());
                imageAllMsgBean.setImgurl("" + saveYjBean.getList().get(j).getImgurl());
                imageAllMsgBean.setVideourl("" + saveYjBean.getList().get(j).getVideourl());
                imageAllMsgBean.setVideoid("" + saveYjBean.getList().get(j).getVideoid());
                imageAllMsgBean.setCoverimageurl("" + saveYjBean.getList().get(j).getCoverimageurl());
                imageAllMsgBean.setAddress(coordinates.get(coordinates.size() - 1).getAddress());
                imageAllMsgBean.setTpID("" + saveYjBean.getNum());
                imageAllMsgBean.setRecordtime(LocusUtils.dataOne1(saveYjBean.getTime()));
                imageAllMsgBean.setLongitude(coordinates.get(coordinates.size() - 1).getLongitude());
                imageAllMsgBean.setLatitude(coordinates.get(coordinates.size() - 1).getLatitude());
                imageAllMsgBean.setHttpUserName(mACache.getAsString("locus_user_name"));
                imageAllMsgBean.setHttpUserAvatar(mACache.getAsString("locus_user_avatar"));
                imageAllMsgBean.setCreatimel(dateList.get(dateList.size() - 1).getCreatTime().toString());
                imageAllMsgBean.setUploadurl(saveYjBean.getUploadurl());
                yjList.add(imageAllMsgBean);
            }
        }
        Log.e("fb_sziess", ""+yjList.size()+"      "+GsonUtil.GsonString(yjList));

        // The cache is written first and then reloaded. The reload clears yjList and rebuilds it
        // from the cached coordinates, so the entries built just above are replaced by equal ones
        // derived from the cache.
        saveTravelToLocal();
        readTravelToLocalAddSave(creatId);
        makerId++;
    }

    /**
     * After this, coordinates and coordinates1 are the same list parsed from the cache, and later
     * fixes are appended to that list. yjList is rebuilt with one entry per attachment.
     */
    private void readTravelToLocalAddSave(Long createTime) {
        yjList.clear();
        coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + createTime), AddBean.CoordinatesBean.class);
        coordinates = coordinates1;
        Log.e("fb_coor", GsonUtil.GsonString(coordinates));
        for (int i = 0; i < coordinates1.size(); i++) {
            if (coordinates1.get(i).getAttachfiles() != null) {
                for (int j = 0; j < coordinates1.get(i).getAttachfiles().size(); j++) {
                    ImageAllMsgBean imageAllMsgBean = new ImageAllMsgBean();
                    imageAllMsgBean.setAttachtype("" + coordinates1.get(i).getAttachfiles().get(j).getAttachtype());
                    imageAllMsgBean.setImgurl("" + coordinates1.get(i).getAttachfiles().get(j).getImgurl());
                    imageAllMsgBean.setVideoid("" + coordinates1.get(i).getAttachfiles().get(j).getVideoid());
                    imageAllMsgBean.setVideourl("" + coordinates1.get(i).getAttachfiles().get(j).getVideourl());
                    imageAllMsgBean.setCoverimageurl("" + coordinates1.get(i).getAttachfiles().get(j).getCoverimageurl());
                    imageAllMsgBean.setAddress(coordinates1.get(i).getAddress());
                    imageAllMsgBean.setLatitude(coordinates1.get(i).getLatitude());
                    imageAllMsgBean.setLongitude(coordinates1.get(i).getLongitude());
                    imageAllMsgBean.setDescribe(coordinates1.get(i).getDescribe());
                    // The first ten characters of the coordinate's recordTime are parsed as a long
                    // and formatted by LocusUtils.getDateToString.
                    imageAllMsgBean.setRecordtime(LocusUtils.getDateToString(Long.parseLong(coordinates1.get(i).getRecordTime().substring(0,10))));
                    imageAllMsgBean.setTpID(coordinates1.get(i).getTimes());
                    Log.e("times",coordinates1.get(i).getTimes());
                    imageAllMsgBean.setCreatimel(createTime.toString());
                    imageAllMsgBean.setUploadurl(coordinates1.get(i).getUploadurl());


                    imageAllMsgBean.setHttpUserName(mACache.getAsString("locus_user_name"));
                    imageAllMsgBean.setHttpUserAvatar(mACache.getAsString("locus_user_avatar"));

                    yjList.add(imageAllMsgBean);
                }
            }
        }
        // With imprints, the method caches yjList under "yjlist", redraws the line and every
        // marker, and opens the detail for the last imprint's tpID. With none, it hides the
        // imprint button and panel. Either way the dialog is dismissed 1500 ms later.
        if (yjList.size() > 0) {
            Log.e("fb_sziess", ""+yjList.size()+"      "+GsonUtil.GsonString(yjList));
            mACache.put("yjlist", GsonUtil.GsonString(yjList));
            mBaiduMap.clear();
            mMapUtils.lineD(coordinates, Constants.width, 1, -1);
            mMapUtils.addlineDMakerAlls(yjList, -1);
            initYJFullView(Integer.parseInt(yjList.get(yjList.size()-1).getTpID()));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNetDialog != null) {
                        if (mNetDialog.isShowing()) {
                            mNetDialog.dismiss();
                        }
                    }
                }
            }, 1500);



        } else {
            mBaiduMap.clear();
            yjList.clear();
            llimprint.setVisibility(View.GONE);
            llFull.setVisibility(View.GONE);
            mACache.put("yjlist", GsonUtil.GsonString(yjList));
            mMapUtils.lineD(coordinates, Constants.width, 1, -1);
            mMapUtils.addlineDMakerAlls(yjList, -1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNetDialog != null) {
                        if (mNetDialog.isShowing()) {
                            mNetDialog.dismiss();
                        }
                    }
                }
            }, 1500);
        }
    }

    /**
     * Opens the system location-source settings in a new task.
     */
    @Subscriber(tag = "startgps")
    public void startgps(String s) {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Redraws the track with no imprint selected.
     */
    protected void line() {
        addLine(1, -1);
    }

    /**
     * Draws only while in front. maxInt goes to both the line and the markers, and callers pass -1
     * when nothing is selected. addLineThen() runs after each draw.
     */
    protected void addLine(int isLine, int maxInt) {
        if (isActivityShow) {
            mMapUtils.lineD(coordinates, Constants.width, isLine, maxInt);
            mMapUtils.addlineDMakerAlls(yjList, maxInt);
            addLineThen();
        }
    }

    /**
     * Hook run after every redraw, empty here.
     */
    protected void addLineThen() {}

    /**
     * Hook for location, filter and map errors, empty here.
     */
    protected void err() {}

    /**
     * Sets up the speech engine and speaks an empty string. A cached "isTTS" of "true" or "false"
     * sets Data.isTTS; anything else leaves it as it was.
     */
    protected void initTTS() {
        SpeechUtility.createUtility(TravelActivity.this, "appid=" + "YOUR_IFLYTEK_APP_ID");
        TTSUtils.getInstance().speak(TravelActivity.this, "");

        String isTTS = mACache.getAsString("isTTS");
        if (isTTS != null) {
            if (isTTS.equals("true")) {//打开语音播报
                Data.isTTS = true;
            }
        }


        if (isTTS != null) {
            if (isTTS.equals("false")) {//关闭语音播报
                Data.isTTS = false;
            }
        }

        Map<String, String> map2 = new HashMap<>();
        map2.put("dict_key", "voice_setup");
        post("guiji.dictionary.child.list", map2, new HttpCallback<TTSBean>() {
            @Override
            public void success(TTSBean data) {
                if (data != null && data.getGet_dictionary_childslist_response() != null
                        && data.getGet_dictionary_childslist_response().getDictionary_childs_list() != null && data.getGet_dictionary_childslist_response().getDictionary_childs_list().getDictionary_childs_summary() != null
                        && data.getGet_dictionary_childslist_response().getDictionary_childs_list().getDictionary_childs_summary().size() > 0) {
                    // Each dictionary key found fills the matching Data voice text. Keys not in
                    // the answer keep their previous values.
                    for (TTSBean.GetDictionaryChildslistResponseBean.DictionaryChildsListBean.DictionaryChildsSummaryBean dictionaryChildsSummaryBean : data.getGet_dictionary_childslist_response().getDictionary_childs_list().getDictionary_childs_summary()) {
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_begin")) {
                            Data.voice_begin = dictionaryChildsSummaryBean.getDictvalue();
                        }
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_end")) {
                            Data.voice_end = dictionaryChildsSummaryBean.getDictvalue();
                        }
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_weaksignal")) {
                            Data.voice_weaksignal = dictionaryChildsSummaryBean.getDictvalue();
                        }
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_totaldistance")) {
                            Data.voice_totaldistance = dictionaryChildsSummaryBean.getDictvalue();
                        }
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_distance")) {
                            Data.voice_distance = dictionaryChildsSummaryBean.getDictvalue();
                        }
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_plandistance")) {
                            Data.voice_plandistance = dictionaryChildsSummaryBean.getDictvalue();
                        }
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_suspend")) {
                            Data.voice_suspend = dictionaryChildsSummaryBean.getDictvalue();
                        }
                        if (dictionaryChildsSummaryBean.getDictkey() != null && dictionaryChildsSummaryBean.getDictkey().equals("voice_continue")) {
                            Data.voice_continue = dictionaryChildsSummaryBean.getDictvalue();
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
     * Speaks only when voice output is on.
     */
    protected void tts(String tts) {
        if (!Data.isTTS) {
            return;
        }
        TTSUtils.getInstance().speak(TravelActivity.this, tts);
    }

    /**
     * Releases the speech engine and stops the heading sensor before the base teardown.
     */
    @Override
    protected void onDestroy() {
        TTSUtils.getInstance().release();
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        super.onDestroy();
    }

    /**
     * Each voice hook speaks the server text loaded in initTTS(); the text may be null if the
     * dictionary request did not answer.
     */
    protected void stratTTS() {
        tts(Data.voice_begin);
    }

    protected void suspendTTS() {
        tts(Data.voice_suspend);
    }

    protected void continueTTS() {
        tts(Data.voice_continue);
    }

    protected void stopTTS() {
        tts(Data.voice_end);
    }

    protected RelativeLayout rlOutLayout;

    /**
     * Binds the imprint detail panel. The GeoCoder here serves only the address tap: its
     * reverse-geocode answer becomes a WebBean passed to the jumWeb hook.
     */
    private void initYj() {
        llFull = findViewById(R.id.llFull);
        llItem = findViewById(R.id.llItem);
        imgT = findViewById(R.id.imgT);
        imgVideo = findViewById(R.id.imgVideo);
        tvMsg = findViewById(R.id.tvMsg);
        tvAddress = findViewById(R.id.tvAddress);
        llDh = findViewById(R.id.llDh);
        llBj = findViewById(R.id.llBj);
        llSc = findViewById(R.id.llSc);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Nothing happens unless the answer carries both an address and an address detail.
                if (result == null || result.getAddress() == null || result.getAddressDetail() == null) {
                    return;
                }
                WebBean webBean = new WebBean();
                Log.e("fb_address", result.getAddress());
                webBean.setAddress(result.getAddress());
                // size is read when the answer arrives, so the selection at that time decides
                // which item's coordinates are sent.
                webBean.setLatitude("" + yjList2.get(size).getLatitude());
                webBean.setLongitude("" + yjList2.get(size).getLongitude());
                webBean.setInterestingname(""+tvAddress.getText().toString());
                webBean.setCountry(result.getAddressDetail().countryName);
                webBean.setArea(result.getAddressDetail().district);
                webBean.setProvince(result.getAddressDetail().province);
                webBean.setCity(result.getAddressDetail().city);
                jumWeb(webBean);
            }
        });


        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng location = new LatLng(yjList2.get(size).getLatitude(), yjList2.get(size).getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location));
            }
        });

        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the navigation dialog for the selected item's address and coordinates.
                new DhDialog(TravelActivity.this, yjList2.get(size).getAddress(), yjList2.get(size).getLatitude(), yjList2.get(size).getLongitude()).show();
            }
        });

        mRecyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager1);
        // Tapping the panel closes it and redraws with no selection.
        llFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llFull.getVisibility() == View.VISIBLE) {
                    llFull.setVisibility(View.GONE);
                    addLine(1, -1);
                }
            }
        });
        llBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFull.setVisibility(View.GONE);
                jumpToEditLoca();
            }
        });
        // Delete uses delId as the cache-key suffix and imageuri to find the coordinate; the
        // reload that follows dismisses the dialog.
        llSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetDialog = new NetDialog(TravelActivity.this, "印迹删除中...");
                mNetDialog.show();
                llFull.setVisibility(View.GONE);

                cleanTravelToLocal(delId);
            }
        });
        // Opens the list with yjList as JSON. size-1 turns a yjList2 index into a yjList index,
        // since yjList2 has the start sentinel in front.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                bundle.putString("yjList", "" + gson.toJson(yjList));
                bundle.putString("id", "");
                bundle.putInt("size", size-1);
                bundle.putString("gone", "gone");
                jumpYjList(bundle);
            }
        });
        // The adapter is created last, so initYJFullView() can only run after initYj().
        addLine(1, -1);
        llFull.setVisibility(View.GONE);
        initAdapter();

    }

    /**
     * Works on a freshly parsed list, so coordinates is a separate list here. The first coordinate
     * with attachments whose uploadurl equals imageuri is removed from both lists at the same
     * index, and the cache is rewritten.
     */
    protected void cleanTravelToLocal(String data) {
        if (mACache.getAsString("localCoordinatesList" + userId + data) != null){
            coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + data), AddBean.CoordinatesBean.class);
            Log.e("fb_createtime", ""+data);
        for (int i = 0; i < coordinates1.size(); i++) {
            if (coordinates1.get(i).getAttachfiles() != null && coordinates1.get(i).getAttachfiles().size() > 0) {
                for (int j = 0; j < coordinates1.get(i).getAttachfiles().size(); j++) {
                    if (coordinates1.get(i).getUploadurl().equals(imageuri)) {
                        Log.e("fb_coordinates1", "" + coordinates1.size());
                        coordinates1.remove(i);
                        coordinates.remove(i);
                        Log.e("fb_coordinates", ""+GsonUtil.GsonString(coordinates)+"    " +GsonUtil.GsonString(coordinates1));
                        mACache.put("localCoordinatesList" + userId + data, new Gson().toJson(coordinates1));
                        // "-11" on "traverActiivtyDel" makes traverActiivtyDel() reload the
                        // current track.
                        EventBus.getDefault().post("-11", "traverActiivtyDel");
                        return;
                    }
                }
            }else{
                // Each coordinate without attachments that is passed over also posts "-11", so the
                // reload may run more than once.
                EventBus.getDefault().post("-11", "traverActiivtyDel");
            }
        }



        }
    }

    protected void jumpYjList(Bundle bundle) {
        jumpTo(YjListActivity.class, bundle);
    }


    /**
     * Only "-11" triggers the reload of the track named by creatId.
     */
    @Subscriber(tag = "traverActiivtyDel")
    public void traverActiivtyDel(String data) {
        Log.e("fb_sziess",""+data);
        if (data.equals("-11")){
            readTravelToLocalAddSave(creatId);
        }
    }
    /**
     * The edit screen's "-1" reloads the current track, so changed imprints are redrawn.
     */
    @Subscriber(tag = "EditYjActivity")
    public void EditYjActivity(String data) {
        if (data.equals("-1")) {
                readTravelToLocalAddSave(creatId);
        }

    }

    /**
     * Passes delId and imageuri on to the edit screen.
     */
    public void jumpToEditLoca() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + delId);
        bundle.putString("imgaeUri", imageuri);
        jumpTo(EditLocalYjActivity.class, bundle);
    }

    /**
     * yjList2 is yjList with a start sentinel in front and an end sentinel behind. For tpIDs "1"
     * and "2" it is [起点, 1, 2, 终点], and i=2 gives size 2.
     */
    private void initYJFullView(int i) {
        yjList2.clear();
        yjList2.addAll(yjList);

        ImageAllMsgBean imageAllMsgBean2 = new ImageAllMsgBean();
        imageAllMsgBean2.setTpID("起点");
        imageAllMsgBean2.setAttachtype("起点");
        yjList2.add(0, imageAllMsgBean2);

        ImageAllMsgBean imageAllMsgBean = new ImageAllMsgBean();
        imageAllMsgBean.setTpID("终点");
        imageAllMsgBean.setAttachtype("终点");
        yjList2.add(imageAllMsgBean);
        adapter.clear();
        Log.e("fb_szies",""+i);
        adapter.replaceAll(yjList2);
        // size is the yjList2 index whose tpID equals i as text, or -1 if none does.
        size = getSize(""+i);
        addLine(1,i);
        if (i == -1){
            addLine(1,size-1);
        }
        Log.e("fb_szies",size+"    "+yjList.size()+"     "+yjList2.size());
        // The detail opens only when size is within yjList's count and at least one imprint
        // exists.
        if (yjList.size() >=size && yjList.size()>0) {
        initView();
        }
    }

    private void initAdapter() {
        // The adapter starts on yjList, but initYJFullView() replaces its content with yjList2, so
        // positions count the start sentinel.
        adapter = new CommonRecyclerAdapter<ImageAllMsgBean>(this, R.layout.item_map_msg, yjList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final ImageAllMsgBean item, final int position) {
                RTextView rTextView = helper.getView(R.id.tvTitle);
                RelativeLayout rImageView = helper.getView(R.id.rlImage);
                RImageView imageView = helper.getView(R.id.image);
                ImageView imageVideo = helper.getView(R.id.imageVideo);
                RTextView tvB = helper.getView(R.id.tvB);
                rTextView.setVisibility(View.GONE);
                rImageView.setVisibility(View.VISIBLE);
                if (item.getTpID().equals("起点")) {
                    rTextView.setVisibility(View.VISIBLE);
                    rImageView.setVisibility(View.GONE);
                    rTextView.setText("起点");
                }
                if (item.getTpID().equals("终点")) {
                    rTextView.setVisibility(View.VISIBLE);
                    rImageView.setVisibility(View.GONE);
                    rTextView.setText("终点");
                }
                imageVideo.setVisibility(View.GONE);
                if (item.getAttachtype().equals("1")) {
                    showImage(imageView, item.getImgurl());
                }
                if (item.getAttachtype().equals("2")) {
                    imageVideo.setVisibility(View.VISIBLE);
                    showImage(imageView, item.getCoverimageurl());
                }
                tvB.setVisibility(View.GONE);

                // The tvB badge marks the selected position, but not the start sentinel at 0 or
                // the end sentinel at the last index.
                if (size>0) {
                    if (size != yjList2.size()-1) {
                        if (size == position) {
                            tvB.setVisibility(View.VISIBLE);

                        }
                    }
                }

                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Tapping a sentinel closes the panel. Otherwise position-1 maps back
                            // to yjList: position 2 selects yjList[1] and draws its tpID as
                            // selected.
                            if (item.getTpID().equals("起点") || item.getTpID().equals("终点")){
                                addLine(1,-1);
                                llFull.setVisibility(View.GONE);
                            }else{
                        size = position;
                        addLine(1,Integer.parseInt(yjList.get(position-1).getTpID()));
                        initView();
                        adapter.notifyDataSetChanged();
                            }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the item at size. Only types "1" (image) and "2" (video cover) set imageuri and delId,
     * which edit and delete then use.
     */
    private void initView() {
        if (size>=0) {
            llFull.setVisibility(View.VISIBLE);
            if (yjList2.get(size).getAttachtype().equals("1")) {
                imgVideo.setVisibility(View.GONE);
                showImage(imgT, yjList2.get(size).getImgurl());
                imageuri = yjList2.get(size).getUploadurl();
                delId = yjList2.get(size).getCreatimel();
            }
            if (yjList2.get(size).getAttachtype().equals("2")) {
                imgVideo.setVisibility(View.VISIBLE);
                showImage(imgT, yjList2.get(size).getCoverimageurl());
                imageuri = yjList2.get(size).getUploadurl();
                delId = yjList2.get(size).getCreatimel();
            }
            tvAddress.setText(yjList2.get(size).getAddress());
            if (yjList2.get(size).getDescribe() != null && yjList2.get(size).getDescribe().length()>0){
                tvMsg.setText(yjList2.get(size).getDescribe());
                tvMsg.setVisibility(View.VISIBLE);
            }else{
                tvMsg.setVisibility(View.GONE);
            }

            // Scrolls the strip only to an index that exists.
            if (size<yjList2.size()) {
                mRecyclerView.smoothScrollToPosition(size);
            }
        }
    }

    /**
     * Returns the first yjList2 index whose tpID equals the text. Sentinels carry "起点" and "终点",
     * so numeric ids never match them, and no match returns -1.
     */
    private int getSize(String pausemark){
        Log.e("fb_sizesssssss",""+yjList.size()+"    "+yjList2.size());
        for (int i = 0; i < yjList2.size(); i++) {

            if (yjList2.get(i).getTpID()!= null){
                if (yjList2.get(i).getTpID().equals(pausemark)) {
                    return i;
                }
            }
        }
        return -1;

    }

    /**
     * Leaving the front stops map drawing in location() and addLine(), and stops the cleanTravel
     * and saveTravelToSD subscribers from acting.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //暂停或停止时，会先走这儿。
        isActivityShow = false;
        LogUtils.Companion.e("chiq","false");
    }
    /**
     * userId is re-read in case it changed, and the imprint button shows only when imprints exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        if (yjList.size() == 0){
            llimprint.setVisibility(View.GONE);
        }else{
            llimprint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 截取地图并上传
     */
    protected void saveBitMap() {
        LogUtils.Companion.e("kds", "saveBitMap--" + (mBaiduMap != null));
        if (mBaiduMap == null) return;
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                LogUtils.Companion.e("kds", "onSnapshotReady--" + bitmap.toString());
                saveImageToGallery(bitmap);
            }
        });

    }

    /**
     * Writes the snapshot as a full-quality JPEG into "erweima16" under external storage, named by
     * its "yyyy-MM-dd HH:mm:ss" timestamp. An IOException goes straight to save() without an
     * image; success uploads the file.
     */
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(storePath, "erweima16");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        long s = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String fileName = fmt.format(new Date(s)) + ".jpg";
        LogUtils.Companion.e("kds", "生成文件路径：" + fileName);
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            setImageFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            save();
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
     * Url of the uploaded map snapshot. It is cleared before each save chain and sent as img_url
     * when set.
     */
    private String mMapUrl;

    /**
     * Whether the upload fails or succeeds, save() follows, so the track is posted with or without
     * an image.
     */
    public void setImageFile(final File file) {
        fileSingleUpLoad(file, new HttpFileCallBack<FileUploadBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                save();
            }

            @Override
            public void onResponse(FileUploadBean response, int id) {
                // A response without upload_image_response leaves mMapUrl null. The local file is
                // deleted only after a response.
                if (response.upload_image_response != null) {
                    mMapUrl = EasyUtil.getString(response.upload_image_response.file_url);
                }
                LogUtils.Companion.e("kds", "mMapUrl:" + mMapUrl);
                //上传成功后删除本地文件
                deleteImage(file.getPath());
                save();
            }
        });
    }

    /**
     * Deletes the MediaStore row whose DATA matches the path and returns true only if exactly one
     * row went. With no matching row, the file is deleted directly.
     */
    private boolean deleteImage(String path) {
        boolean res = false;
        ContentResolver resolver = getContentResolver();
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            int delCount = getContentResolver().delete(contentUri, null, null);
            res = delCount == 1;
        } else {
            File file = new File(path);
            res = file.delete();
        }
        return res;
    }

    /**
     * Any progress dialog left open is dismissed. Returning to the front redraws the track, and
     * the arrow and recentring follow the last fix unless paused.
     */
    @Override
    protected void onStart() {
        if (mNetDialog != null){
            if(mNetDialog.isShowing()){
                mNetDialog.dismiss();
            }
        }
        super.onStart();
        isActivityShow = true;
        if (mLocation != null ) {
            line();
            if (!isTimeOut) {
                    mMapUtils.initMyLocationData(mLocation.getDirection(), mLocation.getLatitude(), mLocation.getLongitude());
                    if (isFollow) {
                        mMapUtils.setMapStatus(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                    }
            }
        }
        LogUtils.Companion.e("chiq","true");
    }

    /**
     * Reports whether the app is exempt from battery optimisation; PowerManager offers this check
     * from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations( ) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Android 6.0开始，提供了相应的API判断是否开启了白名单
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 需要在清单中声明：<uses-permission android:name="android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"/>
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates adding the app to background whitelists to JoinTheWhiteListUtils.
     */
    protected void joinBgSetting() {
        JoinTheWhiteListUtils.joinTheWhiteList(getApplicationContext());
    }

    private void addYj(List<AddBean.CoordinatesBean> coordinates, int position) {
    }

    private void saveYJ(double longitude,double latitude,String interestingname,String introduction,List<ImageBean> attachList,String description,int position) {
    }

    /**
     * Hook that receives the reverse-geocoded address of the selected imprint, empty here.
     */
    protected void jumWeb(WebBean bean) {}

    /**
     * A subclass returns a layout id here to replace activity_travel; 0 keeps the default.
     */
    protected int replaceLayout() {
        return 0;
    }

}

/*
 * Shows a recorded track on a Baidu map with a horizontal strip of its entries, reading the track,
 * its points and the entries from ACache. getList loads this cached data. It calls initYJ, which
 * wraps the entries between start and end markers, and then preselects the entry whose ID came in
 * the intent extras. Tapping a strip item stores its index in size and its ID in delId, passes the
 * track to mMapUtils.lineAll and fills the detail panel llFull through initView. The panel's
 * navigate, edit and delete buttons all act on those two fields. Back and the top-bar arrow close
 * an open panel first and finish the activity only when it is already hidden.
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.ImageAllMsgBean;
import com.synovex.maplibrary.data.NumResBean;
import com.synovex.maplibrary.data.TravelMsgBean;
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

public class MapMsgAddActivity extends BaseMapActivity{

    /**
     * Map centre used for reverse geocoding and for a new entry. It starts as the southwest corner
     * of the status limit and is then overwritten on every map status callback.
     */
    private LatLng latLngs;
    private GeoCoder mSearch;
    private RTextView tvAddMsg;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter adapter;
    private RelativeLayout llDh,llSc,llBj;
    private LinearLayout llItem,llFull;
    private ImageView imgT,imgVideo;
    private TextView tvMsg,tvAddress;
    /**
     * Index into yjList2 of the selected entry. Values of 0 or less mean nothing is selected,
     * because index 0 of yjList2 is always the start marker.
     */
    private int size;


    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();
    private List<LatLng> points=new ArrayList<>();//存放所有经纬度

    /**
     * Entries exactly as cached. yjList2 holds the same entries plus a start marker at index 0 and
     * an end marker at the last index, and it is what the strip displays.
     */
    private List<ImageAllMsgBean> yjList = new ArrayList<>();//存放所有驿记
    private List<ImageAllMsgBean> yjList2 = new ArrayList<>();
    private float mCurrentX;
    protected BDLocation mLocation;
    private MapUtils mMapUtils;
    /**
     * Entry ID passed in the intent extras; "-100" means no entry is preselected.
     */
    String id_2;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_map_add_msg;
    }

    @Override
    protected void initUI() {
        mMapView=findViewById(R.id.mMapView);
        if (mBaiduMap==null){
            mBaiduMap=mMapView.getMap();
        }
        // Its result listener is attached later, in getList.
        mSearch = GeoCoder.newInstance();
        mMapView.showZoomControls(false);
        mMapUtils=new MapUtils(mBaiduMap,this);
        initMap();

        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                out();
            }
        });

        tvAddMsg=findViewById(R.id.tvAddMsg);
        llDh=findViewById(R.id.llDh);
        imgT=findViewById(R.id.imgT);
        imgVideo=findViewById(R.id.imgVideo);
        llFull=findViewById(R.id.llFull);
        llSc=findViewById(R.id.llSc);
        llBj=findViewById(R.id.llBj);
        llItem=findViewById(R.id.llItem);
        tvMsg=findViewById(R.id.tvMsg);
        tvAddress=findViewById(R.id.tvAddress);

        mRecyclerView=findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(MapMsgAddActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        initAdapter();

        // Tapping the panel only hides it. Unlike out(), it does not call lineAll with -1.
        llFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFull.getVisibility()==View.VISIBLE){
                    llFull.setVisibility(View.GONE);
                }
            }
        });
        tvAddMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetUtil.isNetWorkAvailable(MapMsgAddActivity.this)){
                    ToastUtils.showToast(MapMsgAddActivity.this,"网络不可用，请检查网络");
                    return;
                }
                // The result arrives asynchronously in the listener registered in getList, which
                // opens updataYjDialog.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLngs));
            }
        });
        llDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the entry at index size of yjList2, so it depends on size pointing at a
                // real entry rather than a marker.
                new DhDialog(MapMsgAddActivity.this, yjList2.get(size).getAddress(),yjList2.get(size).getLatitude(),yjList2.get(size).getLongitude()).show();
            }
        });
        llBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("fb_id",delId);
                Bundle bundle=new Bundle();
                bundle.putString("id",""+delId);
                jumpTo(EditYjActivity.class,bundle);
            }
        });
        llSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // out() runs first, so the open panel is closed before the request is sent. delId
                // still holds the selected entry's ID at that point.
                out();
                delTp(delId);
            }
        });
    }

    /**
     * Counts the delete as successful only when the nested number_result is present and above 0.
     * Only then does it toast and post "-1" under tag delTpRefresh. Other responses and errors
     * give no feedback.
     */
    private void delTp(String tpId){
        Map<String,Object> params=new HashMap<>();
        params.put("imprint_id",""+tpId);
        post("track.imprint.del", params, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean numResBean) {
                if (numResBean!=null&&numResBean.getNumber_result_response()!=null&&numResBean.getNumber_result_response().getNumber_result()>0){
                    toast("删除成功");
                    EventBus.getDefault().post("-1","delTpRefresh");
                }
            }

            @Override
            public void error(String s) {

            }
        });
    }

    protected void jumpYjList(Bundle bundle) {
        jumpTo(YjListActivity.class,bundle);
    }

    private String delId;
    /**
     * Reloads the strip from the cache. size and delId keep their previous values.
     */
    @Subscriber(tag = "delTpRefreshMap")
    public void delTpRefreshMap(){
        initYJ();
    }

    private void initAdapter() {
        // Although the adapter is built on yjList, initYJ calls replaceAll with yjList2. Positions
        // therefore include the markers at both ends.
        adapter=new CommonRecyclerAdapter<ImageAllMsgBean>(MapMsgAddActivity.this,R.layout.item_map_msg,yjList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final ImageAllMsgBean item, final int position) {
                Log.e("sadsad",yjList+"");

                RTextView tvTitle= (RTextView) helper.getView(R.id.tvTitle);
                RelativeLayout rlImage= (RelativeLayout) helper.getView(R.id.rlImage);
                RImageView image= (RImageView) helper.getView(R.id.image);
                ImageView imageVideo= (ImageView) helper.getView(R.id.imageVideo);
                RTextView tvB= (RTextView) helper.getView(R.id.tvB);

                tvTitle.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);

                // Markers show a title text in place of the image block.
                if (item.getTpID().equals("起点")){
                    tvTitle.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    tvTitle.setText("起点");
                }

                if (item.getTpID().equals("终点")){
                    tvTitle.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    tvTitle.setText("终点");
                }

                // Attachtype "1" shows the image URL, and "2" shows the cover image plus a video
                // icon. The markers carry their own name as attachtype, so neither branch runs for
                // them.
                imageVideo.setVisibility(View.GONE);
                if (item.getAttachtype().equals("1")){
                    showImage(image,item.getImgurl());
                }
                if (item.getAttachtype().equals("2")){
                    imageVideo.setVisibility(View.VISIBLE);
                    showImage(image,item.getCoverimageurl());
                }
                tvB.setVisibility(View.GONE);
                // The badge appears only on the selected position, never for index 0 or for the
                // end marker. Example: with 5 items in yjList2, size 2 shows the badge at position
                // 2, while size 4 (the end marker) shows none.
                if (size>0){
                    if (size!=yjList2.size()-1){
                        if (size==position){
                            tvB.setVisibility(View.VISIBLE);
                        }
                    }
                }

                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTpID().equals("起点")||item.getTpID().equals("终点")){
                            llFull.setVisibility(View.GONE);
                        }else{
                            // Example: tapping position 2 sets size to 2, then reads index 1 of
                            // yjList and passes its ID to lineAll. That ID must parse as an
                            // integer, or Integer.parseInt throws NumberFormatException.
                            size=position;
                            delId=item.getTpID();
                            mMapUtils.lineAll(httpList,Constants.width,false,1,Integer.parseInt(yjList.get(position-1).getTpID()));
                            if (size<0){
                                size=1;
                            }
                            initView();
                            // Rebinds every row so that the badge moves to the new selection.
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
        // Both fields are created before getList, because getList reads the cache and its listener
        // shows the dialog.
        mACache = ACache.get(this);
        updataYjDialog=new UpdataYjDialog(this);
        getList();

        // Placeholder until the first map status callback replaces it with the map's target.
        latLngs=mBaiduMap.getMapStatusLimit().southwest;

        // Each callback copies status.target, so latLngs keeps following the map centre while the
        // map moves.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                latLngs=status.target;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
                latLngs=status.target;
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
                latLngs=status.target;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                latLngs=status.target;
                Log.e("fb_latlngs",GsonUtil.GsonString(latLngs));
            }
        });
    }

    /**
     * Passes the centre as JSON together with the first POI name from the last reverse geocode.
     * address stays null if no lookup has returned a POI yet.
     */
    public void addYj(){
        Bundle bundle=new Bundle();
        bundle.putString("latlans",GsonUtil.GsonString(latLngs));
        bundle.putString("address",address);
        jumpTo(AddNewYjActivity.class,bundle);
    }



    ACache mACache;
    private UpdataYjDialog updataYjDialog;
    private String address;
    /**
     * Reads the track ("httpList"), its points and the entries from the cache. It registers the
     * reverse-geocode listener, builds the strip and optionally opens the panel for the requested
     * entry.
     */
    private void getList() {
        String list = mACache.getAsString("httpList");
        String listp = mACache.getAsString("points");
        // Extras must be present and carry "id", or the equals call below fails with a null value.
        id_2 = getIntent().getExtras().getString("id");
        Gson gson = new Gson();
        httpList = gson.fromJson(list, new TypeToken<List<TravelMsgBean.TrajectoryPointSummaryBean>>() {
        }.getType());
        points = gson.fromJson(listp, new TypeToken<List<LatLng>>() {
        }.getType());
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // With no POIs, nothing is stored and no dialog is shown.
                if (reverseGeoCodeResult.getPoiList() == null || reverseGeoCodeResult.getPoiList().isEmpty()) return;
                address=reverseGeoCodeResult.getPoiList().get(0).getName();
                updataYjDialog.show(reverseGeoCodeResult.getAddress(),reverseGeoCodeResult.getPoiList().get(0).getName());
            }
        });//注册监听函数
        // Must run before getSize, which searches yjList2.
        initYJ();
        if (!id_2.equals("-100")) {
            // Example: an ID found at index 3 gives size 3. An unknown ID gives -1, which becomes
            // 1, the first real entry after the start marker.
            size=getSize(id_2);
            if (size<0){
                size=1;
            }
            llFull.setVisibility(View.GONE);
            initView();
            mMapUtils.lineAll(httpList,Constants.width,false,1,-1);
        }else{
            llFull.setVisibility(View.GONE);
            mMapUtils.lineAll(httpList,Constants.width,false,1,-1);
        }


        // The Handler is created on the UI thread, so showAll2 runs there 400 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapUtils.showAll2(points);
            }
        },400);
    }

    /**
     * Both lists are parsed separately from the same JSON, so they hold distinct objects. Only
     * yjList2 gets the markers. "yjList" must be cached, because Gson returns null for a null
     * string and the add calls would then fail.
     */
    private void initYJ() {
        Gson gson = new Gson();
        String list2 = mACache.getAsString("yjList");
        yjList2 = gson.fromJson(list2, new TypeToken<List<ImageAllMsgBean>>() {}.getType());
        yjList = gson.fromJson(list2, new TypeToken<List<ImageAllMsgBean>>() {}.getType());
        ImageAllMsgBean staimageAllMsgBean=new ImageAllMsgBean();
        staimageAllMsgBean.setTpID("起点");
        staimageAllMsgBean.setAttachtype("起点");
        yjList2.add(0,staimageAllMsgBean);


        ImageAllMsgBean imageAllMsgBean=new ImageAllMsgBean();
        imageAllMsgBean.setTpID("终点");
        imageAllMsgBean.setAttachtype("终点");
        yjList2.add(imageAllMsgBean);

        adapter.replaceAll(yjList2);
    }

    /**
     * Fills the panel from yjList2 at index size. It does nothing when size is 0 or less, or when
     * size is at or beyond the end of the list. delId is updated only for attachtype "1" or "2".
     */
    private void initView(){
      if (size>0){
          if (yjList2.size()<=size){
              return;
          }
          llFull.setVisibility(View.VISIBLE);
          if (yjList2.get(size).getAttachtype().equals("1")) {
              imgVideo.setVisibility(View.GONE);
              showImage(imgT, yjList2.get(size).getImgurl(),R.drawable.ic_app_placeholder);
              delId=yjList2.get(size).getTpID();
          }
          if (yjList2.get(size).getAttachtype().equals("2")) {
              imgVideo.setVisibility(View.VISIBLE);
              showImage(imgT, yjList2.get(size).getCoverimageurl(),R.drawable.ic_app_placeholder);
              delId=yjList2.get(size).getTpID();
          }
          tvAddress.setText(yjList2.get(size).getAddress());
          if (yjList2.get(size).getDescribe()!=null&&yjList2.get(size).getDescribe().length()>0){
              tvMsg.setText(yjList2.get(size).getDescribe());
              tvMsg.setVisibility(View.VISIBLE);
          }else{
              tvMsg.setVisibility(View.GONE);
          }

          if (size<yjList2.size()) {
              mRecyclerView.smoothScrollToPosition(size);
          }
      }

    }
    /**
     * When a new entry has been added, reopens MapMsgActivity with "-100" (no preselection) and
     * finishes this screen.
     */
    @Subscriber(tag = "AddNewYjresh")
    private void addNewYj(String s){
        Bundle bundle=new Bundle();
        bundle.putString("id","-100");
        jumpTo(MapMsgActivity.class,bundle);
        finish();
    }

    /**
     * Applies the configured zoom and falls back to the shared location in Data when none is set.
     */
    private void initMap() {
        mMapUtils.setMapStatus(Constants.zoom);
        if (mLocation==null){
            mLocation=Data.mBDLocation;
        }
    }
    //获取点的下标
    private int getSize(String tpId) {
        // Linear search that returns the first index whose ID matches and skips entries with a
        // null ID. It returns -1 when nothing matches, and the markers can only match their own
        // labels.
        for (int i = 0; i <yjList2.size() ; i++) {
            if (yjList2.get(i).getTpID()!=null){
                if (yjList2.get(i).getTpID().equals(tpId)){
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
     * A visible panel is hidden and lineAll is called with -1. Otherwise the activity finishes.
     */
    private void out() {
        if (llFull.getVisibility()==View.VISIBLE){
            mMapUtils.lineAll(httpList,Constants.width,false,1,-1);
            llFull.setVisibility(View.GONE);
        }else{
            finish();
        }
    }

    //添加方向传感器的监听
    private void initMyOrientationListener() {
        // On each sensor reading it stores the heading and updates the location overlay, but only
        // once a location is known.
        MyOrientationListener myOrientationListener = new MyOrientationListener(this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
                if (mLocation!=null){
                    mMapUtils.initMyLocationData(mCurrentX,mLocation.getLatitude(),mLocation.getLongitude());
                }
            }
        });
        myOrientationListener.start();
    }

    @Subscriber(tag = "Location")
    public void location(BDLocation mLocation) {
        // Ignores null locations, and any update that arrives while mMapView is null.
        if (mLocation == null||mMapView==null) {
            return;
        }
        this.mLocation = mLocation;
        mMapUtils.initMyLocationData(mLocation.getDirection(),mLocation.getLatitude(),mLocation.getLongitude());
    }
    @Subscriber(tag = "startgps")
    public void startgps(String error){
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is set so the settings screen opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void addLineThen() {

    }


    protected void publish() {

    }

    protected void err() {

    }
}

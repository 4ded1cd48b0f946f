/*
 * Replays a route handed over through the ACache entries "points" and "httpList". It draws the
 * cached route summary, fits the map to the cached points plus the current location, and speaks
 * the intent's "msg" text. Leaving the screen by back or by outFull opens the save dialog when
 * coordinates were recorded; otherwise the screen just finishes. The "saveTravelToSD" event closes
 * the screen after 1.5 seconds.
 */
package com.synovex.maplibrary.ui;

import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.dialog.SavaTravelHintDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class XunActivity extends TravelActivity{
    private List<LatLng> points = new ArrayList<>();
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();
    ACache mACache;
    private String msg;
    String id;
    @Override
    protected void upStatus(int status){

    }
    @Override
    protected void outFull() {
        // Recording and speech are stopped before the save dialog opens, so nothing more is added
        // to coordinates while it is shown. With no coordinates there is nothing to save, so the
        // screen simply closes.
        if (coordinates.size()>0){
            stop();
            stopTTS();
            new SavaTravelHintDialog(XunActivity.this).show();
        }else {
            finish();
        }
    }

    @Override
    protected void clean() {
        cleanTravelToLocal();
        // Only subscribers registered for the "GuihuaActivity" tag receive this "-1". It is sent
        // after the local travel is cleared and before this screen closes.
        EventBus.getDefault().post("-1","GuihuaActivity");
        finish();
    }

    @Override
    protected void showSavaTravelDialog() {

    }

    @Override
    @Subscriber(tag = "saveTravelToSD")
    public void saveTravelToSD(String msg) {
        initMasp();
        // finish runs 1500 ms after initMasp, posted through a Handler on the current thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
    @Override
    protected void initData() {
        super.initData();

        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mACache =  ACache.get(this);
        points.clear();
        if (mLocation == null){
            mLocation =  Data.mBDLocation;
        }
        // Both "msg" and "id" are read straight from the extras, so the intent must carry extras.
        msg  = getIntent().getExtras().getString("msg");
        Log.e("fb_msg",msg);
        start();
        isFollow = false;
        String http =  mACache.getAsString("httpList");
        String p =  mACache.getAsString("points");
        // The cache is cleared right after reading, so opening this screen again without new data
        // gives "": points is then empty and httpList null.
        mACache.put("points", "");
        mACache.put("httpList","");
         id = getIntent().getExtras().getString("id");
        points  = GsonUtil.jsonToList(p, LatLng.class);
        httpList = new Gson().fromJson(http, new TypeToken<List<TravelMsgBean.TrajectoryPointSummaryBean>>() { }.getType());

        // Appending the current location makes showAll frame the cached route together with the
        // present position. With no location, only the cached points are framed.
        if (mLocation!=null){
            points.add(new LatLng(mLocation.getLatitude(),mLocation.getLongitude()));
        }

        // This runs 400 ms later and reads the fields at that moment, so it uses the lists parsed
        // above, including the appended location.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            mMapUtils.showAll( XunActivity.this.points);
            mMapUtils.lineAllNo(XunActivity.this.httpList,Constants.width,false,1);
            }
        }, 400);
    }

    @Override
    public void onBackPressed() {
        if (coordinates.size()>0){
            stop();
            stopTTS();
            new SavaTravelHintDialog(XunActivity.this).show();
        }else {
            finish();
        }
    }

    @Override
    protected void line() {
        addLine(2,-1);
    }
    @Override
    protected void addLineThen() {
        // Redraws the cached route summary with the same width and arguments as the first drawing
        // in initData.
        mMapUtils.lineAllNo(httpList,Constants.width,false,1);
    }
    @Override
    protected void stratTTS() {
        // Speaks the "msg" extra stored by initData.
        tts(msg);
    }
}

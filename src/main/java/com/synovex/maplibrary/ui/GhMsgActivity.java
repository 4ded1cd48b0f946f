/*
 * Shows a saved trajectory and the trajectory linked to it on a Baidu map, then takes a snapshot
 * of the map. initData reads the "id" and optional "tts" extras, speaks the text when speech is
 * enabled, and requests that trajectory's detail. The first response fills points and httpList,
 * then requests the trajectory named by its relationtjid. The second response appends its own
 * points and calls drawTracks, which draws both lines, passes every collected point to showAll and
 * captures a bitmap. Fixes from the "Location" bus event keep the my-location marker current.
 */
package com.synovex.maplibrary.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.http.HttpCallback;
import com.synovex.maplibrary.Constants;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.TravelMsgBean;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.utils.MapUtils;
import com.synovex.maplibrary.utils.MyOrientationListener;
import com.synovex.maplibrary.utils.TTSUtils;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class GhMsgActivity extends BaseMapActivity {

    private float mCurrentX;
    /**
     * Last fix delivered by the "Location" event; null until the first one arrives, and every read
     * checks for that.
     */
    protected BDLocation mLocation;
    /**
     * Filled by the snapshot callback in saveBitMap, so it stays null until the first snapshot
     * completes.
     */
    protected Bitmap mapBitmap;

    /**
     * Trajectory id from the launching intent; used for the first detail request and passed to
     * share.
     */
    private String id_2;
    private MapUtils mMapUtils;
    /**
     * Coordinates of both trajectories: cleared when the first response arrives, filled from it,
     * then extended with the linked trajectory's points before drawing.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Point summaries of the requested trajectory, replaced by the first response and drawn as the
     * style 2 line.
     */
    private List<TravelMsgBean.TrajectoryPointSummaryBean> httpList = new ArrayList<>();

    private NetDialog mNetDialog;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_gh_msg;
    }

    @Override
    protected void initUI() {
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLocation is set only by the "Location" event, so a tap before the first fix
                // does nothing.
                if (mLocation != null) {
                    mMapUtils.setMapStatus(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                }
            }
        });
        mMapView = findViewById(R.id.mMapView);
        // The base class may already hold a map, so the view's own map is taken only when the
        // field is still null.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        // All later camera moves and line drawing on this screen go through this helper.
        mMapUtils = new MapUtils(mBaiduMap, this);
        mMapUtils.setMapStatus(Constants.zoom);

        mNetDialog = new NetDialog(GhMsgActivity.this, "地图绘制中...");
        // The dialog stays up until the second request has drawn the map, and is closed by a 1000
        // ms timer. If the first request returns no points, nothing closes it.
        mNetDialog.show();

        findViewById(R.id.imgTopRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(id_2);
            }
        });
    }

    @Override
    protected void initData() {
        initTTS();

        // The request chain starts only when the intent carries extras; a null or empty "tts"
        // string is not spoken.
        if (getIntent() != null && getIntent().getExtras() != null) {
            id_2 = getIntent().getExtras().getString("id");
            String res = getIntent().getExtras().getString("tts");
            if (res != null && res.length() > 0) {
                tts(res);
            }
            // Type 1 is the requested trajectory itself; its success handler issues the type 2
            // request for the linked one.
            getData(id_2, 1);
        }
    }

    /**
     * Fetches trajectory detail for the given id and branches on type: 1 for the requested
     * trajectory, 2 for the linked one. Only the type 2 paths reach drawTracks, so a type 1 answer
     * with no point list ends the chain there.
     */
    private void getData(String detail, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("tj_i_d", "" + detail);
        post("guiji.Trajectory.get.detail", map, new HttpCallback<TravelMsgBean>() {
            @Override
            public void success(TravelMsgBean response) {
                // For the linked trajectory, a gap at any level from the response down to the
                // summary list still draws the first trajectory alone by passing an empty list.
                if (type == 2 && (response == null || response.getGet_trajectory_detail_response() == null
                        || response.getGet_trajectory_detail_response().getTrajectory_detail() == null
                        || response.getGet_trajectory_detail_response().getTrajectory_detail().getTrajectory_point_list() == null
                        || response.getGet_trajectory_detail_response().getTrajectory_detail().getTrajectory_point_list().getTrajectory_point_summary() == null)) {
                    drawTracks(new ArrayList<TravelMsgBean.TrajectoryPointSummaryBean>());
                    return;
                }
                // From here on a missing level just returns; for type 2 this cannot happen,
                // because the check above already covered every level.
                if (response == null) {
                    return;
                }
                if (response.getGet_trajectory_detail_response() == null) {
                    return;
                }
                if (response.getGet_trajectory_detail_response().getTrajectory_detail() == null) {
                    return;
                }
                TravelMsgBean.GetTrajectoryDetailResponseBean.TrajectoryDetailBean trajectory_detail = response.getGet_trajectory_detail_response().getTrajectory_detail();
                if (type == 1) {
                    if (trajectory_detail.getTrajectory_point_list() == null) {
                        return;
                    } else {
                        if (trajectory_detail.getTrajectory_point_list().getTrajectory_point_summary() == null) {
                            return;
                        }
                        // points is reset here so it holds only this trajectory before the linked
                        // one's points are appended.
                        points.clear();
                        // The relationtjid of this trajectory names the linked one, which is
                        // fetched next as type 2.
                        getData("" + response.getGet_trajectory_detail_response().getTrajectory_detail().getRelationtjid(), 2);
                        httpList = trajectory_detail.getTrajectory_point_list().getTrajectory_point_summary();
                        for (TravelMsgBean.TrajectoryPointSummaryBean bean : httpList) {
                            points.add(new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude())));
                        }
                    }
                } else {
                    if (trajectory_detail.getTrajectory_point_list() == null) {
                        return;
                    } else {
                        if (trajectory_detail.getTrajectory_point_list().getTrajectory_point_summary() == null) {
                            return;
                        }
                        // These points are appended, not swapped in, so points ends up holding
                        // both trajectories for showAll.
                        final List<TravelMsgBean.TrajectoryPointSummaryBean> summaries = trajectory_detail.getTrajectory_point_list().getTrajectory_point_summary();
                        for (TravelMsgBean.TrajectoryPointSummaryBean bean : summaries) {
                            points.add(new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude())));
                        }
                        drawTracks(summaries);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // A failed linked request still draws the first trajectory alone; a failed first
                // request only closes the dialog, since there is nothing to draw.
                if (type == 2) {
                    drawTracks(new ArrayList<TravelMsgBean.TrajectoryPointSummaryBean>());
                } else if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts two delayed tasks: drawing after 350 ms and dialog dismissal after 1000 ms. summaries
     * is the linked trajectory and may be empty.
     */
    private void drawTracks(final List<TravelMsgBean.TrajectoryPointSummaryBean> summaries) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // showAll gets both trajectories' points, while httpList alone becomes the current
                // track; the snapshot is taken last so both lines are in it.
                mMapUtils.showAll(points);
                // 关联轨迹
                if (!summaries.isEmpty()) {
                    // Style 1 marks the linked track; it is skipped when the second request failed
                    // or returned no points.
                    mMapUtils.lineAll(summaries, Constants.width, false, 1);
                }
                // 当前轨迹
                mMapUtils.lineAllNo(httpList, Constants.width, false, 2);
                //开始截图
                saveBitMap();
            }
        }, 350);
        // Runs independently of the draw task, 650 ms after drawing starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mNetDialog.isShowing()) {
                    mNetDialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * 截屏
     */
    protected void saveBitMap() {
        // The bitmap arrives in the callback, so mapBitmap has not changed yet when this call
        // returns.
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                mapBitmap = snapshot;
            }
        });
    }

    private void initMyOrientationListener() {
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
        // Events that arrive before mMapView exists are dropped, because mMapUtils is created
        // right after it in initUI.
        if (location == null || mMapView == null) {
            return;
        }
        mLocation = location;
        // Uses the fix's own direction for the marker rather than the compass value.
        mMapUtils.initMyLocationData(mLocation.getDirection(), mLocation.getLatitude(), mLocation.getLongitude());
    }

    /**
     * 初始化语音合成
     */
    protected void initTTS() {
        // initData calls this before tts, so the speech utility exists by the time any text is
        // spoken.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
        // 先播放一段空内容
        TTSUtils.getInstance().speak(this, "");
    }

    /**
     * 语音合成
     */
    protected void tts(String s) {
        // Data.isTTS is a global switch; when it is off, the text is skipped silently.
        if (!Data.isTTS) {
            return;
        }
        TTSUtils.getInstance().speak(this, s);
    }

    @Override
    protected void onDestroy() {
        // Speech resources are released before the base class tears the activity down.
        TTSUtils.getInstance().release();
        super.onDestroy();
    }

    /**
     * @param id 轨迹id
     */
    protected void share(String id) {

    }
}

/*
 * Lists trajectory drafts saved on the device in an ACache and lets the user open, delete or
 * upload each one. refresh clears the adapter, then readlocal reads the per-user draft index and
 * adds one summary row per saved entry through the activity's readTravelToLocalAddSave. A row
 * whose tjID is -1 is a local draft. Its upload button runs the adapter's own
 * readTravelToLocalAddSave, which reverse-geocodes the first and last coordinates and posts the
 * trajectory and its imprints. cleanTravelToLocal then deletes the cache entries, rewrites the
 * index and posts "recycleRefresh", whose subscriber refreshes the list. Rows with any other id
 * open server detail screens and are deleted through del.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.AddResBean;
import com.synovex.maplibrary.data.AddYjBean;
import com.synovex.maplibrary.data.DateListbean;
import com.synovex.maplibrary.data.NumResBean;
import com.synovex.maplibrary.data.SearchBean;
import com.synovex.maplibrary.data.TravelListBean;
import com.synovex.maplibrary.dialog.ChoiceDateDialog;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.SearchUtils;
import com.synovex.maplibrary.view.SwipeMenu;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen for locally saved drafts. The layout is shared with the trajectory list, so initUI hides
 * the search bar, the drafts shortcut, the search icon and gjHB.
 */
public class TravelDraftsActivity extends BaseActivity {
    RelativeLayout rlNotNet;
    RTextView tvR;
    RTextView tvClose;
    ImageView imageSS;
    TextView tvTopBarTitle;
    ImageView imageDrafts;
    RTextView gjHB;

    TextView tvTimeType;
    TextView tvD;
    LinearLayout llNull;

    LinearLayout llSearch;
    /**
     * Shared reverse-geocoding helper. The upload chain replaces its clickMaker callback at each
     * step.
     */
    SearchUtils searchUtils=new SearchUtils();
    protected String userid = "";
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page counter. refresh resets it to 1 and More increments it.
     */
    private int num = 1;
    /**
     * Compared with the adapter's item count in More. It starts at -1.
     */
    private int total = -1;
    /**
     * Backing list handed to the adapter when it is built in initAdapter.
     */
    private List<TravelListBean.TrajectorySummaryBean> list = new ArrayList<>();
    private CommonRecyclerAdapter adapter;
    /**
     * Year and 1-based month shown in tvTimeType. showTimeDialog reads them and updates them.
     */
    private int nian = 0;
    private int yue = 0;
    /**
     * Progress dialog for uploads. It is shown by the upload button and dismissed by the imprint
     * callbacks, saveFailed or cleanTravelToLocal.
     */
    NetDialog mNetDialog = null;
    private ACache mACache;
    private String userId;
    /**
     * Draft index loaded by readlocal. cleanTravelToLocal edits it and writes it back.
     */
    private List<DateListbean> dateList;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_travel_list;
    }

    @Override
    protected void initUI() {
        rlNotNet = findViewById(R.id.rlNotNet);
        tvR = findViewById(R.id.tvR);
        gjHB = findViewById(R.id.gjHB);
        tvClose = findViewById(R.id.tvClose);
        llNull = findViewById(R.id.llNull);
        tvTimeType = findViewById(R.id.tvTimeType);
        tvD = findViewById(R.id.tvD);
        llSearch = findViewById(R.id.llSearch);
        llSearch.setVisibility(View.GONE);
        imageDrafts = findViewById(R.id.imageDrafts);
        imageDrafts.setVisibility(View.GONE);
        imageSS = findViewById(R.id.imageSS);
        imageSS.setVisibility(View.GONE);
        tvTopBarTitle = findViewById(R.id.tvTopBarTitle);
        tvTopBarTitle.setText("草稿列表");
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mNetDialog = new NetDialog(this, "轨迹保存中...");
        mACache = ACache.get(this);
        this.gjHB.setVisibility(View.GONE);

        // Every draft cache key in this screen is built from this value.
        this.userId = BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // With a reversed layout that stacks from the end, adapter position 0 sits at the bottom.
        // The last draft added by readlocal therefore shows at the top.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(manager);
        // Must run before the refresh() call below, because getData clears the adapter and
        // readlocal adds rows to it.
        initAdapter();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh reloads the drafts from the cache.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Load-more goes through More, which decides from total whether another read happens.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                More();
            }
        });
        // Back arrow and the close button both just finish the activity.
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // imageSS and imageDrafts are hidden above, so these two listeners only fire if the views
        // are made visible again.
        findViewById(R.id.imageSS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpS();
            }
        });
        findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
        findViewById(R.id.imageDrafts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(TravelDraftsActivity.class);
            }
        });

        Calendar instance = Calendar.getInstance(Locale.getDefault());
        this.nian = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the displayed month; for example MONTH 0
        // shows as 1月.
        this.yue = instance.get(Calendar.MONTH) + 1;
        tvTimeType.setText(this.nian + "年" + this.yue + "月");

        // Guards against an intent without extras. The value goes into the protected userid field,
        // not into userId.
        if (getIntent() != null && getIntent().getExtras() != null) {
            userid = getIntent().getExtras().getString("userid");
        }
        // First load of the drafts. It happens after the adapter and listeners exist.
        refresh();
        // An empty click listener makes the empty-state view clickable, so it consumes taps
        // instead of passing them to the views beneath. The no-network overlay below does the
        // same.
        llNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rlNotNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Retry button on the no-network overlay. It reloads and hides the overlay only when a
        // network is available; otherwise it keeps the overlay and shows a toast.
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isNetWorkAvailable(TravelDraftsActivity.this)) {
                    refresh();
                    rlNotNet.setVisibility(View.GONE);
                } else {
                    rlNotNet.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(TravelDraftsActivity.this, "请检查网络");
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The draft index is a JSON list of DateListbean stored under "localCoordinatesList" +
     * userId. Only entries flagged issave are shown. An empty or missing index shows the empty
     * view.
     */
    private void readlocal() {
        if (!TextUtils.isEmpty(mACache.getAsString("localCoordinatesList" + userId))) {
            dateList = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId), DateListbean.class);
            Log.e("fb_size_lk", dateList.size() + "");
            // If the index has entries but none is flagged issave, the empty view stays hidden and
            // no rows appear.
            if (dateList.size() > 0) {
                llNull.setVisibility(View.GONE);
                for (int i = 0; i < dateList.size(); i++) {
                    if (dateList.get(i).isIssave()) {
                        readTravelToLocalAddSave(dateList.get(i).getCreatTime());
                    }
                }
            } else {
                llNull.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing or empty index shows a toast as well as the empty view.
            ToastUtils.showToast(TravelDraftsActivity.this, "数据为空");
            llNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds one list row from the cache entries keyed by "local…" + userId + creatTime. A
     * missing localTime becomes 3 and a missing distance becomes 0. An empty or absent points
     * list, or a missing start time, makes this throw; drafts without cached coordinates are
     * skipped. The map and AddBean built here never leave this method; only the row summary is
     * added to the adapter.
     */
    private void readTravelToLocalAddSave(Long creatTime) {
        String localStartTime = mACache.getAsString("localStartTime" + userId + creatTime);
        String localEndTime = mACache.getAsString("localEndTime" + userId + creatTime);
        // TextUtils.isEmpty covers both null and "". A cached value such as "1800" parses to 1800,
        // and a non-numeric value throws NumberFormatException.
        Long localTime = TextUtils.isEmpty(mACache.getAsString("localTime" + userId + creatTime)) ? 3 : Long.parseLong(mACache.getAsString("localTime" + userId + creatTime));
        // Only null gets the default of 0. An empty string reaches parseDouble and throws.
        double localDistance = mACache.getAsString("localDistance" + userId + creatTime) == null ? 0 : Double.parseDouble(mACache.getAsString("localDistance" + userId + creatTime));
        List<LatLng> localPointsList = new ArrayList<>();
        if (mACache.getAsString("localPointsList" + userId + creatTime) != null) {
            localPointsList = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + creatTime), LatLng.class);
        }
        if (mACache.getAsString("localCoordinatesList" + userId + creatTime) != null) {
            List<AddBean.CoordinatesBean> coordinatesBeanList = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creatTime), AddBean.CoordinatesBean.class);
            final Map<String, String> map = new HashMap<>();
            // Concatenating with "" turns a missing start or end time into the text "null".
            map.put("start_time", "" + localStartTime);
            map.put("end_time", "" + localEndTime);
            // Points are written as "latitude,longitude", taken from the first and last entries of
            // the points list.
            map.put("start_point", localPointsList.get(0).latitude + "," + localPointsList.get(0).longitude);
            map.put("end_point", localPointsList.get(localPointsList.size() - 1).latitude + "," + localPointsList.get(localPointsList.size() - 1).longitude);
            // Each remark comes from the address of the first or last coordinate, falling back to
            // "未知位置" when that address is null or empty. With a single coordinate, both remarks
            // come from that one entry.
            if (coordinatesBeanList.get(0).getAddress() != null && coordinatesBeanList.get(0).getAddress().length() > 0) {
                map.put("start_point_remark", coordinatesBeanList.get(0).getAddress());
            } else {
                map.put("start_point_remark", "未知位置");
            }
            if (coordinatesBeanList.get(coordinatesBeanList.size() - 1).getAddress() != null && coordinatesBeanList.get(coordinatesBeanList.size() - 1).getAddress().length() > 0) {
                map.put("end_point_remark", coordinatesBeanList.get(coordinatesBeanList.size() - 1).getAddress());
            } else {
                map.put("end_point_remark", "未知位置");
            }
            map.put("distance", localDistance + "");
            map.put("use_time", localTime + "");
            // Both values must be positive. With time 0 the double division would give Infinity or
            // NaN, so "0" is stored instead. For example, distance 1200 and time 600 give "2.0".
            if (localTime > 0 && localDistance > 0)
                map.put("speed", localDistance / localTime + "");
            else
                map.put("speed", "0");
            map.put("trajectory_name", "");
            map.put("trajectory_describe", "");
            map.put("trajectory_type", "1");

            final AddBean data = new AddBean();
            data.setTitle("");
            data.setCoordinates(coordinatesBeanList);

            TravelListBean.TrajectorySummaryBean s = new TravelListBean.TrajectorySummaryBean();
            // tjID -1 marks the row as a local draft. onUpdate then shows the upload button, and
            // tap and delete are routed to the local handlers.
            s.setTjID(-1);
            s.setTrajectorytype(1);
            // Long.decode reads plain decimal text, but a leading "0" or "0x" would be read as
            // octal or hex.
            s.setStarttime(Long.decode(localStartTime));
            // Keeps creatTime on the row so that later taps can rebuild the cache keys for this
            // draft.
            s.setLocalkeyListtime(creatTime);
            s.setStartpointremark(map.get("start_point_remark"));
            s.setEndpointremark(map.get("end_point_remark"));
            s.setDistance(localDistance);
            s.setUsetime(String.valueOf(localTime));

            // Appends to the adapter. Because the layout is reversed, the newest append appears at
            // the top.
            adapter.add(s);

        }
    }

    protected void jumpS() {
        jumpTo(TravelSearchActivity.class);
    }

    private void initAdapter() {
        // Binds each summary to item_travel_list. The two private helpers declared inside this
        // anonymous class handle upload and local deletion.
        adapter = new CommonRecyclerAdapter<TravelListBean.TrajectorySummaryBean>(this, R.layout.item_travel_list, list) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final TravelListBean.TrajectorySummaryBean item, int position) {
                SwipeMenu mSwipeMenu = helper.getView(R.id.mSwipeMenu);
                RelativeLayout gjAdd = helper.getView(R.id.gjAdd);
                ImageView imageLogo = helper.getView(R.id.imageLogo);
                TextView tvTime1 = helper.getView(R.id.tvTime1);
                TextView tvTime2 = helper.getView(R.id.tvTime2);
                TextView tvAddress1 = helper.getView(R.id.tvAddress1);
                TextView tvAddress2 = helper.getView(R.id.tvAddress2);
                TextView tvKm = helper.getView(R.id.tvkm);
                TextView tvTime3 = helper.getView(R.id.tvTime3);
                TextView tv_del = helper.getView(R.id.tvDel);
                // Type 1 rows get the trajectory icon. They show a start–end time range when the
                // end time is positive, otherwise only the start time.
                if (item.getTrajectorytype() == 1) {
                    imageLogo.setImageResource(R.drawable.ic_list_gj);
                    if (item.getEndtime() > 0) {
                        tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(item.getEndtime(), "HH:mm"));
                    } else {
                        tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
                    }
                }
                // Type 2 rows get the other icon and always show only the start time.
                if (item.getTrajectorytype() == 2) {
                    imageLogo.setImageResource(R.drawable.ic_list_gh);
                    tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
                }
                if (item.getTjID() == -1) {
                    gjAdd.setVisibility(View.VISIBLE);
                } else {
                    gjAdd.setVisibility(View.GONE);
                }
                // Date label in MM月dd日 form, built from the start time for both types.
                tvTime1.setText(LocusUtils.getDateToString(item.getStarttime(), "MM月dd日"));
                tvAddress1.setText(item.getStartpointremark());
                tvAddress2.setText(item.getEndpointremark());
                // Distance is divided by 1000 before formatting and the "km" suffix; for example
                // 2500 becomes 2.5.
                tvKm.setText(LocusUtils.getMOneyKeepOne("" + item.getDistance() / 1000) + "km");
                // Usetime is parsed back to a long. Local rows set it from String.valueOf, so for
                // them it is always numeric.
                tvTime3.setText(LocusUtils.getTime(Long.parseLong(item.getUsetime())));

                // Shows the saving dialog first, then uploads. The call resolves to the
                // readTravelToLocalAddSave declared in this anonymous class, not the activity's
                // method of the same name, because the innermost declaring class wins.
                gjAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNetDialog.show();
                        Long creatTime = item.getLocalkeyListtime();
                        readTravelToLocalAddSave(creatTime);
                    }
                });
                // Local drafts open TravelLocalActivity keyed by creatTime. Server rows open the
                // detail screen that matches their type, and a type other than 1 or 2 does
                // nothing.
                mSwipeMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTjID() == -1) {
                            jumpLocal("" + item.getLocalkeyListtime());
                        } else {
                            if (item.getTrajectorytype() == 1)
                                jumpMsg("" + item.getTjID());
                            if (item.getTrajectorytype() == 2)
                                jumpGhMsg("" + item.getTjID());
                        }
                    }
                });
                // Delete removes a local draft from the cache, or asks the server to delete a
                // server row.
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTjID() == -1) {
                            long time = item.getLocalkeyListtime();
                            cleanTravelToLocal(time);
                        } else {
                            del(item.getTjID());
                        }
                    }
                });
            }

            // Posts one draft as a new trajectory in a fixed order: reverse-geocode the first
            // coordinate, then the last, then send the add request. Each callback installs the
            // next one on the shared searchUtils.clickMaker, so another search started in between
            // would take over the chain. A missing cached time or distance takes the same default
            // as the list row. Throws if the points list is empty.
            private void readTravelToLocalAddSave(Long creatTime) {
                String localStartTime = mACache.getAsString("localStartTime" + userId + creatTime);
                String localEndTime = mACache.getAsString("localEndTime" + userId + creatTime);
                Long localTime = TextUtils.isEmpty(mACache.getAsString("localTime" + userId + creatTime)) ? 3 : Long.parseLong(mACache.getAsString("localTime" + userId + creatTime));
                double localDistance = mACache.getAsString("localDistance" + userId + creatTime) == null ? 0 : Double.parseDouble(mACache.getAsString("localDistance" + userId + creatTime));
                List<LatLng> localPointsList = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + creatTime), LatLng.class);
                List<AddBean.CoordinatesBean> coordinatesBeanList = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creatTime), AddBean.CoordinatesBean.class);
                final Map<String, String> map = new HashMap<>();
                // With no coordinates, no search starts and nothing is posted.
                if (coordinatesBeanList.size() > 0) {
                    LatLng latLng = new LatLng(coordinatesBeanList.get(0).getLatitude(), coordinatesBeanList.get(0).getLongitude());
                    searchUtils.search(latLng);
                    searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                        @Override
                        public void onClickMaker(final SearchBean startBean) {
                            // The first result fills the start_* region fields. The end_* fields
                            // are added only after the second search returns.
                            map.put("start_country", startBean.getCountry());
                            map.put("start_province", startBean.getProvince());
                            map.put("start_city", startBean.getCity());
                            map.put("start_area", startBean.getArea());

                            // Reverse-geocodes the last coordinate. With a single coordinate, the
                            // same point is searched twice.
                            LatLng latLng = new LatLng(coordinatesBeanList.get(coordinatesBeanList.size() - 1).getLatitude(), coordinatesBeanList.get(coordinatesBeanList.size() - 1).getLongitude());
                            searchUtils.search(latLng);
                            searchUtils.clickMaker = new SearchUtils.onClickMaker() {
                                @Override
                                public void onClickMaker(final SearchBean endBean) {
                                    map.put("end_country", endBean.getCountry());
                                    map.put("end_province", endBean.getProvince());
                                    map.put("end_city", endBean.getCity());
                                    map.put("end_area", endBean.getArea());
                                    // From here on the map is filled as in the row builder, but
                                    // only after both region lookups have completed.
                                    map.put("start_time", "" + localStartTime);
                                    map.put("end_time", "" + localEndTime);
                                    map.put("start_point", localPointsList.get(0).latitude + "," + localPointsList.get(0).longitude);
                                    map.put("end_point", localPointsList.get(localPointsList.size() - 1).latitude + "," + localPointsList.get(localPointsList.size() - 1).longitude);
                                    // start_address and end_address are added only when the
                                    // address is non-empty. The remark fields always get a value,
                                    // falling back to "未知位置".
                                    if (coordinatesBeanList.get(0).getAddress() != null && coordinatesBeanList.get(0).getAddress().length() > 0) {
                                        map.put("start_point_remark", coordinatesBeanList.get(0).getAddress());
                                        map.put("start_address", coordinatesBeanList.get(0).getAddress());
                                    } else {
                                        map.put("start_point_remark", "未知位置");
                                    }
                                    if (coordinatesBeanList.get(coordinatesBeanList.size() - 1).getAddress() != null && coordinatesBeanList.get(coordinatesBeanList.size() - 1).getAddress().length() > 0) {
                                        map.put("end_point_remark", coordinatesBeanList.get(coordinatesBeanList.size() - 1).getAddress());
                                        map.put("end_address", coordinatesBeanList.get(coordinatesBeanList.size() - 1).getAddress());
                                    } else {
                                        map.put("end_point_remark", "未知位置");
                                    }
                                    map.put("distance", localDistance + "");
                                    map.put("use_time", localTime + "");
                                    if (localTime > 0 && localDistance > 0)
                                        map.put("speed", localDistance / localTime + "");
                                    else
                                        map.put("speed", "0");
                                    map.put("trajectory_name", "");
                                    map.put("trajectory_describe", "");
                                    map.put("trajectory_type", "1");

                                    final AddBean data = new AddBean();
                                    data.setTitle("");
                                    data.setCoordinates(coordinatesBeanList);
                                    // The whole coordinate list, attachments included, is
                                    // serialised into json_coordinate_list.
                                    String json = new Gson().toJson(data);
                                    map.put("json_coordinate_list", json);
                                    post("guiji.trajectory.add", map, new HttpCallback<AddResBean>() {
                                        @Override
                                        public void success(final AddResBean v) {
                                            // A positive number_result is treated as the new
                                            // trajectory id. A null response or a result of 0 or
                                            // less ends in saveFailed, and the draft is kept.
                                            if (v != null && v.getNumber_result_response() != null && v.getNumber_result_response().getNumber_result() > 0) {
                                                //添加成功  请求接口多图
                                                if (coordinatesBeanList.size() > 0) {
                                                    // Each coordinate that has attachments gets its own
                                                    // track.imprint.add request. Every reply dismisses
                                                    // the dialog and shows a toast, so three such
                                                    // coordinates produce three toasts.
                                                    for (int i = 0; i < coordinatesBeanList.size(); i++) {
                                                        if (coordinatesBeanList.get(i).getAttachfiles() != null) {
                                                            // A new map for each imprint, separate from the
                                                            // trajectory map that it shadows here. It carries
                                                            // only json_coordinate_list.
                                                            Map<String, String> map = new HashMap<>();
                                                            AddYjBean yj = new AddYjBean();
                                                            yj.setTjid("" + v.getNumber_result_response().getNumber_result()); // 轨迹Id
                                                            yj.setLatitude("" + coordinatesBeanList.get(i).getLatitude());// 纬度
                                                            yj.setLongitude("" + coordinatesBeanList.get(i).getLongitude());// 经度
                                                            yj.setProvince(coordinatesBeanList.get(i).getStartprovince());// 省
                                                            yj.setCity(coordinatesBeanList.get(i).getStartcity());// city
                                                            yj.setArea(coordinatesBeanList.get(i).getStartare());// 区
                                                            yj.setCountry(coordinatesBeanList.get(i).getStartcountry());// 国家
                                                            yj.setInterestname(coordinatesBeanList.get(i).getAddress());// interestname
                                                            yj.setAddress(coordinatesBeanList.get(i).getInterestname());// 地址
                                                            yj.setRemark("sajndakjda");// 备注
                                                            yj.setIntroduction(coordinatesBeanList.get(i).getName());// 介绍
                                                            yj.setDescription(coordinatesBeanList.get(i).getDescribe());// 描述
                                                            yj.setAttachList(coordinatesBeanList.get(i).getAttachfiles());
                                                            // The single imprint is wrapped in brackets so the
                                                            // server receives a one-element JSON array.
                                                            map.put("json_coordinate_list", "[" + GsonUtil.GsonString(yj) + "]");
                                                            post("track.imprint.add", map, new HttpCallback() {
                                                                @Override
                                                                public void success(Object o) {
                                                                    mNetDialog.dismiss();
                                                                    ToastUtils.showToast(TravelDraftsActivity.this, "保存成功");
                                                                }

                                                                @Override
                                                                public void error(String msg) {
                                                                    mNetDialog.dismiss();
                                                                    ToastUtils.showToast(TravelDraftsActivity.this, "印迹保存失败");
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                                // The new trajectory id is handed to jumpAdd, which
                                                // does nothing in this class.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("id", "" + v.getNumber_result_response().getNumber_result());
                                                jumpAdd(bundle);
                                                // Local cleanup runs 300 ms later on a new Handler.
                                                // It does not wait for the imprint requests to
                                                // finish.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //清除本地
                                                        cleanTravelToLocal(creatTime);
                                                    }
                                                }, 300);
                                            } else {
                                                saveFailed();
                                            }
                                        }

                                        @Override
                                        public void error(String msg) {
                                            saveFailed();
                                        }
                                    });
                                }
                            };
                        }
                    };
                }
            }

            // Removes every cache entry for one draft, then drops it from dateList and rewrites
            // the index under "localCoordinatesList" + userId. dateList must already be loaded
            // by readlocal. When no entry matches creatTime, the dialog is not dismissed and no
            // refresh event is posted.
            protected void cleanTravelToLocal(long creatTime) {
                // All six per-draft keys are removed before the index is searched, so they are
                // removed even when no index entry matches.
                mACache.remove("localStartTime" + userId + creatTime);
                mACache.remove("localEndTime" + userId + creatTime);
                mACache.remove("localTime" + userId + creatTime);
                mACache.remove("localDistance" + userId + creatTime);
                mACache.remove("localPointsList" + userId + creatTime);
                mACache.remove("localCoordinatesList" + userId + creatTime);
                for (int i = 0; i < dateList.size(); i++) {
                    // getCreatTime is compared with the primitive creatTime, so the comparison is
                    // by value, not by reference.
                    if (dateList.get(i).getCreatTime() == creatTime) {
                        // Removing and then breaking avoids the index shift. Only the first
                        // matching entry is removed, so a duplicate entry would remain in the
                        // index.
                        dateList.remove(i);
                        Log.e("fb_size", dateList.size() + "");
                        mACache.put("localCoordinatesList" + userId, new Gson().toJson(dateList));
                        mNetDialog.dismiss();
                        //清除后刷新界面
                        EventBus.getDefault().post("", "recycleRefresh");
                        break;
                    }
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Handles events posted under the tag "recycleRefresh", such as the one from
     * cleanTravelToLocal, by reloading the list.
     */
    @Subscriber(tag = "recycleRefresh")
    public void recycleRefresh(String str) {
        refresh();
    }

    // 上传失败：关掉“轨迹保存中”，草稿留着
    private void saveFailed() {
        mNetDialog.dismiss();
        ToastUtils.showToast(this, "轨迹保存失败");
    }

    /**
     * The id here is the draft's creatTime as text. NoDoubleClickUtils drops repeated quick taps.
     */
    protected void jumpLocal(String id) {
        if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            jumpTo(TravelLocalActivity.class,bundle);
        }
    }

    /**
     * Called with the new trajectory id after a successful upload. It is empty here and protected,
     * so a subclass can override it.
     */
    protected void jumpAdd(Bundle bundle) {
    }

    /**
     * Opens the detail screen for a type 1 server trajectory, guarded against double taps.
     */
    protected void jumpMsg(String id) {
        if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            jumpTo(TravelMsgActivity.class, bundle);
        }
    }

    /**
     * Opens the detail screen for a type 2 server trajectory, with the same double-tap guard.
     */
    protected void jumpGhMsg(String id) {
        if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + id);
            jumpTo(GhMsgActivity.class, bundle);
        }
    }

    /**
     * Linear search over the adapter's current rows by tjID. For ids [5, 9], getSize(9) returns 1,
     * and an id not present returns -1.
     */
    private int getSize(int id) {
        List<TravelListBean.TrajectorySummaryBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTjID() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initData() {
        // Shows the no-network overlay when no network is available at load time.
        if (NetUtil.isNetWorkAvailable(this)) {
            rlNotNet.setVisibility(View.GONE);
        } else {
            rlNotNet.setVisibility(View.VISIBLE);
        }
    }

    private void refresh() {
        // Clears any earlier no-more-data state and goes back to page 1 before reloading.
        mSmartRefreshLayout.setNoMoreData(false);
        num = 1;
        getData();
    }

    private void More() {
        // While total is still -1, any item count, including 0, passes this check, so load-more
        // ends with the no-more-data state.
        if (adapter.getItemCount() >= total) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            num += 1;
            getData();
        }
    }


    private void getData() {
        // Both indicators are stopped at once because readlocal reads the cache synchronously.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Clearing first means each reload rebuilds every row instead of appending duplicates.
        adapter.clear();
        readlocal();
    }

    private void del(final int id) {
        Map<String, String> map = new HashMap<>();
        // The server expects the id under the key "tj_i_d".
        map.put("tj_i_d", id + "");
        post("guiji.trajectory.delete", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean v) {
                // The row is located again when the reply arrives, so rows that moved since the
                // request are still found. If the row is already gone, nothing is removed.
                if (v != null && v.getNumber_result_response() != null && v.getNumber_result_response().getNumber_result() > 0) {
                    if (getSize(id) >= 0)
                        adapter.remove(getSize(id));
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    private void showTimeDialog() {
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        // Opens the picker on the first day of the shown month. yue is 1-based, so 3 becomes
        // Calendar month index 2.
        instance.set(this.nian, this.yue - 1, 1);
        new ChoiceDateDialog(this, instance, null, null, new ChoiceDateDialog.Callbackbirthday() {
            @Override
            public void done(Calendar calendar) {
                // Year and month are read back as "yyyy" and "MM" text and parsed. "03" becomes 3,
                // so the label reads 3月.
                String format = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date(calendar.getTimeInMillis()));
                TravelDraftsActivity.this.nian = Integer.parseInt(format);
                String format2 = new SimpleDateFormat("MM", Locale.CHINA).format(new Date(calendar.getTimeInMillis()));
                TravelDraftsActivity.this.yue = Integer.parseInt(format2);
                TravelDraftsActivity.this.tvTimeType.setText(nian + "年" + yue + "月");
                refresh();
            }

            @Override
            public void dismiss() {

            }

            @Override
            public void isNull() {

            }
        }, "").show();
    }

    /**
     * Events posted under the tag "GuihuaActivity" also reload the list.
     */
    @Subscriber(tag = "GuihuaActivity")
    public void GuihuaActivity(String str) {
        refresh();
    }

}

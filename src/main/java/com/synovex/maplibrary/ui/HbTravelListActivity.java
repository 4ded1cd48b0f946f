/*
 * Shows a paged list of route records in two tabs, the user's own trajectories and collected ones,
 * and lets the user pick one record. Picking a record posts an HbSelectBean tagged "HbSelect" on
 * the event bus. The pull-to-refresh and load-more gestures call refresh() and More(). These set
 * the shared page counter num and call getData(types), whose server callbacks fill the adapter of
 * the active tab and record total. The tab in use is held in types and switches both the adapter
 * and the request. Already chosen items arrive as JSON in the "gjList" extra and block picking the
 * same record again.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.CollectionBean;
import com.synovex.maplibrary.data.DateListbean;
import com.synovex.maplibrary.data.HbSelectBean;
import com.synovex.maplibrary.data.TravelListBean;
import com.synovex.maplibrary.dialog.ChoiceDateDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.SearchUtils;
import com.synovex.maplibrary.view.SwipeMenu;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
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

public class HbTravelListActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    LinearLayout llNull;
    /**
     * Field for an ACache instance, assigned in initUI; the other reads in the shown code go
     * through BaseApplication.getACache().
     */
    private ACache mACache;
    SearchUtils searchUtils = new SearchUtils();
    TextView tvTimeType;
    TextView gjMy;
    TextView gjSc;
    /**
     * User id taken from the "userid" extra; when present and non-empty it is sent as "user_i_d",
     * so another user's trajectories can be listed. It can be null when the extra is missing.
     */
    protected String userid = "";
    private View texV1;
    private View texV2;
    private String userId;
    RelativeLayout rlNotNet;
    RTextView tvR;
    RTextView tvClose;
    private CommonRecyclerAdapter adapter;
    private CommonRecyclerAdapter cadapter;
    /**
     * Page number sent as page_num, starting at 1. refresh() resets it to 1, More() raises it, and
     * a failed load-more on the own-trajectory tab lowers it again.
     */
    private int num = 1;
    /**
     * Total item count reported by the last successful non-empty response. It starts at -1, so
     * More() reports no more data until a first page has loaded, because any item count is >= -1.
     */
    private int total = -1;
    /**
     * Active tab: 1 selects the own-trajectory list and request, and any other value selects the
     * collection list and request.
     */
    private int types = 1;
    /**
     * Copy of the rows received so far. It is kept beside the list the adapter was built on, and
     * the adapter itself is updated through replaceAll and addAll.
     */
    private List<TravelListBean.TrajectorySummaryBean> adapterlist = new ArrayList<>();//接口轨迹列表
    private List<CollectionBean.GetCollectionListResponseBean.CollectionListBean.CollectionListSummaryBean> cadapterlist = new ArrayList<>();//接口用户收藏轨迹列表

    private List<TravelListBean.TrajectorySummaryBean> list = new ArrayList<>();//原始轨迹列表
    private List<CollectionBean.GetCollectionListResponseBean.CollectionListBean.CollectionListSummaryBean> clist = new ArrayList<>();//原始收藏轨迹列表
    /**
     * Year and month picked in showTimeDialog. Both start at 0 and are only shown in tvTimeType;
     * getData does not read them.
     */
    private List<DateListbean> dateList;//时间轴列表
    private int nian = 0;
    private int yue = 0;
    List<AddBean.CoordinatesBean> coordinates1;
    /**
     * Type string from the intent extras. It is copied into every HbSelectBean and passed to
     * jumpS.
     */
    private String type;
    /**
     * Items already chosen by the caller, parsed from the "gjList" JSON extra in initData. It
     * stays null when there are no extras.
     */
    private List<HbSelectBean> gjList;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_hbtravel_list;
    }

    @Override
    protected void initUI() {
        // Reads the stored user id through the cache key returned by
        // BaseApplication.getUserId_2().
        userId = BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
        rlNotNet = findViewById(R.id.rlNotNet);
        tvR = findViewById(R.id.tvR);
        tvClose = findViewById(R.id.tvClose);
        llNull = findViewById(R.id.llNull);
        tvTimeType = findViewById(R.id.tvTimeType);
        gjMy = findViewById(R.id.gjMy);
        gjSc = findViewById(R.id.gjSc);
        texV1 = findViewById(R.id.texV1);
        texV2 = findViewById(R.id.texV2);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mACache = ACache.get(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-down reloads from page 1 for the active tab, and pull-up asks More() for the next
        // page.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                More();
            }
        });
        findViewById(R.id.imageSS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpS(type);
            }
        });
        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null && getIntent().getExtras() != null) {
            userid = getIntent().getExtras().getString("userid");
        }

        // Starts the first request for the default tab (types is 1 here). The callback uses
        // adapter, which initAdapter creates on the next line.
        refresh();
        initAdapter();
        if (types == 1) {
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setAdapter(cadapter);
        }
        // The empty-state view starts hidden, and getData shows it when page 1 comes back empty.
        // The empty click listeners make both overlays clickable, so taps on them do not reach the
        // views underneath.
        llNull.setVisibility(View.GONE);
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

        getData(types);
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry button: it reloads only if a network is available, and otherwise keeps the
                // no-network overlay and shows a toast.
                if (NetUtil.isNetWorkAvailable(HbTravelListActivity.this)) {
                    refresh();
                    rlNotNet.setVisibility(View.GONE);
                } else {
                    rlNotNet.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(HbTravelListActivity.this, "请检查网络");
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gjMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is swapped before refresh() so that the new page fills the list on
                // screen. total still holds the other tab's count until this tab's response
                // arrives.
                types = 1;
                mRecyclerView.setAdapter(adapter);
                refresh();
                texV1.setVisibility(View.VISIBLE);
                texV2.setVisibility(View.INVISIBLE);
            }
        });
        gjSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                types = 2;
                mRecyclerView.setAdapter(cadapter);
                refresh();
                texV2.setVisibility(View.VISIBLE);
                texV1.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Empty here. The search icon passes the intent's type string to it.
     */
    protected void jumpS(String type2) {//加载私有方法需跳转caozuo

    }

    protected void jumDrafts() {
        // Opens TravelDraftsActivity through BaseActivity.jumpTo.
        jumpTo(TravelDraftsActivity.class);
    }

    public void jumpAdd(Bundle bundle) {//加载私有方法需跳转caozuo

    }

    private void initAdapter() {
        // Own-trajectory adapter, built on list. Each row shows an icon and times chosen by
        // trajectory type, the start and end remarks, the distance and the duration. Tapping a row
        // selects it.
        adapter = new CommonRecyclerAdapter<TravelListBean.TrajectorySummaryBean>(HbTravelListActivity.this, R.layout.item_travel_list, list) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, TravelListBean.TrajectorySummaryBean item, int position) {
                SwipeMenu mSwipeMenu = helper.getView(R.id.mSwipeMenu);
                RelativeLayout gjAdd = helper.getView(R.id.gjAdd);
                ImageView imageLogo = helper.getView(R.id.imageLogo);
                TextView tvTime1 = helper.getView(R.id.tvTime1);
                TextView tvTime2 = helper.getView(R.id.tvTime2);
                TextView tvAddress1 = helper.getView(R.id.tvAddress1);
                TextView tvAddress2 = helper.getView(R.id.tvAddress2);
                TextView tvkm = helper.getView(R.id.tvkm);
                TextView tvTime3 = helper.getView(R.id.tvTime3);
                TextView tvDel = helper.getView(R.id.tvDel);
                // Delete is hidden because the rows here are for picking, not editing.
                tvDel.setVisibility(View.GONE);
                // Type 1 shows "start - end" when an end time exists (endtime > 0), and otherwise
                // only the start. Types 2 and 4 set their own icon and show only the start time.
                if (item.getTrajectorytype() == 1) {
                    imageLogo.setImageResource(R.drawable.ic_list_gj);
                    if (item.getEndtime() > 0) {
                        tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(item.getEndtime(), "HH:mm"));
                    } else {
                        tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
                    }

                }
                if (item.getTrajectorytype() == 2) {
                    imageLogo.setImageResource(R.drawable.ic_list_gh);
                    tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
                }
                if (item.getTrajectorytype() == 4) {
                    imageLogo.setImageResource(R.drawable.ic_list_hb);
                    tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
                }
                // A tjID of -1 marks a row that shows the gjAdd view; every other id hides it.
                if (item.getTjID() == -1) {
                    gjAdd.setVisibility(View.VISIBLE);
                } else {
                    gjAdd.setVisibility(View.GONE);
                }
                tvTime1.setText(LocusUtils.getDateToString(item.getStarttime(), "MM月dd日"));

                tvAddress1.setText(item.getStartpointremark());
                tvAddress2.setText(item.getEndpointremark());
                // Distance is divided by 1000.0 before "km" is appended, so it is treated as
                // metres. For example, 12345 becomes the string "12.345", which
                // LocusUtils.getMOneyKeepOne formats.
                tvkm.setText(LocusUtils.getMOneyKeepOne(item.getDistance() / 1000.0 + "") + "km");
                // usetime arrives as a string and must be numeric, or Long.parseLong throws while
                // the row is bound.
                tvTime3.setText(LocusUtils.getTime(Long.parseLong(item.getUsetime())));


                mSwipeMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first and last entries of gjList are compared with the tapped
                        // id. A match shows a toast and keeps the screen open, and an id that
                        // matches neither is posted as the selection before the screen closes.
                        // With no gjList, or an empty one, any row is accepted.
                        if (gjList!=null&&gjList.size()>0){
                            if (gjList.get(0).getGjid() == item.getTjID()) {
                                ToastUtils.showToast(HbTravelListActivity.this, "轨迹已经选择，请重新选择");
                                return;
                            }
                            else if (gjList.get(gjList.size() - 1).getGjid() == item.getTjID()) {
                                ToastUtils.showToast(HbTravelListActivity.this, "轨迹已经选择，请重新选择");
                                return;
                            }else{
                                HbSelectBean hbSelectBean = new HbSelectBean();
                                hbSelectBean.setType(type);
                                hbSelectBean.setGjid(item.getTjID());
                                // isfan is always false for selections made on this screen.
                                hbSelectBean.setIsfan(false);
                                hbSelectBean.setFirstname(item.getStartpointremark());
                                hbSelectBean.setLastname(item.getEndpointremark());
                                EventBus.getDefault().post(hbSelectBean,"HbSelect");
                                finish();
                            }
                        }else {
                            HbSelectBean hbSelectBean = new HbSelectBean();
                            hbSelectBean.setType(type);
                            hbSelectBean.setGjid(item.getTjID());
                            hbSelectBean.setIsfan(false);
                            hbSelectBean.setFirstname(item.getStartpointremark());
                            hbSelectBean.setLastname(item.getEndpointremark());
                            EventBus.getDefault().post(hbSelectBean,"HbSelect");
                            finish();
                        }
                    }
                });
            }
        };
        // Collection adapter, built on clist. It shows the same row layout, but reads every field
        // from the nested trajectorymodel of each collection entry, so that object must be
        // non-null.
        cadapter = new CommonRecyclerAdapter<CollectionBean.GetCollectionListResponseBean.CollectionListBean.CollectionListSummaryBean>(HbTravelListActivity.this, R.layout.item_travel_list, clist) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, CollectionBean.GetCollectionListResponseBean.CollectionListBean.CollectionListSummaryBean item, int position) {
                SwipeMenu mSwipeMenu = helper.getView(R.id.mSwipeMenu);
                RelativeLayout gjAdd = helper.getView(R.id.gjAdd);
                ImageView imageLogo = helper.getView(R.id.imageLogo);
                TextView tvTime1 = helper.getView(R.id.tvTime1);
                TextView tvTime2 = helper.getView(R.id.tvTime2);
                TextView tvAddress1 = helper.getView(R.id.tvAddress1);
                TextView tvAddress2 = helper.getView(R.id.tvAddress2);
                TextView tvkm = helper.getView(R.id.tvkm);
                TextView tvTime3 = helper.getView(R.id.tvTime3);
                TextView tvDel = helper.getView(R.id.tvDel);
                tvDel.setVisibility(View.GONE);
                CollectionBean.GetCollectionListResponseBean.CollectionListBean.CollectionListSummaryBean.TrajectorymodelBean trajectorymodel = item.getTrajectorymodel();
                if (trajectorymodel.getTrajectorytype() == 1) {
                    imageLogo.setImageResource(R.drawable.ic_list_gj);
                    if (trajectorymodel.getEndtime() > 0) {
                        tvTime2.setText(LocusUtils.getDateToString(trajectorymodel.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(trajectorymodel.getEndtime(), "HH:mm"));
                    } else {
                        tvTime2.setText(LocusUtils.getDateToString(trajectorymodel.getStarttime(), "HH:mm"));
                    }

                }
                if (trajectorymodel.getTrajectorytype() == 2) {
                    imageLogo.setImageResource(R.drawable.ic_list_gh);
                    tvTime2.setText(LocusUtils.getDateToString(trajectorymodel.getStarttime(), "HH:mm"));
                }
                if (trajectorymodel.getTrajectorytype() == 4) {
                    imageLogo.setImageResource(R.drawable.ic_list_hb);
                    tvTime2.setText(LocusUtils.getDateToString(trajectorymodel.getStarttime(), "HH:mm"));
                }
                if (trajectorymodel.getTjID() == -1) {
                    gjAdd.setVisibility(View.VISIBLE);
                } else {
                    gjAdd.setVisibility(View.GONE);
                }
                tvTime1.setText(LocusUtils.getDateToString(trajectorymodel.getStarttime(), "MM月dd日"));

                tvAddress1.setText(trajectorymodel.getStartpointremark());
                tvAddress2.setText(trajectorymodel.getEndpointremark());
                tvkm.setText(LocusUtils.getMOneyKeepOne(trajectorymodel.getDistance() / 1000.0 + "") + "km");
                tvTime3.setText(LocusUtils.getTime(Long.parseLong(trajectorymodel.getUsetime())));


                // Same duplicate check against the first and last chosen items as the
                // own-trajectory rows. This path posts the selection without calling finish()
                // itself.
                mSwipeMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gjList!=null&&gjList.size()>0){
                            if (gjList.get(0).getGjid() == trajectorymodel.getTjID()) {
                                ToastUtils.showToast(HbTravelListActivity.this, "轨迹已经选择，请重新选择");
                                return;
                            }
                            else if (gjList.get(gjList.size() - 1).getGjid() == trajectorymodel.getTjID()) {
                                ToastUtils.showToast(HbTravelListActivity.this, "轨迹已经选择，请重新选择");
                                return;
                            }else{
                                HbSelectBean hbSelectBean = new HbSelectBean();
                                hbSelectBean.setType(type);
                                hbSelectBean.setGjid(trajectorymodel.getTjID());
                                hbSelectBean.setIsfan(false);
                                hbSelectBean.setFirstname(trajectorymodel.getStartpointremark());
                                hbSelectBean.setLastname(trajectorymodel.getEndpointremark());
                                EventBus.getDefault().post(hbSelectBean,"HbSelect");
                            }
                        }else {
                            HbSelectBean hbSelectBean = new HbSelectBean();
                            hbSelectBean.setType(type);
                            hbSelectBean.setIsfan(false);
                            hbSelectBean.setGjid(trajectorymodel.getTjID());
                            hbSelectBean.setFirstname(trajectorymodel.getStartpointremark());
                            hbSelectBean.setLastname(trajectorymodel.getEndpointremark());
                            EventBus.getDefault().post(hbSelectBean,"HbSelect");
                        }
                    }
                });
            }
        };
    }

    /**
     * Closes the screen when an "HbSelect" event arrives. The collection rows post that event
     * without finishing, so they rely on this handler to close.
     */
    @Subscriber(tag = "HbSelect")
    private void HbSelect(HbSelectBean hbSelectBean) {
        finish();
    }

    /**
     * Reloads page 1 of the active tab; the string payload is ignored.
     */
    @Subscriber(tag = "recycleRefresh")
    public void recycleRefresh(String userid) {
        refresh();
    }

    /**
     * Returns the position of the row whose tjID equals tjId, or -1 when none matches. The cast
     * requires the own-trajectory adapter's data.
     */
    private int getSize(int tjId) {
        List data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TravelListBean.TrajectorySummaryBean trajectorySummaryBean = (TravelListBean.TrajectorySummaryBean) data.get(i);
            if (trajectorySummaryBean.getTjID() == tjId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initData() {
        // Reads the type and the already-chosen list from the extras. rlNotNet is used below, so
        // the views must already be bound by initUI.
        if (getIntent() != null && getIntent().getExtras() != null){
            String gjList = getIntent().getExtras().getString("gjList");
            type = getIntent().getExtras().getString("type");
            this.gjList = GsonUtil.jsonToList(gjList,HbSelectBean.class);
        }
        if (NetUtil.isNetWorkAvailable(this)) {
            rlNotNet.setVisibility(View.GONE);
        } else {
            rlNotNet.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Reloads page 1 after a "deleteTravel" event; the payload is ignored.
     */
    @Subscriber(tag = "deleteTravel")
    public void DeleteTravel(String deleteTravel) {
        refresh();

    }

    private void refresh() {

        // Clears the no-more-data state that More() may have set, so load-more works again after a
        // reload.
        mSmartRefreshLayout.setNoMoreData(false);
        num = 1;
        getData(types);
    }

    private void More() {
        // Compares the rows shown in the active adapter with total. For example, with total 25 and
        // pages of 10, after page 3 the count of 25 reaches total and load-more stops; before
        // that, num rises to the next page.
        if ((types == 1 ? adapter : cadapter).getItemCount() >= total) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            num = num + 1;
            getData(types);
        }
    }

    /**
     * The parameter selects the request: 1 fetches the user's trajectories, and any other value
     * fetches collections of object_type "coll_trajectory". Both use page_num = num and page_size
     * 10.
     */
    private void getData(int type) {
        if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("page_num", num + "");
            map.put("page_size", "10");

            if (userid != null && userid.length() > 0) {
                map.put("user_i_d", userid);
            }
            post("guiji.trajectory.get.list", map, new HttpCallback<TravelListBean>() {
                @Override
                public void success(TravelListBean response) {
                    // Both spinners are stopped on every response, since the same callback serves
                    // refresh and load-more.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // Rows are used only when every nested level is present and the summary list
                    // is non-empty. Otherwise the else branch runs.
                    if (response != null
                            && response.getGet_trajectory_list_response() != null
                            && response.getGet_trajectory_list_response().getTrajectory_list() != null
                            && response.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary() != null && response.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary().size() > 0) {
                        llNull.setVisibility(View.GONE);
                        total = response.getGet_trajectory_list_response().getTotal_item();
                        // The empty view can still appear here if the server reports a total of 0
                        // while sending rows.
                        if (total == 0) {
                            llNull.setVisibility(View.VISIBLE);
                        }
                        // Page 1 replaces all rows, and later pages are appended to them.
                        if (num == 1) {
                            adapterlist.clear();
                            adapterlist.addAll(response.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
                            adapter.replaceAll(adapterlist);
                        } else {
                            adapterlist.addAll(response.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
                            adapter.addAll(response.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
                        }
                    } else {
                        // On an empty or missing page only the copy list is cleared; the adapter
                        // keeps its rows. The empty view appears only for page 1, so an empty
                        // later page leaves the list as it was.
                        adapterlist.clear();
                        if (num == 1) {
                            llNull.setVisibility(View.VISIBLE);
                        }

                    }
                }

                @Override
                public void error(String error) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // A failed first page shows the no-network overlay. A failed later page moves
                    // num back, so the next load-more asks for the same page again: for example,
                    // num 3 fails, drops to 2, and the next More() requests 3.
                    if (num == 1) {
                        rlNotNet.setVisibility(View.VISIBLE);
                    } else {
                        num = num - 1;
                    }
                }
            });

        } else {
            Map<String, String> map = new HashMap<>();
            map.put("page_num", num + "");
            map.put("page_size", "10");
            map.put("object_type", "coll_trajectory");
            post("guiji.collection.get.list", map, new HttpCallback<CollectionBean>() {
                @Override
                public void success(CollectionBean response) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    if (response != null
                            && response.getGet_collection_list_response() != null
                            && response.getGet_collection_list_response().getCollection_list() != null
                            && response.getGet_collection_list_response().getCollection_list().getCollection_list_summary() != null && response.getGet_collection_list_response().getCollection_list().getCollection_list_summary().size() > 0) {
                        // Same handling as the trajectory branch, but for the collection list and
                        // cadapterlist.
                        llNull.setVisibility(View.GONE);
                        total = response.getGet_collection_list_response().getTotal_item();
                        if (total == 0) {
                            llNull.setVisibility(View.VISIBLE);
                        }
                        if (num == 1) {
                            cadapterlist.clear();
                            cadapterlist.addAll(response.getGet_collection_list_response().getCollection_list().getCollection_list_summary());
                            cadapter.replaceAll(cadapterlist);
                        } else {
                            cadapterlist.addAll(response.getGet_collection_list_response().getCollection_list().getCollection_list_summary());
                            cadapter.addAll(response.getGet_collection_list_response().getCollection_list().getCollection_list_summary());
                        }
                    } else {
                        cadapterlist.clear();
                        if (num == 1) {
                            llNull.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void error(String error) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // A failed collection request always shows the no-network overlay and leaves
                    // num unchanged, even on load-more.
                    rlNotNet.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    private void showTimeDialog() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Starts the picker at the first day of the stored month. Calendar months are 0-based,
        // hence yue - 1. With the initial zeros, the lenient Calendar turns month -1 into the last
        // month of the previous year.
        calendar.set(nian, yue - 1, 1);
        new ChoiceDateDialog(this, calendar, null, null, new ChoiceDateDialog.Callbackbirthday() {
            @Override
            public void done(Calendar calendar) {
                // Year and month are read back by formatting the picked time and parsing the
                // digits; for example, a month formatted as "03" parses to 3.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
                String string = simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
                nian = Integer.parseInt(string);

                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM", Locale.CHINA);
                String stringMM = simpleDateFormat2.format(new Date(calendar.getTimeInMillis()));
                yue = Integer.parseInt(stringMM);

                // Shows the pick as year + "年" + month + "月", then reloads page 1. The request
                // parameters are unchanged because getData ignores nian and yue.
                tvTimeType.setText(nian + "年" + yue + "月");
                refresh();
            }

            @Override
            public void isNull() {

            }

            @Override
            public void dismiss() {
            }
        }, "").show();
    }

    /**
     * Reloads page 1 when a "GuihuaActivity" event arrives; the payload is ignored.
     */
    @Subscriber(tag = "GuihuaActivity")
    public void GuihuaActivity(String useId) {
        refresh();
    }

}

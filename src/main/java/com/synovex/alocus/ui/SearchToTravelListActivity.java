/*
 * Shows a paged list of trips and work orders filtered by the start and end texts passed in as the
 * "starting" and "end" extras. initData reads them and fetches page 1; pull-to-refresh resets to
 * page 1 and load-more asks for the next page, both through getData, which posts the
 * "guiji.trajectory.get.list" request with ten items per page. A first page replaces the adapter's
 * items and later pages are appended, while the total from the reply decides when load-more stops.
 * Tapping a row opens MyTravelMsgActivity for type 1 or MyGhMsgActivity for type 2, passing the
 * row's id.
 */
package com.synovex.alocus.ui;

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
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.alocus.R;
import com.synovex.maplibrary.data.TravelListBean;
import com.synovex.maplibrary.utils.LocusUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchToTravelListActivity extends BaseActivity {
    private ImageView imgTopBarBack;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter adapter;
    private LinearLayout llNull;
    private String starting = "", end = "";
    /**
     * Page number sent as page_num, starting at 1; it is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private int num = 1;
    /**
     * Total item count reported by the last reply that carried items; it stays -1 until such a
     * reply arrives.
     */
    private int total = -1;
    /**
     * Backing list handed to the adapter; what the screen shows changes through the adapter's
     * replaceAll and addAll.
     */
    private List<TravelListBean.TrajectorySummaryBean> list = new ArrayList<>();

    @Override
    protected int initLayoutid() {
        return R.layout.activity_search_to_travel_list;
    }

    @Override
    protected void initUI() {
        imgTopBarBack = findViewById(R.id.imgTopBarBack);
        mSmartRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        llNull = findViewById(R.id.llNull);

        imgTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        //加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                More();
            }
        });

        initAdapter();
    }

    @Override
    protected void initData() {
        // getData only runs when extras exist; a missing key leaves that filter as an empty
        // string.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("starting") != null) {
                starting = getIntent().getExtras().getString("starting");
            }
            if (getIntent().getExtras().getString("end") != null) {
                end = getIntent().getExtras().getString("end");
            }
            getData();
        }
    }

    private void initAdapter() {
        adapter = new CommonRecyclerAdapter<TravelListBean.TrajectorySummaryBean>(this, R.layout.item_travel_list2, list) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final TravelListBean.TrajectorySummaryBean item, int position) {
                RelativeLayout rlItem = helper.getView(R.id.rlItem);
                ImageView imageLogo = helper.getView(R.id.imageLogo);
                TextView tvTime1 = helper.getView(R.id.tvTime1);
                TextView tvTime2 = helper.getView(R.id.tvTime2);
                TextView tvAddress1 = helper.getView(R.id.tvAddress1);
                TextView tvAddress2 = helper.getView(R.id.tvAddress2);
                TextView tvKm = helper.getView(R.id.tvkm);
                TextView tvTime3 = helper.getView(R.id.tvTime3);
                // Type 1 is a trip: it shows a start-to-end time range, or only the start time
                // when endtime is not positive. Type 2 shows only the start time, and other types
                // set neither the logo nor tvTime2.
                if (item.getTrajectorytype() == 1) {
                    imageLogo.setImageResource(R.drawable.ic_list_gj);//行程
                    if (item.getEndtime() > 0) {
                        tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(item.getEndtime(), "HH:mm"));
                    } else {
                        tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
                    }


                }
                if (item.getTrajectorytype() == 2) {
                    imageLogo.setImageResource(R.drawable.ic_list_gh);//工单
                    tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
                }
                // The date line is always taken from starttime, formatted as month and day with
                // the 月 and 日 characters.
                tvTime1.setText(LocusUtils.getDateToString(item.getStarttime(), "MM月dd日"));
                tvAddress1.setText(item.getStartpointremark());
                tvAddress2.setText(item.getEndpointremark());
                // The distance is divided by 1000.00 into a decimal text before formatting; for
                // example 2345 gives "2.345", which is then formatted and shown with a km suffix.
                tvKm.setText(LocusUtils.getMOneyKeepOne("" + item.getDistance() / 1000.00) + "km");
                // usetime arrives as a string and is parsed to a long before LocusUtils.getTime
                // formats it.
                tvTime3.setText(LocusUtils.getTime(Long.parseLong(item.getUsetime())));
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getTrajectorytype() == 1) {
                            // NoDoubleClickUtils filters rapid repeat taps so one tap opens one
                            // detail screen; the id goes into the bundle as a string.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + item.getTjID());
                                jumpTo(MyTravelMsgActivity.class, bundle);
                            }
                        }
                        if (item.getTrajectorytype() == 2) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + item.getTjID());
                                jumpTo(MyGhMsgActivity.class, bundle);
                            }
                        }
                    }
                });
            }
        };


        mRecyclerView.setAdapter(adapter);

    }


    /**
     * 刷新
     */
    private void refresh() {
        // Clears the no-more-data state a previous load-more may have set, so loading more works
        // again after a refresh.
        mSmartRefreshLayout.setNoMoreData(false);
        num = 1;
        getData();
    }

    /**
     * 加载更多
     */
    private void More() {
        // Stops once the adapter holds at least total items. For example, with total 23 the
        // adapter has 23 items after pages 1 to 3, so the next load-more reports no more data
        // instead of asking for page 4. While total is still -1, any item count passes this test.
        if (adapter.getItemCount() >= total) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            num = num + 1;
            getData();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        //请求参数
        Map<String, String> map = new HashMap<>();
        // page_num and page_size are sent as strings, and the page size is fixed at 10.
        map.put("page_num", "" + num);
        map.put("page_size", "10");
        map.put("start_point_remark", starting);
        map.put("end_point_remark", end);
        post("guiji.trajectory.get.list", map, new HttpCallback<TravelListBean>() {
            @Override
            public void success(TravelListBean data) {
                // Both finish calls run on every success, so whichever spinner started the request
                // stops.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Only a reply with a non-empty trajectory_summary list changes the items or
                // total. An empty or incomplete reply shows the empty view on page 1 and leaves
                // everything as it was on later pages.
                if (data != null && data.getGet_trajectory_list_response() != null && data.getGet_trajectory_list_response().getTrajectory_list() != null
                        && data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary() != null
                        && data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary().size() > 0) {
                    llNull.setVisibility(View.GONE);
                    total = data.getGet_trajectory_list_response().getTotal_item();
                    // The empty view is shown when the reply reports a total of zero, even though
                    // items came back with it.
                    if (total == 0) {
                        llNull.setVisibility(View.VISIBLE);
                    }
                    // Page 1, from initData or refresh, replaces the shown items; later pages are
                    // appended.
                    if (num == 1) {
                        adapter.replaceAll(data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
                    } else {
                        adapter.addAll(data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
                    }
                } else {
                    if (num == 1) {
                        llNull.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(String m) {
                // On error the spinners stop and the list stays as it was. A page advanced by
                // load-more is stepped back so the same page is requested again.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (num > 1) {
                    num = num - 1;
                }
            }
        });
    }

}

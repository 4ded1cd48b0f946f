/*
 * Searches trajectories by keyword in a paged list with pull-to-refresh and load-more. A search
 * key press or a pull-down goes through refresh to page 1. Load-more goes through More for the
 * next page until the adapter holds total items. getData posts the request and either replaces or
 * appends rows. With a "type" extra, tapping a row posts an HbSelectBean on tag "HbSelect" and
 * closes the screen. Without it, tapping a row opens the detail screen for that trajectory kind.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.HbSelectBean;
import com.synovex.maplibrary.data.NumResBean;
import com.synovex.maplibrary.data.TravelListBean;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.view.SwipeMenu;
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

import org.simple.eventbus.EventBus;

public class TravelSearchActivity extends BaseActivity {

    private EditText etCount;
    RecyclerView mRecyclerView;
    LinearLayout llNull;
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter adapter;
    String userid = "";
    /**
     * The 1-based page to fetch. getData replaces rows on page 1 and appends on later pages, and
     * error rolls it back.
     */
    private int num = 1;
    /**
     * Set from the last successful response and -1 before that. Because More compares the item
     * count with it, a load-more before any response sees 0 >= -1 and reports no more data.
     */
    private int total = -1;
    /**
     * Updated only when the search key is pressed. A pull-to-refresh reuses the last submitted
     * keyword even if the field text has changed since.
     */
    private String searchString = "";
    /**
     * Stays null unless the intent carries a "type" extra. When set, row taps return a pick
     * instead of opening details.
     */
    String type;

    private List<TravelListBean.TrajectorySummaryBean> list = new ArrayList<>();

    @Override
    protected int initLayoutid() {
        return R.layout.activity_travel_search;
    }

    @Override
    protected void initUI() {
        etCount = findViewById(R.id.etCount);

        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the search action runs a query. Returning false for other actions leaves
                // them to the default handling.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    searchString = etCount.getText().toString();
                    refresh();
                    return true;
                }
                return false;
            }
        });

        llNull = findViewById(R.id.llNull);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                More();
            }
        });

        initAdapter();
        // llNull stays hidden until a page-1 request returns no rows. The empty click listener
        // makes it clickable, so taps on it do not reach the list underneath.
        llNull.setVisibility(View.GONE);
        llNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // userid can become null if the extras lack "userid". getData checks for null before
            // sending it.
            userid = getIntent().getExtras().getString("userid");
            if (getIntent().getExtras().getString("type") != null){
                type=getIntent().getExtras().getString("type");
            }
        }
    }

    private void initAdapter() {
        adapter = new CommonRecyclerAdapter<TravelListBean.TrajectorySummaryBean>(this, R.layout.item_travel_list, list) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, TravelListBean.TrajectorySummaryBean item, int position) {

                SwipeMenu mSwipeMenu = helper.getView(R.id.mSwipeMenu);
                ImageView imageLogo = helper.getView(R.id.imageLogo);
                TextView tvTime1 = helper.getView(R.id.tvTime1);
                TextView tvTime2 = helper.getView(R.id.tvTime2);
                TextView tvAddress1 = helper.getView(R.id.tvAddress1);
                TextView tvAddress2 = helper.getView(R.id.tvAddress2);
                TextView tvKm = helper.getView(R.id.tvkm);
                TextView tvTime3 = helper.getView(R.id.tvTime3);
                TextView tvDel = helper.getView(R.id.tvDel);
                // Rows use the item_travel_list layout but hide its delete button and gjAdd view
                // on this screen.
                tvDel.setVisibility(View.GONE);
                RelativeLayout gjAdd=helper.getView(R.id.gjAdd);
                gjAdd.setVisibility(View.GONE);
                // Trajectory type 1 gets the ic_list_gj icon and type 2 gets ic_list_gh. Any other
                // value leaves the icon the layout or a recycled row last set.
                if (item.getTrajectorytype() == 1) {
                    imageLogo.setImageResource(R.drawable.ic_list_gj);
                }

                if (item.getTrajectorytype() == 2) {
                    imageLogo.setImageResource(R.drawable.ic_list_gh);
                }

                // The first label shows the start day as MM月dd日. The second shows the start and
                // end times as "HH:mm - HH:mm".
                tvTime1.setText(LocusUtils.getDateToString(item.getStarttime(), "MM月dd日"));
                tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(item.getEndtime(), "HH:mm"));
                tvAddress1.setText(item.getStartpointremark());
                tvAddress2.setText(item.getEndpointremark());
                // Distance is divided by 1000.0 for the km label. For example, 2345 becomes the
                // string "2.345" before getMOneyKeepOne formats it.
                tvKm.setText(LocusUtils.getMOneyKeepOne(item.getDistance() / 1000.0 + "") + "km");
                // usetime arrives as a string. Long.parseLong throws NumberFormatException if it
                // is not a whole number.
                tvTime3.setText(LocusUtils.getTime(Long.parseLong(item.getUsetime())));

                mSwipeMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // In picker mode, the row id, the start remark as firstname and the end
                        // remark as lastname go into the bean. isfan starts false, meaning not
                        // swapped. The bean is posted on "HbSelect", and the screen finishes so
                        // the caller shows the pick.
                        if (type!=null){
                            HbSelectBean selectBest=new HbSelectBean();
                            selectBest.setType(type);
                            selectBest.setGjid(item.getTjID());
                            selectBest.setFirstname(item.getStartpointremark());
                            selectBest.setLastname(item.getEndpointremark());
                            selectBest.setIsfan(false);
                            EventBus.getDefault().post(selectBest, "HbSelect");
                            finish();
                        }else{
                            // Type 1 opens TravelMsgActivity and type 2 opens GhMsgActivity. Other
                            // types do nothing on tap.
                            if (item.getTrajectorytype() == 1) {
                                jumpMsg(item.getTjID()+"");
                            }
                            if (item.getTrajectorytype() == 2) {
                                jumpGhMsg(item.getTjID()+"");
                            }
                        }
                    }
                });
                tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        del(item.getTjID());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 跳转详情
     */
    protected void jumpMsg(String id) {
        // Ignores a repeat tap within the double-click window, so one detail screen opens per tap.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("id", id);
        jumpTo(TravelMsgActivity.class, b);
    }

    /**
     * 跳转详情
     */
    protected void jumpGhMsg(String id) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("id", id + "");
        jumpTo(GhMsgActivity.class, b);
    }

    /**
     * Linear search of the adapter's rows by tjID. It returns the row position, or -1 if the row
     * is no longer listed.
     */
    private int getSize(int id) {
        List<TravelListBean.TrajectorySummaryBean> bean = adapter.getData();
        for (int a = 0; a < bean.size(); a++) {
            if (bean.get(a).getTjID() == id) {
                return a;
            }
        }
        return -1;
    }

    private void refresh() {
        // Clearing the no-more-data state re-enables load-more after an earlier
        // finishLoadMoreWithNoMoreData. Resetting num makes getData replace the rows.
        mSmartRefreshLayout.setNoMoreData(false);
        num = 1;
        getData();
    }

    private void More() {
        // Example with total 23: pages of 10 give 10, 20 and then 23 rows. The next load-more sees
        // 23 >= 23 and stops.
        if (adapter.getItemCount() >= total) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            num = num + 1;
            getData();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", num + "");
        map.put("page_size", "10");
        map.put("key_word", searchString);
        if (userid != null && userid.length() > 0) {
            // The user filter is sent only when a non-empty userid came in the intent. Otherwise
            // the request carries no user_i_d.
            map.put("user_i_d", userid + "");
        }

        post("guiji.trajectory.get.list", map, new HttpCallback<TravelListBean>() {
            @Override
            public void success(TravelListBean data) {
                // Both finish calls run for every response, ending whichever indicator, refresh or
                // load-more, started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                // A response counts as having rows only when every nested level is non-null and
                // the summary list is non-empty.
                if (data != null && data.getGet_trajectory_list_response() != null
                        && data.getGet_trajectory_list_response().getTrajectory_list() != null
                        && data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary() != null
                        && data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary().size() > 0) {
                    llNull.setVisibility(View.GONE);
                    total = data.getGet_trajectory_list_response().getTotal_item();
                    if (total == 0) {
                        llNull.setVisibility(View.VISIBLE);
                    }

                    // Page 1 replaces the rows, so a new keyword does not mix with the old
                    // results. Later pages append.
                    if (num == 1) {
                        adapter.replaceAll(data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
                    } else {
                        adapter.addAll(data.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
                    }

                } else {
                    // An empty later page leaves the shown rows and total unchanged.
                    if (num == 1) {
                        // 新的搜索没有结果：清掉上一次的结果
                        adapter.clear();
                        llNull.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void error(String msg) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Rolling back a failed later page makes the next load-more ask for the same page
                // again. For example, page 3 fails, num returns to 2, and the next More requests 3
                // again. Page 1 is never decremented.
                if (num > 1) {
                    num = num - 1;
                }
            }
        });
    }

    /**
     * Posts the delete for one trajectory id. The row is removed only when the server reports a
     * positive count and the row is still in the adapter. Errors leave the list untouched.
     */
    private void del(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("tj_i_d", id + "");
        post("guiji.trajectory.delete", map, new HttpCallback<NumResBean>() {
            @Override
            public void success(NumResBean data) {
                if (data != null && data.getNumber_result_response() != null
                        && data.getNumber_result_response().getNumber_result() > 0 && getSize(id) >= 0) {
                    adapter.remove(getSize(id));
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }
}

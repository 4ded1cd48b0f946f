/*
 * Searches one of four kinds of content (tracks, users, companion trips and places) and shows the
 * results in one paged list, with a set of hot keywords shown before any search is made. initUI
 * binds the views and listeners, and initData reads an optional type and keyword from the intent,
 * starts that search, loads the hot keywords and builds the adapter. The keyboard action, a
 * hot-keyword chip, pull-to-refresh and load-more all lead into search, which dispatches on type
 * to one of four request methods. Each request method maps its response into SearchBean rows: page
 * 1 replaces the rows and later pages append them. These steps share the fields type, num, total,
 * searchString and key, so the order in which they are set matters.
 */
package com.synovex.alocus.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.DetailBean;
import com.synovex.alocus.bean.JieBanBean;
import com.synovex.alocus.bean.SearchBean;
import com.synovex.alocus.bean.SearchHotBean;
import com.synovex.alocus.bean.UserBean;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.synovex.maplibrary.data.TravelListBean;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.nex3z.flowlayout.FlowLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *
 * 搜索结果
 * */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Progress dialog created by the first search and reused by every later one; every success and
     * error callback of the four search requests dismisses it.
     */
    private NetDialog mNetDialog;
    private RelativeLayout detailNull;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ScrollView mScrollView;
    private LinearLayout llHot;
    private FlowLayout hotFlowLayout;
    private RecyclerView mRecyclerView;
    private CommonRecyclerAdapter adapter;
    /**
     * The adapter also reads this each time a row is bound, so it picks both the request that
     * search sends and which of the four row sections stays visible. It is 0 until the intent or a
     * type pick sets it, and search sends no request while it is 0.
     */
    private int type = 0; // 1 轨迹 2 用户 3结伴 4地点
    private TextView tvType;
    private RelativeLayout rlShow;
    private TextView tvTyp1;
    private TextView tvTyp2;
    private TextView tvTyp3;
    private TextView tvTyp4;
    private EditText etSearch;
    /**
     * Holds the last searched text, set by initData and by every search; both place-result panels
     * pass it to LocationSelectionActivity.
     */
    private String key = "";
    private TextView tvBack;

    private ImageView imgTopBarBack;
    private TextView tvTopBarTitle;
    private String TAG = "sousuo";
    String MODEL = "搜索";

    /**
     * One-based page number sent as page_num. A new keyboard search and refresh reset it to 1,
     * load-more raises it, and a failed later page steps it back.
     */
    private int num = 1;
    /**
     * Result count the server reported for the current search, compared with the adapter's row
     * count to stop load-more. It starts at -1 and keeps its last value when a response has no
     * rows.
     */
    private int total = -1;
    private LinearLayout llDe;
    private LinearLayout llDemore;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_search;
    }

    private LinearLayout llGJ;
    private LinearLayout llNull;

    /**
     * initData writes into etSearch, rlTitleView and other views found here, so this binding has
     * to happen before it.
     */
    @Override
    protected void initUI() {
        tvType = findViewById(R.id.tvType);

        etSearch = findViewById(R.id.etSearch);
        tvBack = findViewById(R.id.tvBack);
        mScrollView = findViewById(R.id.mScrollView);
        llHot = findViewById(R.id.llHot);
        hotFlowLayout = findViewById(R.id.hotFlowLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        detailNull = findViewById(R.id.detailNull);
        rlShow = findViewById(R.id.rlShow);
        tvTyp1 = findViewById(R.id.tvTyp1);
        tvTyp2 = findViewById(R.id.tvTyp2);
        tvTyp3 = findViewById(R.id.tvTyp3);
        tvTopBarTitle = findViewById(R.id.tvTopBarTitle);
        tvTyp4 = findViewById(R.id.tvTyp4);
        llGJ = findViewById(R.id.llGJ);
        llNull = findViewById(R.id.llNull);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        imgTopBarBack = findViewById(R.id.imgTopBarBack);
        rlTitleView = findViewById(R.id.rlTitleView);
        llDe = findViewById(R.id.llDe);
        llDemore = findViewById(R.id.llDemore);

        // Before any search only the hot-keyword area shows; the results, type picker, track link,
        // empty panel and title bar start hidden, and search results, initType or initData reveal
        // them.
        mScrollView.setVisibility(View.VISIBLE);
        rlShow.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        llGJ.setVisibility(View.GONE);
        llNull.setVisibility(View.GONE);
        rlTitleView.setVisibility(View.GONE);

        llDe.setOnClickListener(this);
        llDemore.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvType.setOnClickListener(this);
        rlShow.setOnClickListener(this);
        tvTyp1.setOnClickListener(this);
        tvTyp2.setOnClickListener(this);
        tvTyp3.setOnClickListener(this);
        tvTyp4.setOnClickListener(this);
        llGJ.setOnClickListener(this);
        llNull.setOnClickListener(this);
        imgTopBarBack.setOnClickListener(this);

        // Pull-down restarts from page 1 and pull-up asks for the next page; both reuse
        // searchString, so they repeat the last search sent rather than reading the text field
        // again.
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

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's send action or a hardware Enter key leads to a search.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { //修改回车键功能
                    // 先隐藏键盘
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // A hardware Enter arrives as a down event and then an up event, so only
                        // the up event, or a keyboard action that carries no event, goes on; one
                        // key press gives one search.
                        if (etSearch.getText().toString().trim().length() > 0) {
                            ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                            // A new query starts over: the no-more-data flag from the previous
                            // search is cleared and paging goes back to page 1 before the request
                            // is sent.
                            mSmartRefreshLayout.setNoMoreData(false);
                            num = 1;

                            search(etSearch.getText().toString().trim()); //搜索
                        } else {
                            // Blank or whitespace-only text shows a prompt asking for search
                            // content instead of searching.
                            ToastUtils.showToast(SearchActivity.this, "请输入搜索内容");
                        }
                    }
                    // Returning true consumes both the down and up events of the key, so the field
                    // does not also act on them.
                    return true;
                }
                return false;
            }
        });
    }
    private RelativeLayout rlTitleView;

    /**
     * Clears the rows first so a page-1 response starts from an empty list, then repeats the last
     * search string under the current type; initType calls this after a type change.
     */
    private void refresh() {
        mSmartRefreshLayout.setNoMoreData(false);
        num = 1; //刷新
        adapter.clear();
        search(searchString);
    }

    /**
     * Stops paging once the rows already shown reach the server total. For example, with a total
     * of 23 and pages of 10: 10 rows leads to page 2, 20 rows leads to page 3, and at 23 rows the
     * footer is marked as having no more data.
     */
    private void More() {
        if (adapter.getItemCount() >= total) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            num++;
            search(searchString);
        }
    }

    @Override
    protected void initData() {
        // The intent can preset the search type and a starting keyword; initType runs first so the
        // label and hint match the type before the keyword search is sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            initType();
            // A keyword that is null or only spaces skips the automatic search, and the top title
            // bar stays hidden.
            if (getIntent().getExtras().getString("key") != null && getIntent().getExtras().getString("key").trim().length() > 0) {
                key = getIntent().getExtras().getString("key");
                etSearch.setText(key);
                search(key);
                rlTitleView.setVisibility(View.VISIBLE);
                // For place searches the title bar shows the keyword itself.
                if (type == 4) {
                    tvTopBarTitle.setText(key);
                }

            }
        }
        // Hot keywords are requested every time, even when a keyword search has already been
        // started.
        getHotData();
        initAdapter();
    }

    //适配器
    private void initAdapter() {
        // The adapter is built on the list field, and the four search methods change its rows
        // through replaceAll, addAll and clear.
        adapter = new CommonRecyclerAdapter<SearchBean>(this, R.layout.item_search_list, list) {
            // One row layout holds a section for each search type. Rows are recycled, so each bind
            // first hides the three sections that do not belong to the current type and then fills
            // and shows the fourth. The type is read when the row is bound and is not stored on
            // each item.
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final SearchBean item, int position) {

                RelativeLayout rlItemGj = helper.getView(R.id.rlItemGj);
                LinearLayout llItemUser = helper.getView(R.id.llItemUser);
                LinearLayout llJbItem = helper.getView(R.id.llJbItem);
                RelativeLayout detailSearch = helper.getView(R.id.detailSearch);

                if (type == 1) {
                    llItemUser.setVisibility(View.GONE);
                    llJbItem.setVisibility(View.GONE);
                    detailSearch.setVisibility(View.GONE);
                }
                if (type == 2) {
                    rlItemGj.setVisibility(View.GONE);
                    llJbItem.setVisibility(View.GONE);
                    detailSearch.setVisibility(View.GONE);
                }
                if (type == 3) {
                    rlItemGj.setVisibility(View.GONE);
                    llItemUser.setVisibility(View.GONE);
                    detailSearch.setVisibility(View.GONE);
                }

                if (type == 4) {
                    rlItemGj.setVisibility(View.GONE);
                    llItemUser.setVisibility(View.GONE);
                    llJbItem.setVisibility(View.GONE);
                }

                // Track rows pick their icon from gjType, with types 1, 2 and 4 each mapped to a
                // drawable.
                if (type == 1) {
                    rlItemGj.setVisibility(View.VISIBLE);
                    ImageView imageLogo = helper.getView(R.id.imageLogo);
                    TextView tvTime1 = helper.getView(R.id.tvTime1);
                    TextView tvTime2 = helper.getView(R.id.tvTime2);
                    TextView tvAddress1 = helper.getView(R.id.tvAddress1);
                    TextView tvAddress2 = helper.getView(R.id.tvAddress2);
                    TextView tvkm = helper.getView(R.id.tvkm);
                    TextView tvTime3 = helper.getView(R.id.tvTime3);

                    if ("1".equals(item.gjType)) {
                        imageLogo.setImageResource(R.drawable.ic_list_gj);
                    }
                    if ("2".equals(item.gjType)) {
                        imageLogo.setImageResource(R.drawable.ic_list_gh);
                    }
                    if ("4".equals(item.gjType)) {
                        imageLogo.setImageResource(R.drawable.ic_list_hb);
                    }
                    tvTime1.setText(item.gjDate);
                    tvTime2.setText(item.gjDateTime);
                    tvAddress1.setText(item.gjQiDian);
                    tvAddress2.setText(item.gjZhongDian);
                    tvkm.setText(item.gjKm);
                    tvTime3.setText(item.gjTime);

                    // Track types 1 and 4 open MyTravelMsgActivity and type 2 opens
                    // MyGhMsgActivity, each with the track id; NoDoubleClickUtils keeps a quick
                    // second tap from opening the screen twice.
                    rlItemGj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("1".equals(item.gjType)) {
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    Bundle b = new Bundle();
                                    b.putString("id", item.gjId);
                                    jumpTo(MyTravelMsgActivity.class, b);
                                }
                            }
                            if ("2".equals(item.gjType)) {
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    Bundle b = new Bundle();
                                    b.putString("id", item.gjId);
                                    jumpTo(MyGhMsgActivity.class, b);
                                }
                            }
                            if ("4".equals(item.gjType)) {
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    Bundle b = new Bundle();
                                    b.putString("id", item.gjId);
                                    jumpTo(MyTravelMsgActivity.class, b);
                                }
                            }
                        }
                    });
                }
                if (type == 2) {
                    llItemUser.setVisibility(View.VISIBLE);
                    RImageView imgUserAvatar = helper.getView(R.id.imgUserAvatar);
                    TextView tvUserName = helper.getView(R.id.tvUserName);
                    final TextView tvUserSummary = helper.getView(R.id.tvUserSummary);

                    showImage(imgUserAvatar, item.userAvatar);
                    tvUserName.setText(item.userName);
                    // A missing or empty summary falls back to a fixed placeholder line saying
                    // this person is lazy and left nothing.
                    if (item.userSummary != null && item.userSummary.length() > 0) {
                        tvUserSummary.setText(item.userSummary);
                    } else {
                        tvUserSummary.setText("这个家伙很懒，什么都没留下");
                    }

                    // Opens the user's home page in WebActivity, passing type 102 and the user id
                    // under comid.
                    llItemUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://h5.example//track/html/homepage.html" //用户首页
                            );
                            bundle.putInt("type", 102);
                            bundle.putString("comid",item.userID);
                            jumpTo(WebActivity.class,bundle);
                        }
                    });
                }

                if (type == 3) {
                    llJbItem.setVisibility(View.VISIBLE);
                    TextView tvTitle = helper.getView(R.id.tvTitle);
                    TextView tvJbTime = helper.getView(R.id.tvJbTime);
                    TextView tvJbAddress = helper.getView(R.id.tvJbAddress);
                    RImageView tvJbAvatar = helper.getView(R.id.tvJbAvatar);
                    TextView tvJbName = helper.getView(R.id.tvJbName);
                    RTextView tvJbType = helper.getView(R.id.tvJbType);
                    RImageView imageJb = helper.getView(R.id.imageJb);

                    tvTitle.setText(item.jbTitle);
                    tvJbTime.setText(item.jbTime);
                    tvJbAddress.setText(item.jbAddress);
                    tvJbName.setText(item.jbUserName);
                    showImage(imageJb, item.jbImage);
                    showImage(tvJbAvatar, item.jbAvatar);
                    // The status badge starts hidden on each bind and is shown only for status 1
                    // (signing up), 2 (started) or 3 (ended), so a recycled row does not keep an
                    // old label when the status is some other value.
                    tvJbType.setVisibility(View.GONE);
                    if ("1".equals(item.jbType)) {
                        tvJbType.setVisibility(View.VISIBLE);
                        tvJbType.setText("报名中");
                    }
                    if ("2".equals(item.jbType)) {
                        tvJbType.setVisibility(View.VISIBLE);
                        tvJbType.setText("活动开始");
                    }
                    if ("3".equals(item.jbType)) {
                        tvJbType.setVisibility(View.VISIBLE);
                        tvJbType.setText("已结束");
                    }
                    // Opens the companion-trip detail page in WebActivity, passing type 101 and
                    // the trip id as comid.
                    llJbItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://h5.example//track_soso/#/signupcompaniondetail" //报名结伴详情
                            );
                            bundle.putInt("type", 101);
                            bundle.putString("comid",item.jbID);
                            jumpTo(WebActivity.class,bundle);
                        }
                    });
                }

                if (type == 4) {
                    TextView detileName = helper.getView(R.id.detileName);
                    TextView detileLocal = helper.getView(R.id.detileLocal);
                    RImageView imageDetile = helper.getView(R.id.imageDetile);
                    RTextView tvDetileHint = helper.getView(R.id.tvDetileHint);
                    detailSearch.setVisibility(View.VISIBLE); // a row recycled from another type has it hidden
                    // A place with an attachment count of zero hides both its thumbnail and its
                    // count badge.
                    if (item.deNums.equals("0")) {
                        imageDetile.setVisibility(View.GONE);
                        tvDetileHint.setVisibility(View.GONE);
                    } else {
                        imageDetile.setVisibility(View.VISIBLE);
                        tvDetileHint.setVisibility(View.VISIBLE);
                    }
                    detileName.setText(item.deName);
                    detileLocal.setText(item.deAddress);
                    showImage(imageDetile, item.deImage);
                    // The count badge is capped: 150 shows 99+ while 42 shows 42. deNums is built
                    // from an integer in searchDetail, so it parses here.
                    if (Integer.valueOf(item.deNums) > 99) {
                        tvDetileHint.setText("99+");
                    } else {
                        tvDetileHint.setText(item.deNums);
                    }

                    detailSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the place detail page in WebActivity with type 301. place and
                            // address both carry the place name, interestingname carries the
                            // address text, and the coordinates and region fields are passed on
                            // from the result unchanged.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://h5.example//track_soso/#/positiondetails" //地点详情
                            );
                            bundle.putInt("type", 301);
                            bundle.putString("place",item.deName);
                            bundle.putString("address",item.deName);
                            bundle.putString("interestingname",item.deAddress);
                            bundle.putString("longitude",item.longitude);
                            bundle.putString("latitude",item.latitude);

                            bundle.putString("city",item.city);
                            bundle.putString("country",item.country);
                            bundle.putString("province",item.province);
                            bundle.putString("area",item.area);
                            jumpTo(WebActivity.class,bundle);
                        }
                    });
                }
            }
        };

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Text of the last search that was sent; refresh, More and initType reuse it.
     */
    private String searchString = "";
    /**
     * Backing list handed to the adapter when the adapter is built.
     */
    private List<SearchBean> list = new ArrayList<>();

    /**
     * Shared entry for every search. It checks the network, hides the hot keywords and both empty
     * panels, records the text in searchString and key, shows the progress dialog and then
     * dispatches on type. The caller sets num beforehand, because this method does not touch
     * paging.
     */
    private void search(String string) {
        // Without a network the method returns after a toast, so no field changes and no dialog
        // appears.
        if (!NetUtil.isNetWorkAvailable(this)) {
            ToastUtils.showToast(this, "网络不可用，请检查网络");
            return;
        }

        llNull.setVisibility(View.GONE);
        llDe.setVisibility(View.GONE);
        mScrollView.setVisibility(View.GONE);
        searchString = string;
        key = searchString;
        // The dialog is created once and shown again for each later search.
        if (mNetDialog == null) {
            mNetDialog = new NetDialog(SearchActivity.this, "列表搜索中");
        }
        mNetDialog.show();

        if (type == 1) {
            searchGj(string);
        }
        if (type == 2) {
            searchYh(string);
        }
        if (type == 3) {
            searchJb(string);
        }
        if (type == 4) {
            searchDetail(string);
        }
    }

    //搜索用户
    private void searchYh(String k) {
        // Each request sends the page number, a fixed page size of 10, the keyword and an empty
        // session. The four search methods differ in the remote method name, the keyword field and
        // the response shape.
        Map<String, String> map = new HashMap<>();
        map.put("page_num", num + "");
        map.put("page_size", "10");
        map.put("real_name", k);
        map.put("session", "");

        post("duoshu.users.search", map, new HttpCallback<UserBean>() {
            @Override
            public void success(UserBean bean) {
                // Both the refresh footer and the load-more footer are finished, whichever of them
                // started this request, and the dialog is closed before the response is read.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();
                // Rows are built only when every level of the response down to the user list
                // exists and that list is non-empty.
                if (bean != null && bean.getGet_users_response() != null && bean.getGet_users_response().getUsers() != null && bean.getGet_users_response().getUsers().getUser() != null && bean.getGet_users_response().getUsers().getUser().size() > 0) {
                    llNull.setVisibility(View.GONE);
                    total = bean.getGet_users_response().getTotal_item();
                    if (total == 0) {
                        llNull.setVisibility(View.VISIBLE);
                    }
                    llDemore.setVisibility(View.GONE);
                    List<SearchBean> l = new ArrayList<>();
                    for (UserBean.UserMsgBean u : bean.getGet_users_response().getUsers().getUser()) {
                        SearchBean searchBean = new SearchBean();
                        searchBean.userAvatar = u.getAvatar();
                        searchBean.userID = u.getUser_id();
                        searchBean.userName = u.getReal_name();
                        searchBean.userSummary = u.getSummary();
                        l.add(searchBean);
                    }

                    // Page 1 replaces all rows, which drops the results of an earlier query or
                    // type; later pages append to the rows already shown.
                    if (num == 1) {
                        adapter.replaceAll(l);
                    } else {
                        adapter.addAll(l);
                    }
                } else {
                    // An empty answer on page 1 clears the rows and shows the empty panel; on a
                    // later page the rows already shown stay as they are.
                    if (num == 1) {
                        adapter.clear();
                        llNull.setVisibility(View.VISIBLE);
                    }
                }
                // The list and its refresh layout are made visible after every success, whether or
                // not rows came back.
                mRecyclerView.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String error) {
                // An error finishes both footers, closes the dialog and shows the error text as a
                // toast.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();
                ToastUtils.showToast(SearchActivity.this, error);
                // A failed load-more steps the page back, so the same page is requested again.
                if (num > 1) {
                    num--;
                }
            }
        }, false);
    }

    //地点搜索
    private void searchDetail(String k) {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", num + "");
        map.put("page_size", "10");
        map.put("interest_name", k);
        map.put("session", "");

        post("track.location.group.list.get", map, new HttpCallback<DetailBean>() {
            @Override
            public void success(DetailBean bean) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();

                // l is declared before the check so that the empty branch can also replace the
                // rows with an empty list.
                List<SearchBean> l = new ArrayList<>();
                if (bean != null && bean.getGet_location_group_list_response() != null && bean.getGet_location_group_list_response().getPlace_list() != null && bean.getGet_location_group_list_response().getPlace_list().getPlace_list_summary() != null && bean.getGet_location_group_list_response().getPlace_list().getPlace_list_summary().size() > 0) {
                    llNull.setVisibility(View.GONE);
                    // Place searches use their own panels: llDe, the no-results panel, appears
                    // when the total is zero, and otherwise llDemore is shown. Both panels open
                    // LocationSelectionActivity with the last key.
                    total = bean.getGet_location_group_list_response().getTotal_item();

                    if (total == 0) {
                        adapter.replaceAll(l);
                        llDe.setVisibility(View.VISIBLE);
                        llDemore.setVisibility(View.GONE);
                    } else {
                        llDe.setVisibility(View.GONE);
                        llDemore.setVisibility(View.VISIBLE);
                    }

                    l.clear();
                    for (DetailBean.GetLocationGroupListResponseBean.PlaceListBean.PlaceListSummaryBean d : bean.getGet_location_group_list_response().getPlace_list().getPlace_list_summary()) {
                        SearchBean s = new SearchBean();
                        s.deName = d.getInterestname();
                        s.deNums = d.getAttach_total_item() + "";
                        s.deAddress = d.getAddress();
                        s.latitude = d.getLatitude();
                        s.longitude = d.getLongitude();
                        s.city = d.getCity();
                        s.country = d.getCountry();
                        s.province = d.getProvince();
                        s.area = d.getArea();

                        s.deID = d.getPid() + "";
                        if (d.getAttach_list() != null) {
                            // A thumbnail is taken from the first attachment only when the place
                            // reports attachments. attach_type 1 uses that attachment's image URL
                            // and attach_type 2 uses its cover image URL; any other type leaves
                            // deImage unset.
                            if (d.getAttach_list().getAttach_summary() != null && d.getAttach_total_item() > 0) {
                                if (d.getAttach_list().getAttach_summary().get(0).getAttach_type() == 1) {
                                    s.deImage = d.getAttach_list().getAttach_summary().get(0).getImg_url();
                                } else if (d.getAttach_list().getAttach_summary().get(0).getAttach_type() == 2) {
                                    s.deImage = d.getAttach_list().getAttach_summary().get(0).getCover_img_url();
                                }
                            }
                        }
                        l.add(s);
                    }
                    if (num == 1) {
                        adapter.replaceAll(l);
                    } else {
                        adapter.addAll(l);
                    }
                } else {
                    // An empty page-1 answer clears the rows and shows llDe instead of the general
                    // empty panel.
                    if (num == 1) {
                        adapter.replaceAll(l);
                        llDe.setVisibility(View.VISIBLE);
                    }
                }
                // Logs the rows built from this response as JSON at error level.
                Log.e("fb_httplist", GsonUtil.GsonString(l));
                mRecyclerView.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String error) {
                // The same error handling as the user search: both footers finish, the dialog
                // closes and the message is shown.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();
                ToastUtils.showToast(SearchActivity.this, error);
                // A failed load-more steps the page back, so the same page is requested again.
                if (num > 1) {
                    num--;
                }
            }
        }, false);
    }

    //搜索轨迹
    private void searchGj(String k) {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", num + "");
        map.put("page_size", "10");
        map.put("key_word", k);
        map.put("session", "");

        post("guiji.trajectory.get.list", map, new HttpCallback<TravelListBean>() {
            @Override
            public void success(TravelListBean bean) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();
                if (bean != null && bean.getGet_trajectory_list_response() != null && bean.getGet_trajectory_list_response().getTrajectory_list() != null && bean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary() != null && bean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary().size() > 0) {
                    llNull.setVisibility(View.GONE);
                    total = bean.getGet_trajectory_list_response().getTotal_item();
                    if (total == 0) {
                        llNull.setVisibility(View.VISIBLE);
                    }
                    llDemore.setVisibility(View.GONE);
                    List<SearchBean> l = new ArrayList<>();
                    for (TravelListBean.TrajectorySummaryBean tt : bean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary()) {
                        SearchBean searchBean = new SearchBean();
                        // gjType keeps the numeric track type as a string, so the adapter can
                        // compare it to pick the icon and the detail screen.
                        searchBean.gjId = tt.getTjID() + "";
                        searchBean.gjType = tt.getTrajectorytype() + "";
                        // The start time is shown as month and day, and the time range as the
                        // start and end times in HH:mm joined by a dash, for example 08:05 -
                        // 09:40.
                        searchBean.gjDate = LocusUtils.getDateToString(tt.getStarttime(), "MM月dd日");
                        searchBean.gjDateTime = LocusUtils.getDateToString(tt.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(tt.getEndtime(), "HH:mm");
                        searchBean.gjQiDian = tt.getStartpointremark();
                        searchBean.gjZhongDian = tt.getEndpointremark();
                        // usetime arrives as a string and is parsed as a long before
                        // LocusUtils.getTime formats it.
                        searchBean.gjTime = LocusUtils.getTime(Long.parseLong(tt.getUsetime()));
                        // The distance is divided by 1000.0 before formatting, so 12345 becomes
                        // the text 12.345 that goes into LocusUtils.getMOneyKeepOne, and km is
                        // appended to the result.
                        searchBean.gjKm = LocusUtils.getMOneyKeepOne(tt.getDistance() / 1000.0 + "") + "km";
                        l.add(searchBean);
                    }

                    if (num == 1) {
                        adapter.replaceAll(l);
                    } else {
                        adapter.addAll(l);
                    }
                } else {
                    if (num == 1) {
                        adapter.clear();
                        llNull.setVisibility(View.VISIBLE);
                    }
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String error) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();
                ToastUtils.showToast(SearchActivity.this, error);
                // A failed load-more steps the page back, so the same page is requested again.
                if (num > 1) {
                    num--;
                }
            }
        }, false);
    }

    //搜索结伴
    private void searchJb(String k) {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", num + "");
        map.put("page_size", "10");
        map.put("key_word", k);
        map.put("session", "");

        post("guiji.companions.list", map, new HttpCallback<JieBanBean>() {
            @Override
            public void success(JieBanBean bean) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();
                if (bean != null && bean.getGet_companions_list_response() != null && bean.getGet_companions_list_response().getCollection_mytrajectory_list() != null && bean.getGet_companions_list_response().getCollection_mytrajectory_list().getCollection_mytrajectory_summary() != null && bean.getGet_companions_list_response().getCollection_mytrajectory_list().getCollection_mytrajectory_summary().size() > 0) {
                    llNull.setVisibility(View.GONE);
                    total = bean.getGet_companions_list_response().getTotal_item();
                    if (total == 0) {
                        llNull.setVisibility(View.VISIBLE);
                    }
                    llDemore.setVisibility(View.GONE);
                    List<SearchBean> l = new ArrayList<>();
                    for (JieBanBean.CollectionMytrajectorySummaryBean tt : bean.getGet_companions_list_response().getCollection_mytrajectory_list().getCollection_mytrajectory_summary()) {
                        SearchBean searchBean = new SearchBean();
                        searchBean.jbID = tt.getComid() + "";
                        searchBean.jbImage = tt.getCoverimageurl();
                        searchBean.jbTitle = tt.getCompanionsname();
                        // The time line is the start date as yyyy.MM.dd, followed by the number of
                        // days and the character for days.
                        searchBean.jbTime = LocusUtils.getDateToString(tt.getBegintime(), "yyyy.MM.dd") + " " + tt.getDays() + "天";
                        // Destination type 1 shows the destination province and any other value
                        // shows the foreign country name; the address reads start province →
                        // destination.
                        String day = (tt.getDestinationtype() == 1 ? tt.getDestinationprovince() : tt.getForeigncountryname());
                        searchBean.jbAddress = tt.getStartprovince() + " → " + day;
                        // The organiser's avatar and name come from the user object nested in each
                        // trip.
                        searchBean.jbAvatar = tt.getUser().getAvatar();
                        searchBean.jbUserName = tt.getUser().getReal_name();
                        searchBean.jbType = tt.getStatus() + ""; //1:报名中 2:活动开始 3:已结束
                        l.add(searchBean);
                    }

                    if (num == 1) {
                        adapter.replaceAll(l);
                    } else {
                        adapter.addAll(l);
                    }
                } else {
                    if (num == 1) {
                        adapter.clear();
                        llNull.setVisibility(View.VISIBLE);
                    }
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String error) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mNetDialog.dismiss();
                ToastUtils.showToast(SearchActivity.this, error);
                // A failed load-more steps the page back, so the same page is requested again.
                if (num > 1) {
                    num--;
                }
            }
        }, false);
    }


    /**
     * Sets the type label and the search hint for the current type. Only track searches show llGJ,
     * the link to SearchToTravelActivity.
     */
    private void initType() {
        if (type == 1) {
            tvType.setText("轨迹");
            etSearch.setHint("搜索轨迹");
            llGJ.setVisibility(View.VISIBLE);
        }
        if (type == 2) {
            tvType.setText("用户");
            etSearch.setHint("搜索用户");
            llGJ.setVisibility(View.GONE);
        }
        if (type == 3) {
            tvType.setText("结伴");
            etSearch.setHint("搜索结伴");
            llGJ.setVisibility(View.GONE);
        }
        if (type == 4) {
            tvType.setText("地点");
            etSearch.setHint("搜索地点");
            llGJ.setVisibility(View.GONE);
        }
        // If a search has already been made, refresh reruns its text under the new type. When
        // initData calls this method, searchString is still empty, so refresh, which uses the
        // adapter built later in initAdapter, is not reached.
        if (searchString.trim().length() > 0) {
            refresh();
        }
    }

    //热门
    private void getHotData() {
        // Requests up to 10 recommended hot keywords from page 1.
        Map<String, String> map = new HashMap<>();
        map.put("is_recommend", "true");
        map.put("page_num", "1");
        map.put("page_size", "10");

        post("guiji.search.hot.list", map, new HttpCallback<SearchHotBean>() {
            @Override
            public void success(SearchHotBean bean) {
                // When there is at least one keyword, the hot area is shown and its chips are
                // removed and rebuilt, so repeated loads do not duplicate them; when there are
                // none, the area keeps its current visibility.
                if (bean != null && bean.getGet_search_hot_response() != null && bean.getGet_search_hot_response().getSearch_hot_list() != null && bean.getGet_search_hot_response().getSearch_hot_list().getSearch_hot_summary() != null && bean.getGet_search_hot_response().getSearch_hot_list().getSearch_hot_summary().size() > 0) {
                    llHot.setVisibility(View.VISIBLE);
                    hotFlowLayout.removeAllViews();

                    for (SearchHotBean.GetSearchHotResponseBean.SearchHotListBean.SearchHotSummaryBean k : bean.getGet_search_hot_response().getSearch_hot_list().getSearch_hot_summary()) {
                        hotFlowLayout.addView(initItemView(k.getKeyword()));
                    }
                }
            }

            // Failures are ignored, and the hot area stays as it was.
            @Override
            public void error(String error) {

            }
        });
    }

    private View initItemView(String keyword) {
        // Inflated against hotFlowLayout so it gets that parent's layout params, but not attached
        // to it; the caller adds it.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_search_flowlayout, hotFlowLayout, false);
        final RTextView tvSearchItem = itemView.findViewById(R.id.tvSearchItem);
        tvSearchItem.setText(keyword);
        tvSearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a chip copies its keyword into the search field and searches with it
                // under the current type.
                etSearch.setText(keyword);
                search(keyword);
            }
        });
        return itemView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgTopBarBack:
                finish();
                break;
            case R.id.tvBack:
                finish();
                break;
            // rlShow is the type-picker overlay: tapping it closes it, while tvType toggles it
            // open and closed.
            case R.id.rlShow:
                if (rlShow.getVisibility() == View.VISIBLE) {
                    rlShow.setVisibility(View.GONE);
                }
                break;
            case R.id.tvType:
                if (rlShow.getVisibility() == View.GONE) {
                    rlShow.setVisibility(View.VISIBLE);
                } else if (rlShow.getVisibility() == View.VISIBLE) {
                    rlShow.setVisibility(View.GONE);
                }
                break;
            // Picking a type hides llDe, which only place results use. initType then reruns any
            // earlier search under the new type, and after that the picker closes.
            case R.id.tvTyp1:
                type = 1;
                llDe.setVisibility(View.GONE);
                initType();
                if (rlShow.getVisibility() == View.VISIBLE) {
                    rlShow.setVisibility(View.GONE);
                }
                break;
            // Both place panels open LocationSelectionActivity with the last searched key.
            case R.id.llDemore:
                Bundle dd = new Bundle();
                dd.putString("key", key);
                jumpTo(LocationSelectionActivity.class, dd);
                break;
            case R.id.tvTyp2:
                type = 2;
                llDe.setVisibility(View.GONE);
                initType();
                if (rlShow.getVisibility() == View.VISIBLE) {
                    rlShow.setVisibility(View.GONE);
                }
                break;
            case R.id.tvTyp3:
                type = 3;
                llDe.setVisibility(View.GONE);
                initType();
                if (rlShow.getVisibility() == View.VISIBLE) {
                    rlShow.setVisibility(View.GONE);
                }
                break;
            // The place type leaves llDe as it is, because place results set that panel
            // themselves.
            case R.id.tvTyp4:
                type = 4;
                initType();
                if (rlShow.getVisibility() == View.VISIBLE) {
                    rlShow.setVisibility(View.GONE);
                }
                break;
            case R.id.llDe:
                Bundle b = new Bundle();
                b.putString("key", key);
                jumpTo(LocationSelectionActivity.class, b);
                break;
            // Opens SearchToTravelActivity; this link is shown only for track searches.
            case R.id.llGJ:
                jumpTo(SearchToTravelActivity.class);
                break;
        }
    }
}

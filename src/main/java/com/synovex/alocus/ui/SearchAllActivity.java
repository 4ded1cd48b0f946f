/*
 * Runs a combined search screen with two states: before a search it shows saved history and
 * recommended hot keywords as tappable chips, and after a search it swaps to a results view with
 * trajectory, companion, user and location sections. A keyboard submit or a chip tap records the
 * term in history, calls search and shows a shared loading dialog. The search callback fills each
 * section by inflating one shared row layout and showing only the sub-block for that row kind.
 * History is kept as a JSON string array in SharedPreferencesUtils through the gson instance
 * created in initData, so history reads and writes need initData to have run first. The last
 * accepted keyword stays in key, and the "more" links and the empty-location row pass it on to
 * other screens.
 */
package com.synovex.alocus.ui;

import android.content.Context;
import android.os.Bundle;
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
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.SearchAllBean;
import com.synovex.alocus.bean.SearchBean;
import com.synovex.alocus.bean.SearchHotBean;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.synovex.alocus.utils.SharedPreferencesUtils;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchAllActivity extends BaseActivity {

    private EditText etSearch;
    private TextView tvBack;
    private ScrollView mScrollView;
    private LinearLayout llHistory;
    private ImageView imageDel;
    private FlowLayout historyFlowLayout, hotFlowLayout;
    private LinearLayout llHot;
    private ScrollView mScrollViewData;

    private RTextView tvType1, tvType2, tvType3, tvType4;
    private LinearLayout llType1, llType2, llType3, llType4;
    private LinearLayout llDD;
    private TextView tvMore1, tvMore2, tvMore3, tvMore4;
    private LinearLayout llItem1, llItem2, llItem3, llItem4;

    private ImageView tvImage4;

    private LinearLayout llNull;

    /**
     * Last accepted search term. Only search sets it, and only for non-empty input, so before any
     * search the "more" links pass an empty string.
     */
    private String key = "";

    /**
     * Divider views (R.id.mView) of the trajectory rows, appended by getTrajectoryView so search
     * can hide the divider of the last row.
     */
    private List<View> viewList1 = new ArrayList<>();
    /**
     * Divider views of the companion rows, appended by getCompanionsView for the same last-row
     * divider handling in search.
     */
    private List<View> viewList2 = new ArrayList<>();

    /**
     * Preference key for the history JSON. An empty stored string means no history, and clearing
     * writes exactly that.
     */
    private static String SWARTCH_HISTORY = "Seartch_History";
    /**
     * Newest term first, and addHistory keeps it at ten entries or fewer. getHistory replaces the
     * whole list whenever stored data exists, so other references to the old list go stale.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * Created in initData; addHistory and getHistory both depend on it.
     */
    private Gson gson;

    @Override
    protected void initUI() {
        etSearch = findViewById(R.id.etSearch);
        tvBack = findViewById(R.id.tvBack);
        mScrollView = findViewById(R.id.mScrollView);
        llHistory = findViewById(R.id.llHistory);
        imageDel = findViewById(R.id.imageDel);
        historyFlowLayout = findViewById(R.id.historyFlowLayout);
        llHot = findViewById(R.id.llHot);
        hotFlowLayout = findViewById(R.id.hotFlowLayout);
        mScrollViewData = findViewById(R.id.mScrollViewData);
        llDD = findViewById(R.id.llDD);
        llType1 = findViewById(R.id.llType1);
        tvMore1 = findViewById(R.id.tvMore1);
        llItem1 = findViewById(R.id.llItem1);
        llType2 = findViewById(R.id.llType2);
        tvMore2 = findViewById(R.id.tvMore2);
        llItem2 = findViewById(R.id.llItem2);
        llType3 = findViewById(R.id.llType3);
        tvMore3 = findViewById(R.id.tvMore3);
        llItem3 = findViewById(R.id.llItem3);
        llType4 = findViewById(R.id.llType4);
        tvMore4 = findViewById(R.id.tvMore4);
        llItem4 = findViewById(R.id.llItem4);
        tvType1 = findViewById(R.id.tvType1);
        tvType2 = findViewById(R.id.tvType2);
        tvType3 = findViewById(R.id.tvType3);
        tvType4 = findViewById(R.id.tvType4);
        tvImage4 = findViewById(R.id.tvImage4);
        llNull = findViewById(R.id.llNull);

        // Both chip blocks start hidden and are shown only when their data arrives: history from
        // preferences, hot keywords from the network. The pre-search view is shown and the results
        // view is hidden. llType4 is not hidden here.
        llHistory.setVisibility(View.GONE);
        llHot.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
        mScrollViewData.setVisibility(View.GONE);
        llType1.setVisibility(View.GONE);
        llType2.setVisibility(View.GONE);
        llType3.setVisibility(View.GONE);
        llNull.setVisibility(View.GONE);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing the empty string makes getHistory clear the list, so the initHistory
                // call then hides the history block.
                SharedPreferencesUtils.setParam(SearchAllActivity.this, SWARTCH_HISTORY, "");
                initHistory();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or a hardware Enter key. For a key event only
                // ACTION_UP searches, so one down/up pair runs a single search; returning true
                // consumes both events, including the ignored down.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions may arrive without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // Blank or whitespace-only input shows a toast and never reaches search.
                        if (etSearch.getText().toString().trim().length() > 0) {
                            InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                            // History is recorded before the network check, so a term typed while
                            // offline is still saved even though no search runs.
                            addHistory(etSearch.getText().toString().trim());
                            if (!NetUtil.isNetWorkAvailable(SearchAllActivity.this)) {
                                ToastUtils.showToast(SearchAllActivity.this, "网络不可用，请检查网络");
                                return true;
                            }

                            // Search is posted before the dialog exists on a first run. The
                            // success callback dismisses mNetDialog without a null check, so the
                            // dialog is created and shown right after, in the same click handling
                            // and before any response can be handled.
                            search(etSearch.getText().toString().trim());

                            if (mNetDialog == null) {
                                mNetDialog = new NetDialog(SearchAllActivity.this, "列表搜索中");
                            }
                            mNetDialog.show();
                        } else {
                            ToastUtils.showToast(SearchAllActivity.this, "请输入搜索内容");
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // The "more" links send the current key with a type code that matches the code list in
        // search. tvMore1 sends 1 (trajectories, llItem1). tvMore2 sends 3 because llItem2 holds
        // companions. tvMore3 sends 2 because llItem3 holds users. llDD sends 4.
        tvMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("key", key);
                jumpTo(SearchActivity.class, bundle);
            }
        });
        tvMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("key", key);
                jumpTo(SearchActivity.class, bundle);
            }
        });
        tvMore3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("key", key);
                jumpTo(SearchActivity.class, bundle);
            }
        });
        // The location "more" link goes to location selection with only the key and no type code.
        tvMore4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key", key);
                jumpTo(LocationSelectionActivity.class, bundle);
            }
        });
        llDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putString("key", key);
                jumpTo(SearchActivity.class, bundle);
            }
        });

        // These type chips open SearchActivity with a type code but no key.
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                jumpTo(SearchActivity.class, bundle);
            }
        });
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                jumpTo(SearchActivity.class, bundle);
            }
        });
        tvType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                jumpTo(SearchActivity.class, bundle);
            }
        });
        tvType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                jumpTo(SearchActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {

        // Must come before initHistory, which parses the stored JSON with gson.
        gson = new Gson();
        initHistory();
        // The hot list is requested once here. Its error callback does nothing, so on failure the
        // hot block stays hidden.
        getHotData();
    }


    /**
     * Validates the term, stores it in key and posts the combined search. The callback shows or
     * hides each result section and rebuilds its rows. Sections 1–3 are hidden up front so a
     * section from the previous search does not stay visible when the new result lacks it; llItem4
     * is rewritten on every success path instead.
     */
    private void search(String trim) {
        llType1.setVisibility(View.GONE);
        llType2.setVisibility(View.GONE);
        llType3.setVisibility(View.GONE);

        // Empty input shows a toast and returns before any request, leaving key at its previous
        // value.
        if (trim != null && trim.length() >= 1) {
            key = trim;
        } else {
            ToastUtils.showToast(SearchAllActivity.this, "请输入搜索内容");
            return;
        }


        Map<String, String> params = new HashMap<>();
        /*
         *1 代表搜索轨迹
         * 2 代表搜索用户
         * 3 代表搜索结伴
         * 4 代表搜索位置
         * */
        params.put("key_word", trim);
        Log.e("fb_s", trim);
        // The session parameter is always sent empty.
        params.put("session", "");


        post("track.search.all.list", params, new HttpCallback<SearchAllBean>() {
            @Override
            public void success(SearchAllBean bean) {

                // When the response or its search_result block is missing, the view is not swapped
                // to results. Only llItem4 gets the empty-location row and its more link and image
                // are hidden, so on a first search the history/hot view stays on screen.
                if (bean == null || bean.getGet_search_result_response() == null || bean.getGet_search_result_response().getSearch_result() == null) {
                    mNetDialog.dismiss();
                    llItem4.removeAllViews();
                    llItem4.addView(getDetailNullView());

                    tvMore4.setVisibility(View.GONE);
                    tvImage4.setVisibility(View.GONE);
                    return;
                }

                // Any non-null result switches to the results view, even when every list inside it
                // is empty.
                mScrollView.setVisibility(View.GONE);
                mScrollViewData.setVisibility(View.VISIBLE);
                mNetDialog.dismiss();

                // The trajectory section is shown only for a non-empty list. viewList1 is cleared
                // before the rows are rebuilt because each getTrajectoryView call appends one
                // divider to it.
                if (bean.getGet_search_result_response().getSearch_result().getTrajectory_list() != null && bean.getGet_search_result_response().getSearch_result().getTrajectory_list().getTrajectory_summary() != null && bean.getGet_search_result_response().getSearch_result().getTrajectory_list().getTrajectory_summary().size() > 0) {
                    if (llNull.getVisibility() == View.VISIBLE) {
                        llNull.setVisibility(View.GONE);
                    }
                    llType1.setVisibility(View.VISIBLE);
                    llItem1.removeAllViews();

                    if (viewList1 != null) {
                        viewList1.clear();
                    }
                    for (SearchAllBean.GetSearchResultResponseBean.SearchResultBean.TrajectoryListBean.TrajectorySummaryBean mBean : bean.getGet_search_result_response().getSearch_result().getTrajectory_list().getTrajectory_summary()) {
                        llItem1.addView(getTrajectoryView(mBean));
                    }
                    // When a companion or user section also has rows, the divider of the last
                    // trajectory row is hidden. When trajectories are the only one of the first
                    // three sections, the divider stays.
                    if ((bean.getGet_search_result_response().getSearch_result().getUser_list() != null && bean.getGet_search_result_response().getSearch_result().getUser_list().getUser_summary() != null && bean.getGet_search_result_response().getSearch_result().getUser_list().getUser_summary().size() > 0) || (bean.getGet_search_result_response().getSearch_result().getCompanions_list() != null && bean.getGet_search_result_response().getSearch_result().getCompanions_list().getCompanions_summary() != null && bean.getGet_search_result_response().getSearch_result().getCompanions_list().getCompanions_summary().size() > 0)) {
                        if (viewList1 != null && viewList1.size() > 0) {
                            viewList1.get(viewList1.size() - 1).setVisibility(View.GONE);
                        }
                    }
                }

                // The companion section follows the same pattern with viewList2, which is cleared
                // before rebuilding for the same reason.
                if (bean.getGet_search_result_response().getSearch_result().getCompanions_list() != null && bean.getGet_search_result_response().getSearch_result().getCompanions_list().getCompanions_summary() != null && bean.getGet_search_result_response().getSearch_result().getCompanions_list().getCompanions_summary().size() > 0) {
                    if (llNull.getVisibility() == View.VISIBLE) {
                        llNull.setVisibility(View.GONE);
                    }
                    llType2.setVisibility(View.VISIBLE);
                    llItem2.removeAllViews();

                    if (viewList2 != null) {
                        viewList2.clear();
                    }
                    for (SearchAllBean.GetSearchResultResponseBean.SearchResultBean.CompanionsListBean.CompanionsSummaryBean mBean : bean.getGet_search_result_response().getSearch_result().getCompanions_list().getCompanions_summary()) {
                        llItem2.addView(getCompanionsView(mBean));
                    }
                    // Only a following user section makes the last companion divider hide, since
                    // users render after companions.
                    if (bean.getGet_search_result_response().getSearch_result().getUser_list() != null && bean.getGet_search_result_response().getSearch_result().getUser_list().getUser_summary() != null && bean.getGet_search_result_response().getSearch_result().getUser_list().getUser_summary().size() > 0) {
                        if (viewList2 != null && viewList2.size() > 0) {
                            viewList2.get(viewList2.size() - 1).setVisibility(View.GONE);
                        }
                    }
                } else {
                    llItem4.removeAllViews();
                    llItem4.addView(getDetailNullView());

                    tvMore4.setVisibility(View.GONE);
                    tvImage4.setVisibility(View.GONE);
                }

                // Users are the last of the first three sections, so no divider list is kept for
                // them and none is hidden.
                if (bean.getGet_search_result_response().getSearch_result().getUser_list() != null && bean.getGet_search_result_response().getSearch_result().getUser_list().getUser_summary() != null && bean.getGet_search_result_response().getSearch_result().getUser_list().getUser_summary().size() > 0) {
                    if (llNull.getVisibility() == View.VISIBLE) {
                        llNull.setVisibility(View.GONE);
                    }
                    llType3.setVisibility(View.VISIBLE);
                    llItem3.removeAllViews();

                    for (SearchAllBean.GetSearchResultResponseBean.SearchResultBean.UserListBean.UserSummaryBean mBean : bean.getGet_search_result_response().getSearch_result().getUser_list().getUser_summary()) {
                        llItem3.addView(getUserView(mBean));
                    }
                }

                // Each location adds one detail row, and the more link and image are shown. Three
                // locations give three rows with tvMore4 visible. An absent or empty list gives
                // exactly one empty-location row with both hidden.
                if (bean.getGet_search_result_response().getSearch_result().getLocation_list() != null && bean.getGet_search_result_response().getSearch_result().getLocation_list().getLocation_summary() != null && bean.getGet_search_result_response().getSearch_result().getLocation_list().getLocation_summary().size() > 0) {
                    llItem4.removeAllViews();
                    for (SearchAllBean.GetSearchResultResponseBean.SearchResultBean.LocationListBean.LocationSummaryBean mBean : bean.getGet_search_result_response().getSearch_result().getLocation_list().getLocation_summary()) {
                        tvMore4.setVisibility(View.VISIBLE);
                        tvImage4.setVisibility(View.VISIBLE);

                        llItem4.addView(getDetailView(mBean));
                    }
                } else {
                    llItem4.removeAllViews();
                    llItem4.addView(getDetailNullView());

                    tvMore4.setVisibility(View.GONE);
                    tvImage4.setVisibility(View.GONE);
                }


                // When all four lists are absent, the location area shows the single
                // empty-location row with its more link and image hidden.
                if (bean.getGet_search_result_response().getSearch_result().getTrajectory_list() == null && bean.getGet_search_result_response().getSearch_result().getCompanions_list() == null && bean.getGet_search_result_response().getSearch_result().getUser_list() == null && bean.getGet_search_result_response().getSearch_result().getLocation_list() == null) {
                    llItem4.removeAllViews();
                    llItem4.addView(getDetailNullView());

                    tvMore4.setVisibility(View.GONE);
                    tvImage4.setVisibility(View.GONE);
                }
            }

            // On error the dialog is dismissed if one exists and a generic toast is shown. No
            // views change, so the results of an earlier search stay visible.
            @Override
            public void error(String msg) {
                if (mNetDialog != null) {
                    mNetDialog.dismiss();
                }
                ToastUtils.showToast(SearchAllActivity.this, "网络错误");
            }
        }, false);
    }


    /**
     * Builds a companion row from the shared item_search_list layout by showing only llJbItem.
     * Inflating with a parent but attachToRoot false gives correct layout params and leaves adding
     * the row to the caller. The row's divider goes into viewList2.
     */
    private View getCompanionsView(SearchAllBean.GetSearchResultResponseBean.SearchResultBean.CompanionsListBean.CompanionsSummaryBean mBean) {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_search_list, llType3, false);

        RelativeLayout rlItemGj = mView.findViewById(R.id.rlItemGj);
        final LinearLayout llItemUser = mView.findViewById(R.id.llItemUser);
        final LinearLayout llJbItem = mView.findViewById(R.id.llJbItem);
        RelativeLayout detailSearch = mView.findViewById(R.id.detailSearch);

        detailSearch.setVisibility(View.GONE);
        llItemUser.setVisibility(View.GONE);
        rlItemGj.setVisibility(View.GONE);
        llJbItem.setVisibility(View.VISIBLE);

        TextView tvTitle = mView.findViewById(R.id.tvTitle);
        TextView tvJbTime = mView.findViewById(R.id.tvJbTime);
        TextView tvJbAddress = mView.findViewById(R.id.tvJbAddress);
        RImageView tvJbAvatar = mView.findViewById(R.id.tvJbAvatar);
        TextView tvJbName = mView.findViewById(R.id.tvJbName);
        RTextView tvJbType = mView.findViewById(R.id.tvJbType);
        RImageView imageJb = mView.findViewById(R.id.imageJb);

        View view = mView.findViewById(R.id.mView);
        viewList2.add(view);

        SearchBean item = new SearchBean();
        item.jbID = mBean.getComid() + "";
        item.jbImage = mBean.getCoverimageurl();
        item.jbTitle = mBean.getCompanionsname();
        // The begin time is formatted as yyyy.MM.dd and followed by the day count with a 天 suffix.
        item.jbTime = LocusUtils.getDateToString(mBean.getBegintime(), "yyyy.MM.dd") + " " + mBean.getDays() + "天";

        String departure = "";
        // Destination type 1 uses the domestic destination province. Any other value uses the
        // foreign country name. Either way the line reads start province → destination.
        if (mBean.getDestinationtype() == 1) {
            //国内
            departure = mBean.getDestinationprovince();
        } else {
            departure = mBean.getForeigncountryname();
        }
        item.jbAddress = mBean.getStartprovince() + " → " + departure;
        item.jbAvatar = mBean.getUser().getAvatar();
        item.jbUserName = mBean.getUser().getReal_name();
        item.jbType = mBean.getStatus() + "";

        tvTitle.setText(item.jbTitle);
        tvJbTime.setText(item.jbTime);
        tvJbAddress.setText(item.jbAddress);
        tvJbName.setText(item.jbUserName);

        showImage(imageJb, item.jbImage);
        showImage(tvJbAvatar, item.jbAvatar);

        // The status badge starts hidden. Statuses 1, 2 and 3 each show a fixed label, and any
        // other status leaves the badge hidden.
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
        // Opens WebActivity with type 101 and the companion id as comid.
        llJbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://web.example//track_soso/#/signupcompaniondetail");
                bundle.putInt("type", 101);
                bundle.putString("comid", item.jbID);
                jumpTo(WebActivity.class, bundle);
            }
        });

        return mView;
    }

    /**
     * Builds a location row from the shared layout by showing the detailSearch block and hiding
     * its empty-state part. It fills the name, address and attachment preview, and a tap opens the
     * location's detail page.
     */
    private View getDetailView(SearchAllBean.GetSearchResultResponseBean.SearchResultBean.LocationListBean.LocationSummaryBean mBean) {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_search_list, llType4, false);

        RelativeLayout detailSearch = mView.findViewById(R.id.detailSearch);
        RelativeLayout rlItemGj = mView.findViewById(R.id.rlItemGj);
        LinearLayout llItemUser = mView.findViewById(R.id.llItemUser);
        LinearLayout llJbItem = mView.findViewById(R.id.llJbItem);

        detailSearch.setVisibility(View.VISIBLE);
        llItemUser.setVisibility(View.GONE);
        rlItemGj.setVisibility(View.GONE);
        llJbItem.setVisibility(View.GONE);

        RelativeLayout detailNull = mView.findViewById(R.id.detailNull);
        detailNull.setVisibility(View.GONE);

        TextView detileName = mView.findViewById(R.id.detileName);
        TextView detileLocal = mView.findViewById(R.id.detileLocal);
        RImageView imageDetile = mView.findViewById(R.id.imageDetile);
        RTextView tvDetileHint = mView.findViewById(R.id.tvDetileHint);
        View view = mView.findViewById(R.id.mView);

        detileName.setText(mBean.getInterestname());
        detileLocal.setText(mBean.getAddress());

        // A positive attachment count shows the first attachment's image, so getAttach_summary
        // must hold an entry whenever the total is above zero. The badge shows the count up to 99;
        // 42 shows "42", while 100 or more, for example 150, shows "99+". A count of zero or below
        // hides both views.
        if (mBean.getAttach_total_item() > 0) {
            imageDetile.setVisibility(View.VISIBLE);
            tvDetileHint.setVisibility(View.VISIBLE);
            showImage(imageDetile, mBean.getAttach_list().getAttach_summary().get(0).getImg_url());

            if (mBean.getAttach_total_item() < 100) {
                tvDetileHint.setText(mBean.getAttach_total_item() + "");
            } else {
                tvDetileHint.setText("99+");

            }
        } else {
            imageDetile.setVisibility(View.GONE);
            tvDetileHint.setVisibility(View.GONE);
        }


        // Opens WebActivity with type 301, carrying the coordinates, names and region fields
        // (city, country, province, area) of this location.
        detailSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("url", "http://web.example//track_soso/#/positiondetails");
                bundle.putInt("type", 301);
                bundle.putString("longitude", mBean.getLongitude());
                bundle.putString("latitude", mBean.getLatitude());
                bundle.putString("place", mBean.getInterestname());
                bundle.putString("address", mBean.getInterestname());
                bundle.putString("interestingname", mBean.getAddress());
                bundle.putString("city", mBean.getCity());
                bundle.putString("country", mBean.getCountry());
                bundle.putString("province", mBean.getProvince());
                bundle.putString("area", mBean.getArea());
                jumpTo(WebActivity.class, bundle);
            }
        });

        return mView;
    }

    /**
     * Builds the empty-location row: the detailSearch block with its detailNull part shown and the
     * llDetilItem detail hidden. The keyword is echoed in corner brackets.
     */
    private View getDetailNullView() {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_search_list, llType4, false);

        RelativeLayout detailSearch = mView.findViewById(R.id.detailSearch);
        RelativeLayout rlItemGj = mView.findViewById(R.id.rlItemGj);
        LinearLayout llItemUser = mView.findViewById(R.id.llItemUser);
        LinearLayout llJbItem = mView.findViewById(R.id.llJbItem);

        detailSearch.setVisibility(View.VISIBLE);
        llItemUser.setVisibility(View.GONE);
        rlItemGj.setVisibility(View.GONE);
        llJbItem.setVisibility(View.GONE);

        TextView detileName = mView.findViewById(R.id.deAddress);
        // Keywords longer than five characters are cut to five and followed by "..". "abcdefgh"
        // shows 「abcde..」, while "abc" shows 「abc」 unchanged.
        if (key.length() > 5) {
            detileName.setText("「" + key.substring(0, 5) + "..」");
        } else {
            detileName.setText("「" + key + "」");
        }

        RelativeLayout detailNull = mView.findViewById(R.id.detailNull);
        detailNull.setVisibility(View.VISIBLE);

        RelativeLayout llDetilItem = mView.findViewById(R.id.llDetilItem);
        llDetilItem.setVisibility(View.GONE);

        RelativeLayout addDe = mView.findViewById(R.id.addDe);
        // The listener reads the key field when tapped, not when the row was built, so it always
        // passes the latest accepted keyword.
        addDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key", key);
                jumpTo(LocationSelectionActivity.class, bundle);
            }
        });

        return mView;
    }

    /**
     * Created lazily by whichever trigger searches first (keyboard or chip) and reused after that.
     * Both search callbacks dismiss it.
     */
    NetDialog mNetDialog;

    /**
     * Builds a trajectory row by showing only rlItemGj, and appends the row's divider to
     * viewList1.
     */
    private View getTrajectoryView(SearchAllBean.GetSearchResultResponseBean.SearchResultBean.TrajectoryListBean.TrajectorySummaryBean mBean) {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_search_list, llType3, false);

        final RelativeLayout rlItemGj = mView.findViewById(R.id.rlItemGj);
        LinearLayout llItemUser = mView.findViewById(R.id.llItemUser);
        LinearLayout llJbItem = mView.findViewById(R.id.llJbItem);

        RelativeLayout detailSearch = mView.findViewById(R.id.detailSearch);

        detailSearch.setVisibility(View.GONE);
        llJbItem.setVisibility(View.GONE);
        llItemUser.setVisibility(View.GONE);
        rlItemGj.setVisibility(View.VISIBLE);

        ImageView imageLogo = mView.findViewById(R.id.imageLogo);
        TextView tvTime1 = mView.findViewById(R.id.tvTime1);
        TextView tvTime2 = mView.findViewById(R.id.tvTime2);
        TextView tvAddress1 = mView.findViewById(R.id.tvAddress1);
        TextView tvAddress2 = mView.findViewById(R.id.tvAddress2);
        TextView tvkm = mView.findViewById(R.id.tvkm);
        TextView tvTime3 = mView.findViewById(R.id.tvTime3);
        final View view = mView.findViewById(R.id.mView);
        viewList1.add(view);

        final SearchBean item = new SearchBean();
        item.gjId = mBean.getTjID() + "";
        item.gjType = mBean.getTrajectorytype() + "";
        // The start time gives the date line (MM月dd日), and the start and end times give an HH:mm -
        // HH:mm range.
        item.gjDate = LocusUtils.getDateToString(mBean.getStarttime(), "MM月dd日");
        item.gjDateTime = LocusUtils.getDateToString(mBean.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(mBean.getEndtime(), "HH:mm");
        item.gjQiDian = mBean.getStartpointremark();
        item.gjZhongDian = mBean.getEndpointremark();
        // usetime is parsed with Long.parseLong, so a non-numeric or null value throws
        // NumberFormatException here.
        item.gjTime = LocusUtils.getTime(Long.parseLong(mBean.getUsetime()));
        // Distance is divided by 1000 before formatting, so 12345 becomes "12.345" before
        // LocusUtils.getMOneyKeepOne and the km suffix.
        item.gjKm = LocusUtils.getMOneyKeepOne((mBean.getDistance() / 1000d) + "") + "km";

        // Types 1, 2 and 4 set their own icons. Any other type keeps the icon the layout declares.
        if ("1".equals(item.gjType)) {
            //个人
            imageLogo.setImageResource(R.drawable.ic_list_gj);
        }
        if ("2".equals(item.gjType)) {
            //个游
            imageLogo.setImageResource(R.drawable.ic_list_gh);
        }
        if ("4".equals(item.gjType)) {
            //结伴
            imageLogo.setImageResource(R.drawable.ic_list_hb);
        }


        tvTime1.setText(item.gjDate);
        tvTime2.setText(item.gjDateTime);
        tvAddress1.setText(item.gjQiDian);
        tvAddress2.setText(item.gjZhongDian);
        tvkm.setText(item.gjKm);
        tvTime3.setText(item.gjTime);

        // Types 1 and 4 open MyTravelMsgActivity and type 2 opens MyGhMsgActivity, each with the
        // trajectory id and each guarded by NoDoubleClickUtils against rapid repeats. Other types
        // ignore the tap.
        rlItemGj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.gjType)) {
                    //个人
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.gjId);
                    jumpTo(MyTravelMsgActivity.class, bundle);
                }

                if ("4".equals(item.gjType)) {
                    //结伴
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.gjId);
                    jumpTo(MyTravelMsgActivity.class, bundle);
                }

                if ("2".equals(item.gjType)) {
                    //个游
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.gjId);
                    jumpTo(MyGhMsgActivity.class, bundle);
                }
            }
        });


        return mView;
    }


    /**
     * Builds a user row by showing only llItemUser. No divider is tracked for user rows.
     */
    private View getUserView(SearchAllBean.GetSearchResultResponseBean.SearchResultBean.UserListBean.UserSummaryBean item) {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_search_list, llType3, false);
        RelativeLayout rlItemGj = mView.findViewById(R.id.rlItemGj);
        LinearLayout llItemUser = mView.findViewById(R.id.llItemUser);
        LinearLayout llJbItem = mView.findViewById(R.id.llJbItem);

        RelativeLayout detailSearch = mView.findViewById(R.id.detailSearch);

        detailSearch.setVisibility(View.GONE);
        rlItemGj.setVisibility(View.GONE);
        llJbItem.setVisibility(View.GONE);
        llItemUser.setVisibility(View.VISIBLE);

        RImageView imgUserAvatar = mView.findViewById(R.id.imgUserAvatar);
        TextView tvUserName = mView.findViewById(R.id.tvUserName);
        TextView tvUserSummary = mView.findViewById(R.id.tvUserSummary);

        showImage(imgUserAvatar, item.getAvatar());
        tvUserName.setText(item.getReal_name());
        // A null or empty summary falls back to a fixed placeholder sentence.
        if (item.getSummary() != null && item.getSummary().length() > 0) {
            tvUserSummary.setText(item.getSummary());
        } else {
            tvUserSummary.setText("这个家伙很懒，什么都没留下");
        }

        // Opens WebActivity with type 102. The user id is passed under the comid key.
        llItemUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://web.example//track/html/homepage.html");
                bundle.putInt("type", 102);
                bundle.putString("comid", item.getUser_id() + "");
                jumpTo(WebActivity.class, bundle);
            }
        });

        return mView;
    }

    /**
     * Requests the first page of recommended keywords, ten per page. A null or empty response
     * returns early and leaves llHot hidden. The chips come from initItemView, so tapping a hot
     * keyword also searches and adds it to history.
     */
    private void getHotData() {
        Map<String, String> params = new HashMap<>();
        params.put("is_recommend", "true");
        params.put("page_num", "1");
        params.put("page_size", "10");

        post("guiji.search.hot.list", params, new HttpCallback<SearchHotBean>() {
            @Override
            public void success(SearchHotBean bean) {
                if (bean == null || bean.getGet_search_hot_response() == null || bean.getGet_search_hot_response().getSearch_hot_list() == null || bean.getGet_search_hot_response().getSearch_hot_list().getSearch_hot_summary() == null || bean.getGet_search_hot_response().getSearch_hot_list().getSearch_hot_summary().size() <= 0) {
                    return;
                }

                llHot.setVisibility(View.VISIBLE);
                hotFlowLayout.removeAllViews();
                for (SearchHotBean.GetSearchHotResponseBean.SearchHotListBean.SearchHotSummaryBean mBean : bean.getGet_search_hot_response().getSearch_hot_list().getSearch_hot_summary()) {
                    hotFlowLayout.addView(initItemView(mBean.getKeyword()));
                }
            }

            @Override
            public void error(String msg) {

            }
        }, false);

    }

    /**
     * Moves name to the front of the history. Exact, case-sensitive duplicates are removed through
     * the iterator so the list can change during the loop. For example, [a, b, c] plus b gives [b,
     * a, c]. An eleventh entry drops the oldest. The list is then saved as JSON and the chips are
     * rebuilt.
     */
    private void addHistory(String name) {
        if (historyList != null && historyList.size() > 0) {
            for (Iterator<String> iterator = historyList.iterator(); iterator.hasNext(); ) {
                String itemStr = iterator.next();
                if (itemStr.equals(name)) {
                    iterator.remove();
                }
            }
        }
        historyList.add(0, name);
        if (historyList.size() > 10) {
            // Only the first ten entries, the newest, are kept.
            historyList = historyList.subList(0, 10);
        }

        SharedPreferencesUtils.setParam(this, SWARTCH_HISTORY, gson.toJson(historyList));
        // initHistory calls getHistory, which parses the JSON just saved and replaces historyList,
        // so the list in memory always matches what is stored.
        initHistory();
    }

    /**
     * Removes the old chips before reloading so that chips are not duplicated. An empty list hides
     * the whole history block, including its delete icon.
     */
    private void initHistory() {
        historyFlowLayout.removeAllViews();

        getHistory();
        if (historyList == null || historyList.size() == 0) {
            llHistory.setVisibility(View.GONE);
            return;
        }
        llHistory.setVisibility(View.VISIBLE);
        for (String mHistory : historyList) {
            historyFlowLayout.addView(initItemView(mHistory));
        }
    }

    /**
     * A missing preference defaults to the empty string, and an empty string clears the list in
     * place. Any other value is parsed as a JSON string array that replaces the list.
     */
    private void getHistory() {
        String swartchHistory = (String) SharedPreferencesUtils.getParam(this, SWARTCH_HISTORY, "");
        if (swartchHistory.equals("")) {
            historyList.clear();
            return;
        }
        historyList = gson.fromJson(swartchHistory, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Makes one chip for the history or hot list. It is inflated against historyFlowLayout only
     * for layout params, even when it is added to hotFlowLayout.
     */
    private View initItemView(final String name) {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_search_flowlayout, historyFlowLayout, false);
        final RTextView tvSearchItem = mView.findViewById(R.id.tvSearchItem);
        tvSearchItem.setText(name);

        tvSearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard path, the network check comes first here, so an offline tap
                // records no history.
                if (!NetUtil.isNetWorkAvailable(SearchAllActivity.this)) {
                    ToastUtils.showToast(SearchAllActivity.this, "网络不可用，请检查网络");
                    return;
                }
                etSearch.setText(name);
                // Puts the cursor after the inserted text.
                etSearch.setSelection(name.length());

                // The dialog must exist before search's success callback dismisses it.
                if (mNetDialog == null) {
                    mNetDialog = new NetDialog(SearchAllActivity.this, "列表搜索中");
                }
                search(name);
                mNetDialog.show();
                addHistory(name);
            }
        });


        return mView;
    }

    /**
     * Supplies this screen's layout resource to BaseActivity.
     */
    @Override
    protected int initLayoutid() {
        return R.layout.activity_search_all;
    }
}

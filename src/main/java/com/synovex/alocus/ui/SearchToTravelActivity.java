/*
 * Lets the user pick a start and an end place, then opens SearchToTravelListActivity with both
 * trimmed texts as the "starting" and "end" extras. Neither field takes typing; tapping one
 * records in type which field is being filled and opens BaiduMapPoiActivity, and mpoi writes the
 * name of a PoiInfoBean received under the "baidumap_poi" tag into that field. Each search also
 * pushes the non-empty texts into a history of at most five strings, kept as JSON in
 * SharedPreferences. initHistory reloads that store and rebuilds the history rows, whose two
 * buttons copy an entry into the start or the end field.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.synovex.alocus.R;
import com.synovex.alocus.map.BaiduMapPoiActivity;
import com.synovex.alocus.map.PoiInfoBean;
import com.synovex.alocus.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SearchToTravelActivity extends BaseActivity {
    private ImageView imageBack;
    private TextView tvSearch;
    private LinearLayout llContentView, llDel;
    private EditText tvQD, tvZD;
    private Gson gson;
    /**
     * Which field the next map pick fills: 1 for the start field, 2 for the end field, 0 before
     * either was tapped, in which case mpoi changes nothing.
     */
    private int type = 0;
    private View mView;

    /**
     * Preferences key of the history, stored as a JSON array of strings; an empty string stands
     * for no history.
     */
    private static String SWARTCH_HISTORY = "Seartch_Address";//历史记录
    private List<String> historyList = new ArrayList<>();

    @Override
    protected int initLayoutid() {
        return R.layout.activity_search_to_travel;
    }

    @Override
    protected void initUI() {
        imageBack = findViewById(R.id.imageBack);
        tvSearch = findViewById(R.id.tvSearch);
        tvQD = findViewById(R.id.tvQD);
        tvZD = findViewById(R.id.tvZD);
        llContentView = findViewById(R.id.llContentView);
        llDel = findViewById(R.id.llDel);
        mView = findViewById(R.id.mView);


        // With focus turned off the fields take no typing and a tap goes straight to the click
        // listener, so their text only comes from a map pick or a history row.
        tvQD.setCursorVisible(false);
        tvQD.setFocusable(false);
        tvQD.setFocusableInTouchMode(false);

        tvZD.setCursorVisible(false);
        tvZD.setFocusable(false);
        tvZD.setFocusableInTouchMode(false);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                jumpTo(BaiduMapPoiActivity.class);
            }
        });

        tvZD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                jumpTo(BaiduMapPoiActivity.class);
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("starting", tvQD.getText().toString().trim());
                bundle.putString("end", tvZD.getText().toString().trim());
                jumpTo(SearchToTravelListActivity.class, bundle);
                /**
                 * 历史记录
                 */
                if (tvQD.getText().toString().trim().length() > 0) {
                    addHistory(tvQD.getText().toString().trim());
                }
                if (tvZD.getText().toString().trim().length() > 0) {
                    addHistory(tvZD.getText().toString().trim());
                }
            }
        });

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing an empty string is what getHistory reads as no history, so the rebuild
                // that follows hides the list, the delete button and mView.
                SharedPreferencesUtils.setParam(SearchToTravelActivity.this, SWARTCH_HISTORY, "");
                initHistory();
            }
        });
    }

    @Override
    protected void initData() {
        gson = new Gson();
        initHistory();
    }


    /**
     * 添加历史记录
     */
    private void addHistory(String history) {
        // An equal entry is removed first, so a repeated search moves to the front instead of
        // appearing twice; for example [A, B] plus B gives [B, A].
        if (historyList != null && historyList.size() > 0) {
            Iterator<String> stringIterator = historyList.iterator();
            while (stringIterator.hasNext()) {
                String str = stringIterator.next();
                if (str.equals(history)) {
                    stringIterator.remove();
                }
            }
        }


        historyList.add(0, history);
        // Keeps only the five newest entries, so adding a sixth drops the oldest one at the end.
        if (historyList.size() > 5) {
            historyList = historyList.subList(0, 5);
        }


        SharedPreferencesUtils.setParam(this, SWARTCH_HISTORY, gson.toJson(historyList));
        initHistory();
    }

    /**
     * 初始化历史记录
     */
    private void initHistory() {
        llContentView.removeAllViews();
        // Reloads historyList from preferences, so the rows are built from what was last saved
        // rather than from the in-memory list.
        getHistory();
        if (historyList == null || historyList.size() == 0) {
            llContentView.setVisibility(View.GONE);
            llDel.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        } else {
            llContentView.setVisibility(View.VISIBLE);
            llDel.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);

            for (String list : historyList) {
                llContentView.addView(initItemView(list));
            }
        }

    }


    /**
     * 获取历史记录
     */
    private void getHistory() {
        final String history = (String) SharedPreferencesUtils.getParam(this, SWARTCH_HISTORY, "");
        if (history.equals("")) {
            historyList.clear();
        } else {
            // Replaces historyList with a new list parsed from the JSON; the TypeToken gives Gson
            // the generic List<String> type to build.
            historyList = gson.fromJson(history, new TypeToken<List<String>>() {
            }.getType());
        }

    }

    /**
     * 历史记录的View
     */
    private View initItemView(final String s) {
        // Inflated with llContentView as parent only for layout params and not attached, because
        // initHistory adds the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_search_to_travel, llContentView, false);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        TextView tvQ = view.findViewById(R.id.tvQ);
        TextView tvZ = view.findViewById(R.id.tvZ);
        tvAddress.setText(s);
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvQD.setText(s);
            }
        });

        tvZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvZD.setText(s);
            }
        });
        return view;
    }

    @Subscriber(tag = "baidumap_poi")
    public void mpoi(PoiInfoBean poiInfoBean) {
        // The name goes to whichever field was last tapped; that field keeps receiving picks until
        // the other one is tapped.
        if (type == 1) {
            tvQD.setText(poiInfoBean.mPoiInfo.name);
        }

        if (type == 2) {
            tvZD.setText(poiInfoBean.mPoiInfo.name);
        }
    }
}

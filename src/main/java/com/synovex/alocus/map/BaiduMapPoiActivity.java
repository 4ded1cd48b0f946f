/*
 * Lets the user pick a place by typing. Every text change asks the Baidu suggestion search for
 * matches across the whole country. The listener keeps only suggestions that have coordinates,
 * adding each one to both the list field and the adapter. Tapping a row turns that suggestion into
 * a PoiInfo, which is posted on EventBus inside a PoiInfoBean with the tag "baidumap_poi" before
 * the screen closes.
 */
package com.synovex.alocus.map;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bj.baselibrary.base.BaseActivity;
import com.synovex.alocus.R;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选一个地点（行程搜索的起点或终点）：按输入的关键词查地点建议，点一行把它以 "baidumap_poi"（PoiInfoBean）发出并关闭
 */
public class BaiduMapPoiActivity extends BaseActivity {
    /**
     * Parallel to the adapter: entry i here is the suggestion shown as row i, so both must be
     * cleared and filled together or taps pick the wrong place.
     */
    private final List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SuggestionSearch mSuggestionSearch;
    private View llNull;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_baidu_map_poi;
    }

    @Override
    protected void initUI() {
        findViewById(R.id.imageBack).setOnClickListener(v -> finish());
        llNull = findViewById(R.id.llNull);
        ListView lvPoi = findViewById(R.id.lvPoi);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvPoi.setAdapter(adapter);
        lvPoi.setOnItemClickListener((parent, view, i, id) -> pick(list.get(i)));
        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, even when the trimmed text is empty, and needs
                // mSuggestionSearch, which initData creates.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString().trim()).city("全国"));
            }
        });
    }

    @Override
    protected void initData() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(result -> {
            list.clear();
            adapter.clear();
            if (result != null && result.getAllSuggestions() != null) {
                for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                    if (info.pt == null) {
                        continue; // 没有坐标的是关键词建议，不是地点
                    }
                    list.add(info);
                    // Row text is the name, two spaces, then the city and district joined. For
                    // example, key "Park" with city "X" and a null district shows "Park  X".
                    adapter.add(info.key + "  " + (info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
                }
            }
            // The empty hint shows whenever no suggestion with coordinates came back, including
            // when the result is null.
            llNull.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    private void pick(SuggestionResult.SuggestionInfo info) {
        // Copies only the fields the suggestion has; all other PoiInfo fields keep their defaults.
        PoiInfo poi = new PoiInfo();
        poi.name = info.key;
        poi.address = info.address;
        poi.city = info.city;
        poi.area = info.district;
        poi.location = info.pt;
        EventBus.getDefault().post(new PoiInfoBean(poi), "baidumap_poi");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search before the activity goes away.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }
}

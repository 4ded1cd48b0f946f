/*
 * Lists Baidu suggestion results in a RecyclerView, using the same row layout as
 * LocationSelectionItemAdapter, with the suggestion key as the title and city plus district as the
 * subtitle. A tap posts the row's SuggestionInfo on the default EventBus under the tag
 * "ItemOfListClick". That tag differs from the map list's "ItemClick", so subscribers can tell
 * which list was used. setData replaces the list and refreshes all rows.
 */
package com.synovex.alocus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.alocus.R;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 功能描述:地点列表
 */

public class LocationSelectionListItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Null is allowed: getItemCount then returns 0, so no row is ever bound.
     */
    private List<SuggestionResult.SuggestionInfo> mPoiInfos;

    public LocationSelectionListItemAdapter(Context context, List<SuggestionResult.SuggestionInfo> poiInfos) {
        this.mContext = context;
        this.mPoiInfos = poiInfos;
    }

    public void setData(List<SuggestionResult.SuggestionInfo> poiInfos) {
        this.mPoiInfos = poiInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_location_selection_item, parent, false);
        return new LocationSelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocationSelectionViewHolder viewHolder = (LocationSelectionViewHolder) holder;
        if (null != mPoiInfos && mPoiInfos.size() > 0) {
            SuggestionResult.SuggestionInfo poiInfo = mPoiInfos.get(position);
            if (poiInfo != null) {
                viewHolder.tvLocationDetail.setText(TextUtils.isEmpty(poiInfo.key) ? "" : poiInfo.key);
                // The district is appended only after a non-empty city. City 北京市 with district 海淀区
                // gives 北京市海淀区, while an empty city gives a blank line even when a district is
                // present.
                viewHolder.tvLocation.setText(TextUtils.isEmpty(poiInfo.city) ? "" : (poiInfo.city + (TextUtils.isEmpty(poiInfo.district) ? "" : poiInfo.district)));
            }
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick repeat taps are ignored when isDoubleClick reports one.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        EventBus.getDefault().post(poiInfo, "ItemOfListClick");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (null != mPoiInfos) ? mPoiInfos.size() : 0;
    }

    /**
     * Fields are injected by ButterKnife.bind through the matching ViewBinding class.
     */
    class LocationSelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_location_detail)
        TextView tvLocationDetail;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public LocationSelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

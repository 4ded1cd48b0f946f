/*
 * RecyclerView adapter for Baidu search suggestions that reuses the POI row layout, showing each
 * suggestion's key above its city and district. A tap posts the SuggestionInfo on the default
 * EventBus with the tag "ItemOfListClick", and a subscriber for that tag receives it. setData
 * swaps in a new list and redraws every row.
 */
package com.synovex.maplibrary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.synovex.maplibrary.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class LocationSelectionListItemAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SuggestionResult.SuggestionInfo> mPoiInfos;

    public LocationSelectionListItemAdapter(Context context, List<SuggestionResult.SuggestionInfo> poiInfos) {
        this.mContext = context;
        this.mPoiInfos = poiInfos;
    }

    /**
     * Replaces the list and rebinds every row; a null list is allowed and gives zero rows.
     */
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

        if (mPoiInfos != null && mPoiInfos.size() > 0) {
            // Reached only when the list is non-null and non-empty, so get is called with a
            // position below its size.
            SuggestionResult.SuggestionInfo poiInfo = mPoiInfos.get(position);
            if (poiInfo != null) {
                viewHolder.tvLocationDetail.setText(TextUtils.isEmpty(poiInfo.key) ? "" : poiInfo.key);
                // District is added only after a non-empty city and with no separator, e.g. city A
                // and district B give AB; an empty city blanks the line even when a district is
                // set.
                viewHolder.tvLocation.setText(TextUtils.isEmpty(poiInfo.city) ? "" : poiInfo.city + (TextUtils.isEmpty(poiInfo.district) ? "" : poiInfo.district));
            }
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This tag differs from the "ItemClick" tag of the POI adapter, so the
                    // subscribers for the two lists receive only their own rows' taps, even though
                    // both use the same layout.
                    EventBus.getDefault().post(poiInfo, "ItemOfListClick");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return mPoiInfos != null ? mPoiInfos.size() : 0;
    }

    class LocationSelectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvLocationDetail;
        TextView tvLocation;
        LinearLayout llItem;

        public LocationSelectionViewHolder(View itemView) {
            super(itemView);
            // The fields carry no ButterKnife annotations, so they are filled by the findViewById
            // calls that follow.
            ButterKnife.bind(this, itemView);

            tvLocationDetail = itemView.findViewById(R.id.tv_location_detail);
            tvLocation = itemView.findViewById(R.id.tv_location);
            llItem = itemView.findViewById(R.id.ll_item);

        }
    }
}

/*
 * RecyclerView adapter that lists Baidu map POI results, one row per PoiInfo with its name above
 * its address. A tap does not call back into the host; it posts that PoiInfo on the default
 * EventBus with the tag "ItemClick", and a subscriber for that tag receives the choice. setData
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.synovex.maplibrary.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class LocationSelectionItemAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PoiInfo> mPoiInfos;

    public LocationSelectionItemAdapter(Context context, List<PoiInfo> poiInfos) {
        this.mContext = context;
        this.mPoiInfos = poiInfos;
    }

    /**
     * Replaces the list and rebinds every row; a null list is allowed, and getItemCount then
     * reports zero rows.
     */
    public void setData(List<PoiInfo> poiInfos) {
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

        // Guards the get below; getItemCount already returns 0 for a null or empty list, so
        // binding normally never reaches this point with either.
        if (mPoiInfos != null && mPoiInfos.size() > 0) {
            PoiInfo poiInfo = mPoiInfos.get(position);
            if (poiInfo != null) {
                // Null or empty fields are shown as an empty string.
                viewHolder.tvLocationDetail.setText(TextUtils.isEmpty(poiInfo.name) ? "" : poiInfo.name);
                viewHolder.tvLocation.setText(TextUtils.isEmpty(poiInfo.address) ? "" : poiInfo.address);
            }
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string tag must match the subscriber's tag exactly for the event to be
                    // delivered; the posted object is the PoiInfo captured for this row.
                    EventBus.getDefault().post(poiInfo, "ItemClick");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mPoiInfos != null ? mPoiInfos.size() : 0;
    }

    /**
     * Looks up the two labels and the clickable row container once per inflated row.
     */
    class LocationSelectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvLocationDetail;
        TextView tvLocation;
        LinearLayout llItem;

        public LocationSelectionViewHolder(View itemView) {
            super(itemView);

            tvLocationDetail = itemView.findViewById(R.id.tv_location_detail);
            tvLocation = itemView.findViewById(R.id.tv_location);
            llItem = itemView.findViewById(R.id.ll_item);

        }
    }
}

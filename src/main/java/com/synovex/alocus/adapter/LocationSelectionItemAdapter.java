/*
 * Lists Baidu map PoiInfo results in a RecyclerView, with the name on the first line and the
 * address below. The first entry is treated as the current location: it gets a "[当前]" prefix, and
 * that prefix is styled. A tap on a row posts its PoiInfo on the default EventBus under the tag
 * "ItemClick" for whichever subscriber handles the selection. setData swaps the list and refreshes
 * every row.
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.StringUtils;
import com.synovex.alocus.R;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 功能描述:地图选择
 */

public class LocationSelectionItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<PoiInfo> mPoiInfos;

    public LocationSelectionItemAdapter(Context context, List<PoiInfo> poiInfos) {
        this.mContext = context;
        this.mPoiInfos = poiInfos;
    }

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
        if (null != mPoiInfos && mPoiInfos.size() > 0) {
            PoiInfo poiInfo = mPoiInfos.get(position);
            if (poiInfo != null) {
                // Index 0 is taken as the current location. The range 0 to 4 passed to
                // setTextContentStyle with the c42c000 colour covers exactly the four characters
                // of the prefix, and a missing name leaves only the prefix.
                if (position == 0) {
                    viewHolder.tvLocationDetail.setText("[当前]" + (TextUtils.isEmpty(poiInfo.name) ? "" : poiInfo.name));
                    StringUtils.setTextContentStyle(mContext, viewHolder.tvLocationDetail, viewHolder.tvLocationDetail.getText().toString(), R.color.c42c000, 0, 4);
                } else {
                    // Null or empty names and addresses are shown as blank text, so a recycled row
                    // does not keep the previous row's content.
                    viewHolder.tvLocationDetail.setText(TextUtils.isEmpty(poiInfo.name) ? "" : poiInfo.name);
                }
                viewHolder.tvLocation.setText(TextUtils.isEmpty(poiInfo.address) ? "" : poiInfo.address);
            }
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick repeat taps are dropped when isDoubleClick reports one, so a single
                    // selection is posted per tap burst.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        EventBus.getDefault().post(poiInfo, "ItemClick");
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
     * Its fields are filled by ButterKnife.bind, which uses the matching ViewBinding class.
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

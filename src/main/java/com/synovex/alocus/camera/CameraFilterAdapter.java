/*
 * Lists filter thumbnails from an array of drawable ids, labels each row and marks the row whose
 * position equals current. type picks the row layout and the label colours. Tapping a row other
 * than the current one reports its position to onTabClick. The adapter never changes current
 * itself, so the highlight moves only when the owner calls setData.
 */
package com.synovex.alocus.camera;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovex.alocus.R;

public class CameraFilterAdapter extends RecyclerView.Adapter {

    /**
     * One drawable resource id per row. Null gives zero rows.
     */
    private int[] mCurveArrays;
    private int current = 0;
    private Context context;
    private OnOperationAdapter onOperationAdapter;
    /**
     * Only 0 and 1 are handled when inflating rows and colouring labels.
     */
    private int type;

    public CameraFilterAdapter(Context context, int[] mCurveArrays, OnOperationAdapter onOperationAdapter,int type) {
        this.context = context;
        this.onOperationAdapter = onOperationAdapter;
        this.mCurveArrays = mCurveArrays;
        this.type = type;
    }

    /**
     * Rebinds every row, so both the previously selected row and the new one redraw.
     */
    public void setData(int current) {
        this.current = current;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        if(type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_filter, viewGroup, false);
        }else if(type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_filter1, viewGroup, false);
        }
        return new FilterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        FilterViewHolder holder= (FilterViewHolder) viewHolder;

        holder.itemIv.setImageResource(mCurveArrays[i]);

        // Position 0 gets the original-image label. Other positions get an L prefix padded to two
        // digits: 5 gives "L05", 9 gives "L09", 12 gives "L12".
        if(i == 0) {
            holder.itemTv.setText("原图");
        }else if(i > 9) {
            holder.itemTv.setText("L" + i);
        }else {
            holder.itemTv.setText("L0" + i);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // current is read when the tap happens, not when the row was bound. A tap on the
                // selected row is ignored.
                if (current != i) {
                    if (onOperationAdapter != null) {
                        onOperationAdapter.onTabClick(i);
                    }
                }
            }
        });

        // Both branches set visibility and colour, because recycled holders keep the state from
        // their last bind.
        if (i == current) {
            holder.itemLl.setVisibility(View.VISIBLE);
            if(type == 1) {
                holder.itemTv.setTextColor(Color.parseColor("#FF4800"));
            }else if(type == 0) {
                holder.itemTv.setTextColor(Color.parseColor("#FFFFFF"));
            }

        } else {
            holder.itemLl.setVisibility(View.GONE);
            if(type == 1) {
                holder.itemTv.setTextColor(Color.parseColor("#5F5F5F"));
            }else if(type == 0) {
                holder.itemTv.setTextColor(Color.parseColor("#909090"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCurveArrays == null ? 0 : mCurveArrays.length;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ll)
        LinearLayout itemLl;
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_tv)
        TextView itemTv;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

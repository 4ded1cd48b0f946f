/*
 * RecyclerView adapter that shows one tile per drawable resource id in an int array, labels each
 * tile, and highlights the tile at the selected index. The constructor's type value (0 or 1) picks
 * the item layout and the text colours. A tap only reports the position to the OnOperationAdapter;
 * the highlight moves only when the caller passes the new index back through setData.
 */
package com.synovex.maplibrary.adapter;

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

import com.synovex.maplibrary.R;
import com.synovex.maplibrary.camera.OnOperationAdapter;

public class CameraFilterAdapter extends RecyclerView.Adapter {

    /**
     * Drawable resource ids, one per item; getItemCount uses this array's length.
     */
    private int[] mCurveArrays;
    private Context context;
    private OnOperationAdapter onOperationAdapter;
    /**
     * Read in both onCreateViewHolder and onBindViewHolder to choose the layout and the colour
     * pair.
     */
    private int type = 0;
    public CameraFilterAdapter(Context context, int[] curveArrays, OnOperationAdapter onOperationAdapter, int type) {
        this.context = context;
        this.onOperationAdapter = onOperationAdapter;
        this.mCurveArrays = curveArrays;
        this.type = type;
    }

    /**
     * Index of the highlighted item; it starts at 0, so the first tile is selected until setData
     * is called.
     */
    private int current = 0;
    /**
     * Replaces the selected index and rebinds every item, so the old and the new highlight both
     * update.
     */
    public void setData(int current){
        this.current = current;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_filter, parent, false);
        } else if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_filter1, parent, false);
        }

        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

        filterViewHolder.itemIv.setImageResource(mCurveArrays[position]);

        // Position 0 gets a fixed label; every other position gets L plus a two-digit number, e.g.
        // 3 becomes L03 and 12 becomes L12.
        if (position == 0) {
            filterViewHolder.itemTv.setText("原图");
        } else {
            if (position > 9) {
                filterViewHolder.itemTv.setText("L" + position);
            } else {
                filterViewHolder.itemTv.setText("L0" + position);
            }
        }
        filterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // current is read when the tap happens, so tapping the tile that is already
                // selected does nothing.
                if (current != position && onOperationAdapter != null) {
                    onOperationAdapter.onTabClick(position);
                }
            }
        });

        // Each branch sets both visibility and colour because a recycled holder keeps the state of
        // the item it showed before.
        if (position == current) {
            filterViewHolder.itemLl.setVisibility(View.VISIBLE);

            if (type == 1) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#FF4800"));
            } else if (type == 0) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            filterViewHolder.itemLl.setVisibility(View.GONE);

            if (type == 1) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#5F5F5F"));

            } else if (type == 0) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#909090"));

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list rather than an exception.
        return mCurveArrays == null ? 0 : mCurveArrays.length;
    }

    /**
     * Looks up the three views by id once per inflated item so binding does not repeat the
     * lookups.
     */
    class FilterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLl;
        ImageView itemIv;
        TextView itemTv;


        public FilterViewHolder(View itemView) {
            super(itemView);
            itemLl = itemView.findViewById(R.id.item_ll);
            itemIv = itemView.findViewById(R.id.item_iv);
            itemTv = itemView.findViewById(R.id.item_tv);
        }
    }
}

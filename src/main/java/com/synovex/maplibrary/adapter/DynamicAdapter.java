/*
 * BaseAdapter for a grid of media beans, each marked by its class value as "add", "video" or
 * "image", showing at most nine of them. getView hides all four image views, shows the ones the
 * item needs, and routes taps to an OnClickLImpl: the add tile asks for a dialog, the delete icon
 * removes the item, and the thumbnail either plays a video or opens a picture by its position. The
 * adapter keeps the caller's list object itself, so a removal here also changes the caller's list.
 * After a removal, the listener's notifyData is the only step that redraws the grid.
 */
package com.synovex.maplibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj.baselibrary.utils.glide.GlideUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.ReleaseRoadsideMsgBean;

import java.util.List;

public class DynamicAdapter extends BaseAdapter {
    private List<ReleaseRoadsideMsgBean> list;
    private Context context;
    private OnClickLImpl mOnClickLImpl;
    private boolean isShowAdd = true;

    public DynamicAdapter(Context context, List<ReleaseRoadsideMsgBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickLImpl(OnClickLImpl onClickLImpl) {
        mOnClickLImpl = onClickLImpl;
    }

    /**
     * Swaps the backing list without notifying; the caller must call notifyDataSetChanged
     * afterwards for the grid to redraw.
     */
    public void setAdapterList(List<ReleaseRoadsideMsgBean> list) {
        this.list = list;
    }

    public List<ReleaseRoadsideMsgBean> getAdapterList() {
        return list;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public boolean isShowAdd(){
        return isShowAdd;
    }

    @Override
    public int getCount() {
        // Caps the count at nine: a list of 0 to 9 items is shown whole, and a list of 10 or more
        // shows only its first 9 items.
        if (list.size() < 10) {
            return list.size();
        } else {
            return 9;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) { //判断是否缓存
            //这里的item是我自己定义好的item布局
            convertView = View.inflate(context, R.layout.item_release, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Starts from all four views hidden because convertView may be a recycled row that still
        // shows another item's state.
        holder.imgItem.setVisibility(View.GONE);
        holder.imgItemLogo.setVisibility(View.GONE);
        holder.imgItemDel.setVisibility(View.GONE);
        holder.imgAdd.setVisibility(View.GONE);

        // An add tile shows only the plus image, and that image stays hidden while the item at
        // index 0 is a video.
        if (list.get(position).getClassX().equals("add")) {
            if (list.get(0).getClassX().equals("video")) {
                holder.imgAdd.setVisibility(View.GONE);
            } else {
                holder.imgAdd.setVisibility(View.VISIBLE);
            }

        } else {
            holder.imgItem.setVisibility(View.VISIBLE);
            holder.imgItemDel.setVisibility(View.VISIBLE);
        }


        // The thumbnail loads through GlideUtils only when the bean has one.
        if (list.get(position).getThumb() != null) {
            GlideUtils.INSTANCE.showImageView(context, holder.imgItem, list.get(position).getThumb());
        }
        //判断是否为视频
        if (list.get(position).getClassX().equals("video")) {
            // Video items get a video badge over their thumbnail.
            holder.imgItemLogo.setVisibility(View.VISIBLE);
            holder.imgItemLogo.setImageResource(R.drawable.ic_video);
        } else if (list.get(position).getClassX().equals("image")) {
            if (list.get(position).getAudio_url() != null && list.get(position).getAudio_url().length() > 0) {
                holder.imgItemLogo.setVisibility(View.GONE);
            }
        }


        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickLImpl != null) {
                    // Passes the last index of the list, not this row's position, to the dialog
                    // callback.
                    mOnClickLImpl.showDialog(list.size() - 1);
                }
            }
        });

        holder.imgItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the item at the position captured when this row was bound; redrawing is
                // left to the listener's notifyData.
                list.remove(position);
                if (mOnClickLImpl != null) {
                    mOnClickLImpl.notifyData();
                }
            }
        });

        holder.imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video items pass their video and thumbnail URLs; every other item passes only
                // its position.
                if (list.get(position).getClassX().equals("video")) {
                    if (mOnClickLImpl != null) {
                        mOnClickLImpl.playVideo(list.get(position).getVideo_url(), list.get(position).getThumb());
                    }
                } else {
                    if (mOnClickLImpl != null) {
                        mOnClickLImpl.jumpPhono(position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Stored in the row's tag so that recycled rows skip the four findViewById lookups.
     */
    class ViewHolder {
        protected ImageView imgItem, imgItemLogo, imgItemDel, imgAdd;

        public ViewHolder(View itemView) {
            imgItem = itemView.findViewById(R.id.imgItem);
            imgItemLogo = itemView.findViewById(R.id.imgItemLogo);
            imgItemDel = itemView.findViewById(R.id.imgItemDel);
            imgAdd = itemView.findViewById(R.id.imgAdd);

        }
    }


    /**
     * Callbacks that the host implements; each call site checks that a listener is set, but a
     * delete still removes the item when none is.
     */
    public interface OnClickLImpl {
        void showDialog(int position);

        void playVideo(String videoUrl, String thumbnailUrl);

        void jumpPhono(int position);

        void notifyData();
    }


}

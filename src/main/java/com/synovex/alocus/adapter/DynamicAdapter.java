/*
 * Shows ReleaseRoadsideMsgBean media entries: an entry of class "add" renders as an add button,
 * any other entry as a thumbnail with a delete button, and "video" entries also get a badge. The
 * list is held by reference and shared with the host. The adapter never refreshes itself. Taps on
 * add, delete, thumbnail and video go to the OnClickLImpl listener, which also has to refresh the
 * view after a delete.
 */
package com.synovex.alocus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj.baselibrary.utils.glide.GlideUtils;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.ReleaseRoadsideMsgBean;

import java.util.List;

public class DynamicAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is shared with the caller rather than copied, and setAdapterList only swaps the
     * reference, so the host must refresh the view afterwards.
     */
    private List<ReleaseRoadsideMsgBean> list;
    private OnClickLImpl mOnClickLImpl;
    public void setOnClickLImpl(OnClickLImpl mOnClickLImpl){
        this.mOnClickLImpl = mOnClickLImpl;
    }

    private boolean isShowAdd = true;

    public DynamicAdapter(Context context,List<ReleaseRoadsideMsgBean> list){
        this.context = context;
        this.list = list;
    }
    public void setAdapterList(List<ReleaseRoadsideMsgBean> list){
        this.list = list;
    }
    public List<ReleaseRoadsideMsgBean> getAdapterList(){
        return list;
    }
    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    @Override
    public int getCount() {
        // Caps the row count at nine: a list of 4 gives 4 rows, while a list of 10 or 12 gives 9,
        // so entries from index 9 on are never shown.
        if(list.size()<10){
            return list.size();
        }
        else {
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
        if(convertView == null) {
            convertView = View.inflate(context,R.layout.item_release, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled convertView keeps the visibility of whatever row it showed before, so all
        // four views are hidden first and only the ones this entry needs are turned back on below.
        holder.imgItem.setVisibility(View.GONE);
        holder.imgItemLogo.setVisibility(View.GONE);
        holder.imgItemDel.setVisibility(View.GONE);
        holder.imgAdd.setVisibility(View.GONE);

            // 类型为add表示添加按钮，显示添加按钮
            if (list.get(position).getClassX().equals("add")) {
                // Only the entry at index 0 is checked, so the add button is hidden only when the
                // list starts with a video, and the add entry still takes a row.
                if (list.get(0).getClassX().equals("video")) {// 有视频时不能显示添加按钮
                    holder.imgAdd.setVisibility(View.GONE);
                } else {
                    holder.imgAdd.setVisibility(View.VISIBLE);
                }
            } else {
                // 不是添加按钮，需要显示图片和删除按钮
                holder.imgItem.setVisibility(View.VISIBLE);
                holder.imgItemDel.setVisibility(View.VISIBLE);
            }

        if(list.get(position).getThumb()!=null){
            GlideUtils.INSTANCE.showImageView(context, holder.imgItem, list.get(position).getThumb());
        }

        if(list.get(position).getClassX().equals("video")){
            holder.imgItemLogo.setVisibility(View.VISIBLE);
            holder.imgItemLogo.setImageResource(R.drawable.ic_video);
        }
        /**
         * 当条目为图文时，如果有音频，则隐藏标识
         */
        else if (list.get(position).getClassX().equals("image")) {
            if (list.get(position).getAudio_url() != null && list.get(position).getAudio_url().length() > 0) {
                holder.imgItemLogo.setVisibility(View.GONE);
            }
        }

        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickLImpl != null){
                    // Passes the index of the last entry, e.g. 2 for a list of two images followed
                    // by the add entry.
                    mOnClickLImpl.showDialog(list.size()-1);
                }
            }
        });

        holder.imgItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the position captured when this row was bound. The adapter does not
                // call notifyDataSetChanged here, so the rows only update when the listener's
                // notifyData refreshes the view.
                list.remove(position);
                if(mOnClickLImpl != null){
                    mOnClickLImpl.notifyData();
                }
            }
        });

        holder.imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-video entries open a preview by index through jumpPhono, while video entries
                // pass their video url and thumbnail to playVideo instead.
                if(!list.get(position).getClassX().equals("video")){
                    if(mOnClickLImpl != null){
                        mOnClickLImpl.jumpPhono(position);
                    }
                }
                else {
                    if(mOnClickLImpl != null){
                        mOnClickLImpl.playVideo(list.get(position).getVideo_url(),list.get(position).getThumb());
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the four image views of one inflated row and is stored as the row's tag, so recycled
     * rows skip findViewById.
     */
    class ViewHolder {
        protected ImageView imgItem;
        protected ImageView imgItemLogo;
        protected ImageView imgItemDel;
        protected ImageView imgAdd;

        public ViewHolder(View itemView) {
            imgItem = itemView.findViewById(R.id.imgItem);
            imgItemLogo = itemView.findViewById(R.id.imgItemLogo);
            imgItemDel = itemView.findViewById(R.id.imgItemDel);
            imgAdd = itemView.findViewById(R.id.imgAdd);
        }
    }

    public interface OnClickLImpl{
        void notifyData();
        void showDialog(int position);
        void jumpPhono(int position);
        void playVideo(String path,String logUrl);
    }
}

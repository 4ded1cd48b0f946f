/*
 * Pages through trip summaries in a ViewPager, building a fresh item_home view for every page.
 * Each page shows a cover image, the destination, the start date and length, a title and a status
 * label. Each page view is added to the container and returned as its own key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object. Taps on a page
 * hand its comid, as a string, to the Impl passed to the constructor.
 */
package com.synovex.alocus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovex.alocus.R;
import com.synovex.alocus.bean.HomeMateBean;
import com.synovex.maplibrary.utils.LocusUtils;
import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

    private List<HomeMateBean.GetCompanionsListResponseBean.CollectionMytrajectoryListBean.CollectionMytrajectorySummaryBean> list;
    private Context mCOntext;
    /**
     * May be null, in which case page taps are ignored.
     */
    private Impl mImpl;

    public UltraPagerAdapter(Context context,List<HomeMateBean.GetCompanionsListResponseBean.CollectionMytrajectoryListBean.CollectionMytrajectorySummaryBean> list,Impl impl){
        this.list  = list;
        this.mCOntext = context;
        this.mImpl  = impl;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Views are not recycled: each call inflates a new page, and destroyItem discards it when
        // the pager drops that page.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_home, null);

        RLinearLayout rLinearLayout = linearLayout.findViewById(R.id.llItem);
        RImageView rImageView = linearLayout.findViewById(R.id.image);
        TextView tvAddress = linearLayout.findViewById(R.id.tvAddress);
        TextView tvTitle = linearLayout.findViewById(R.id.tvTitle);
        TextView tvTime= linearLayout.findViewById(R.id.tvTime);
        RTextView tvType = linearLayout.findViewById(R.id.tvType);
        HomeMateBean.GetCompanionsListResponseBean.CollectionMytrajectoryListBean.CollectionMytrajectorySummaryBean collectionMytrajectorySummaryBean = list.get(position);
        // 请求图片
        Glide.with(mCOntext).load(collectionMytrajectorySummaryBean.getCoverimageurl()).into(rImageView);
        // 设置地址
        String str1 = "";
        if(collectionMytrajectorySummaryBean.getDestinationprovince()!=null){
            str1 = collectionMytrajectorySummaryBean.getDestinationprovince();
        }
        String str2 = "";
        if(collectionMytrajectorySummaryBean.getDestinationcity()!=null){
            str2 = collectionMytrajectorySummaryBean.getDestinationcity();
        }
        String str3 = "";
        if(collectionMytrajectorySummaryBean.getDestinationarea()!=null){
            str3 = collectionMytrajectorySummaryBean.getDestinationarea();
        }
        // Type 1 joins province, city and area, treating each null as empty, e.g. 广东省, 深圳市 and 南山区
        // give 广东省深圳市南山区. Any other type shows the foreign country name instead.
        if(collectionMytrajectorySummaryBean.getDestinationtype()==1) {
            tvAddress.setText(str1+str2+str3);
        }
        else {
            tvAddress.setText(collectionMytrajectorySummaryBean.getForeigncountryname());
        }

        // The start time is formatted by LocusUtils.getDateToString with pattern yyyy.MM.dd, then
        // followed by a space and the day count with 天, so a 5-day trip ends in " 5天".
        tvTime.setText(LocusUtils.getDateToString(collectionMytrajectorySummaryBean.getBegintime(),"yyyy.MM.dd")+" "+collectionMytrajectorySummaryBean.getDays()+"天");
        tvTitle.setText(collectionMytrajectorySummaryBean.getCompanionsname());
        /**
         * 状态
         * 1:报名中
         * 2:活动开始
         * 3:已结束
         */
        if(collectionMytrajectorySummaryBean.getStatus()==1){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("报名中");
        }
        if(collectionMytrajectorySummaryBean.getStatus()==2){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("活动开始");
        }
        if(collectionMytrajectorySummaryBean.getStatus()==3){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("已结束");
        }
        // Any status outside 1 to 3 hides the label with INVISIBLE, which, unlike GONE, keeps its
        // space in the layout.
        if( collectionMytrajectorySummaryBean.getStatus()!=1 && collectionMytrajectorySummaryBean.getStatus()!=2 && collectionMytrajectorySummaryBean.getStatus()!=3){
            tvType.setVisibility(View.INVISIBLE);
        }
        rLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mImpl!=null){
                    // comid is turned into a string by concatenating it with an empty string.
                    mImpl.clickImage(""+collectionMytrajectorySummaryBean.getComid());
                }
            }
        });
        // The page has to be attached to the container before it is returned, because the pager
        // only displays views that instantiateItem adds.
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface Impl{
        void clickImage(String str);
    }
}

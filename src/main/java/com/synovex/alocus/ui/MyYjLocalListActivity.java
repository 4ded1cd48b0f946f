/*
 * Adapts the map library's local point list. Sharing only shows a toast asking the user to upload
 * the track first, and jumWeb opens WebActivity with the same position-details bundle the other
 * screens build.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.bean.ShareBean;
import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.ui.YjLocalListActivity;

public class MyYjLocalListActivity extends YjLocalListActivity {
    private ShareBean mShareBean;
    private boolean isNoDouble = true;

    @Override
    protected void initData() {
        isNoDouble = true;
        super.initData();
    }

    @Override
    protected void share() {
        //分享本地轨迹提示
        ToastUtils.showToast(this,"请先上传该轨迹");
    }
    @Override
    protected void jumWeb(WebBean bean) {
        Bundle bundle = new Bundle();
        // As in the other screens, place and address carry the interesting name, and
        // interestingname carries the address.
        bundle.putString("url", "http://track.example//track_soso/#/positiondetails");
        bundle.putInt("type", 301);
        bundle.putString("place", bean.getInterestingname());
        bundle.putString("address", bean.getInterestingname());
        bundle.putString("interestingname", bean.getAddress());
        bundle.putString("longitude", bean.getLongitude());
        bundle.putString("latitude", bean.getLatitude());
        bundle.putString("country",bean.getCountry());
        bundle.putString("city", bean.getCity());
        bundle.putString("province", bean.getProvince());
        bundle.putString("area", bean.getArea());
        jumpTo(WebActivity.class, bundle);
    }
}

/*
 * Binds the library's map screen for an uploaded track to this app: the footprint list goes to
 * this app's screen, and tapping a place opens a web page with the place's fields as extras.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.data.WebBean;
import com.synovex.maplibrary.ui.MapMsgActivity;

/**
 * 已上传轨迹的地图：印迹翻看打开本应用的印迹页（可分享），地点打开它的网页（同 MyTravelMsgActivity）
 */
public class MyMapMsgActivity extends MapMsgActivity {
    @Override
    protected void jumpYjList(Bundle bundle) {
        jumpTo(MyYjListActivity.class, bundle);
    }

    @Override
    protected void jumWeb(WebBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://track.example//track_soso/#/positiondetails");
        // Type 301 and the location fields reach WebActivity as extras; the coordinates stay
        // strings, as the bean returns them.
        bundle.putInt("type", 301);
        bundle.putString("place", bean.getInterestingname());
        bundle.putString("address", bean.getInterestingname());
        bundle.putString("interestingname", bean.getAddress());
        bundle.putString("longitude", bean.getLongitude());
        bundle.putString("latitude", bean.getLatitude());
        bundle.putString("country", bean.getCountry());
        bundle.putString("city", bean.getCity());
        bundle.putString("province", bean.getProvince());
        bundle.putString("area", bean.getArea());
        jumpTo(WebActivity.class, bundle);
    }
}

package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.ui.TravelActivity;

/**
 * 首页记录轨迹：把库页面的跳转接到本应用的页面（其余页面进入构建后再接）
 */
public class MyTravelActivity extends TravelActivity {
    @Override
    protected void jumpAdd(Bundle bundle) {
        jumpTo(MyAddTravelActivity.class, bundle);
    }

    @Override
    protected void search() {
        jumpTo(SearchAllActivity.class);
    }
}

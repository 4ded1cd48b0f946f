/*
 * Wires the library's home track-recording screen to this app. Each hook forwards to one of this
 * app's activities or dialogs, passing the library's bundle on unchanged where there is one.
 * search and publish take no arguments, and publish opens the same menu dialog as the launcher.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.alocus.dialog.PublishDialog;
import com.synovex.maplibrary.ui.TravelActivity;

/**
 * 首页记录轨迹：把库页面的跳转接到本应用的页面（"我的"页面不在本应用中）
 */
public class MyTravelActivity extends TravelActivity {
    @Override
    protected void jumpAdd(Bundle bundle) {
        jumpTo(MyAddTravelActivity.class, bundle);
    }

    @Override
    protected void jumpYjList(Bundle bundle) {
        jumpTo(MyYjListActivity.class, bundle);
    }

    @Override
    protected void search() {
        jumpTo(SearchAllActivity.class);
    }

    @Override
    protected void publish() {
        new PublishDialog(this).show();
    }

    @Override
    protected void toGgActivity(Bundle bundle) {
        jumpTo(GgWebActivity.class, bundle);
    }
}

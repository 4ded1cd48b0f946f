/*
 * Binds the library's merge screen to this app: choosing a track opens this app's picker list, and
 * going on opens this app's merge preview, each with the bundle passed through unchanged.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.ui.NeedGjActivity;

/**
 * 合并轨迹：选两条轨迹，去本应用的轨迹列表选择，再去合并预览
 */
public class MyNeedGjActivity extends NeedGjActivity {
    @Override
    protected void jumToHb(Bundle b) {
        jumpTo(MyHbTravelListActivity.class, b);
    }

    @Override
    protected void jumToNe(Bundle b) {
        jumpTo(MyGjHebingActivity.class, b);
    }
}

/*
 * Binds the library's merge track picker to this app's screens: search and drafts open this app's
 * activities instead of the library's.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.maplibrary.ui.HbTravelListActivity;

/**
 * 合并时选一条轨迹：搜索也用来选择（带上 type）
 */
public class MyHbTravelListActivity extends HbTravelListActivity {
    @Override
    protected void jumpS(String type2) {
        // A tap that NoDoubleClickUtils reports as a repeat is ignored, so a fast double tap opens
        // one search screen; userid is the inherited field, and type carries the picking mode
        // forward.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("userid", userid);
            bundle.putString("type", type2);
            jumpTo(MyTravelSearchActivity.class, bundle);
        }
    }

    @Override
    protected void jumDrafts() {
        jumpTo(MyTravelLocalListActivity.class);
    }
}

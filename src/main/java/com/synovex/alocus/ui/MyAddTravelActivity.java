/*
 * Binds the library's add-track screen to this app: after saving, the bundle it builds is
 * forwarded unchanged to this app's track detail screen.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.ui.AddTravelActivity;

/**
 * 新轨迹的名称和描述，保存后去轨迹详情
 */
public class MyAddTravelActivity extends AddTravelActivity {
    @Override
    protected void jumpToMsg(Bundle bundle) {
        jumpTo(MyTravelMsgActivity.class, bundle);
    }
}

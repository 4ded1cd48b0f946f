/*
 * Binds the library's track-merge preview to this app: after saving, the bundle goes on to this
 * app's naming screen for the new track.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.ui.GjHebingActivity;

/**
 * 合并预览：保存后给新轨迹起名
 */
public class MyGjHebingActivity extends GjHebingActivity {
    @Override
    protected void jumpAdd(Bundle bundle) {
        jumpTo(MyAddTravelActivity.class, bundle);
    }
}

package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.ui.MapMsgActivity;

/**
 * 已上传轨迹的地图：印迹翻看打开本应用的印迹页（可分享）
 */
public class MyMapMsgActivity extends MapMsgActivity {
    @Override
    protected void jumpYjList(Bundle bundle) {
        jumpTo(MyYjListActivity.class, bundle);
    }
}

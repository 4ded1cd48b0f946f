/*
 * Binds the library's route-planning screen to this app: once a plan is saved, its bundle is
 * forwarded to this app's planned-route detail screen.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.ui.GuihuaActivity;

/**
 * 规划路线：保存后打开本应用的规划详情
 */
public class MyGuihuaActivity extends GuihuaActivity {
    @Override
    protected void jumpGhMsg(Bundle bundle) {
        jumpTo(MyGhMsgActivity.class, bundle);
    }
}

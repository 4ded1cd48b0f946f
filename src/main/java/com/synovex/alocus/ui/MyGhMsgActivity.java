package com.synovex.alocus.ui;

import com.synovex.maplibrary.ui.GhMsgActivity;

/**
 * 规划路线详情（库页面，本应用暂无要改的跳转）
 */
public class MyGhMsgActivity extends GhMsgActivity {
}

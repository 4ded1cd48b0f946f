package com.synovex.alocus.ui;

import com.synovex.maplibrary.ui.AddTravelActivity;

/**
 * 新轨迹的名称和描述（保存后去轨迹详情，等详情页面进入构建再接 jumpToMsg）
 */
public class MyAddTravelActivity extends AddTravelActivity {
}

/*
 * Opens the system screen that lists battery-optimization settings.
 */
package com.synovex.maplibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 引导用户把应用加入电池优化白名单，以便后台持续定位
 */
public class JoinTheWhiteListUtils {
    public static void joinTheWhiteList(Context context) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // Needed when the context is not an Activity, such as an application or service context;
        // without it startActivity throws there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

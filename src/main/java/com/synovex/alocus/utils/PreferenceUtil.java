/*
 * Stores three string flags in one private SharedPreferences file through a lazily created
 * singleton built on the application context. Each flag has a setter, a getter that returns an
 * empty string when the key is absent, and a clear method. All writes go through one shared editor
 * and apply, which updates memory at once and writes to disk in the background.
 */
package com.synovex.alocus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bj.baselibrary.base.BaseApplication;

public class PreferenceUtil {

    public static final String PREFERENCE_NAME = "oldstreet_pre";
    private static SharedPreferences mSharedPreferences;
    private static PreferenceUtil mPreferenceUtils;
    /**
     * The editor is kept for the life of the process and reused by every setter and clear method,
     * and each call applies its single change immediately.
     */
    private static SharedPreferences.Editor editor;

    private PreferenceUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();

    }

    public static PreferenceUtil getInstance() {
        // The instance is created on the first call, and later calls return the same instance
        // together with its static preferences and editor.
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferenceUtil(BaseApplication.getInstance().getApplicationContext());
        }
        return mPreferenceUtils;
    }

    /**
     * 忽略版本号
     *
     * @param value
     */
    public void setIgnoreVersion(String value) {
        editor.putString("ignore_version", value).apply();
    }

    public String getIgnoreVersion() {
        return mSharedPreferences.getString("ignore_version", "");
    }

    public void clearIgnoreVersion() {
        editor.remove("ignore_version").apply();
    }

    /**
     * 退出登录标识
     *
     * @param value
     */
    public void setQuitUserId(String value) {
        editor.putString("quit_userId", value).apply();
    }

    public String getQuitUserId() {
        return mSharedPreferences.getString("quit_userId", "");
    }

    public void clearQuitUserId() {
        editor.remove("quit_userId").apply();
    }

    /**
     * 登录标识
     *
     * @param value
     */
    public void setLoginUserId(String value) {
        editor.putString("login_userId", value).apply();
    }

    public String getLoginUserId() {
        return mSharedPreferences.getString("login_userId", "");
    }

    public void clearLoginUserId() {
        editor.remove("login_userId").apply();
    }

}

/*
 * Holds the application instance and the gateway URL, which request code reads statically.
 * getInstance, getACache and StorageUtil all need onCreate to have run.
 */
package com.bj.baselibrary.base;

import android.app.Application;

import com.bj.baselibrary.utils.ACache;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    // 网关地址，由 App 在 onCreate 里设置
    private static String httpUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * ACache.get reads the cache directory from instance, so this must not be called before
     * onCreate.
     */
    public static ACache getACache() {
        return ACache.get(instance);
    }

    /**
     * ACache 中保存登录 session 的 key
     */
    public static String getTokenTag() {
        return "locus_token_id";
    }

    /**
     * ACache 中保存用户 id 的 key（本地草稿按用户区分）
     */
    public static String getUserId_2() {
        return "locus_user_id";
    }

    /**
     * This is null until setHttpUrl runs.
     */
    public static String getHttpUrl() {
        return httpUrl;
    }

    public static void setHttpUrl(String url) {
        httpUrl = url;
    }
}

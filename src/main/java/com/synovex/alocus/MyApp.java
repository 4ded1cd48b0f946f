/*
 * Runs once at start: sets the gateway URL, sets up the login module and the chat library, and
 * exposes itself and the shared cache statically.
 */
package com.synovex.alocus;

import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.utils.ACache;
import com.selromex.logon.utils.Logon;
import com.synovex.alocus.rongyun.RongIMManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.WebUrlMessage;

public class MyApp extends BaseApplication {
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already works for anything called later in onCreate.
        instance = this;
        // 网关地址：资源 gateway_url，系统属性 gateway.url 可覆盖（测试、启动器）
        setHttpUrl(System.getProperty("gateway.url", getString(R.string.gateway_url)));
        // 登录模块：同一网关，密码MD5后上传
        Logon.initialize(this, getHttpUrl(), getString(R.string.logon_agreement_url), getString(R.string.logon_agreement), true);
        // 聊天：短视频和链接两种自定义消息；用户、群的资料向网关取（RongIMManager 取到后刷新缓存）
        RongIM.init(this);
        RongIM.registerMessageType(SnapVideoMessage.class);
        RongIM.registerMessageType(WebUrlMessage.class);
        // Both providers return null at once and hand the id to RongIMManager for the actual
        // lookup.
        RongIM.setUserInfoProvider(userId -> {
            RongIMManager.getInstance().setCurrentUserInfo(userId);
            return null;
        }, true);
        RongIM.setGroupInfoProvider(groupId -> {
            RongIMManager.getInstance().setCurrentGroupInfo(groupId);
            return null;
        }, true);
    }

    /**
     * Null until onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Only forwards to BaseApplication, so both getACache methods return the same cache.
     */
    public static ACache getACache() {
        return BaseApplication.getACache();
    }
}

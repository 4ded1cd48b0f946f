/*
 * Keeps the login module's settings in static fields and reads the logged-in user from the local
 * database. initialize must run first, since it fills the settings and creates the database that
 * getUser queries. Login state is not cached: every getUserId, getUserToken or isLogin call
 * queries the table again.
 */
package com.selromex.logon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bj.baselibrary.utils.LiteOrmDBUtil;
import com.selromex.logon.data.UserData;

import java.util.List;

/**
 * 登录模块入口：在Application中调用 Logon.initialize()
 */
public class Logon {

    private static String baseUrl;
    private static String agreementUrl;
    private static String agreementString;
    private static boolean md5;

    /**
     * @param baseUrl         网关地址
     * @param agreementUrl    用户协议地址
     * @param agreementString 用户协议标题
     * @param isMD5           密码是否MD5加密后上传
     */
    public static void initialize(Context context, String baseUrl, String agreementUrl, String agreementString, boolean isMD5) {
        Logon.baseUrl = baseUrl;
        Logon.agreementUrl = agreementUrl;
        Logon.agreementString = agreementString;
        Logon.md5 = isMD5;
        // Passing an Activity is fine, because only its application context reaches the database.
        LiteOrmDBUtil.createCascadeDB(context.getApplicationContext());
    }

    public static boolean isInit() {
        // An empty or null baseUrl counts as not initialized, even after initialize ran.
        return !TextUtils.isEmpty(baseUrl);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getAgreementUrl() {
        return agreementUrl;
    }

    public static String getAgreementString() {
        return agreementString;
    }

    public static boolean isMD5() {
        return md5;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public static String getUserId() {
        UserData user = getUser();
        return user == null ? null : user.getUserId();
    }

    public static String getUserToken() {
        UserData user = getUser();
        return user == null ? null : user.getUserToken();
    }

    //登录时保存的用户
    private static UserData getUser() {
        List<UserData> list = LiteOrmDBUtil.getQueryAll(UserData.class);
        // A null or empty result gives null, and then both getUserId and getUserToken return null.
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}

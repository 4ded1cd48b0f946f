/*
 * Holds the logged-in user's id and token. Logon reads only the first stored row, and an empty
 * token there counts as logged out.
 */
package com.selromex.logon.data;

/**
 * 登录用户（LiteOrmDBUtil 保存），Logon.getUserId()/getUserToken() 读取
 */
public class UserData {

    private String userId;
    private String userToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}

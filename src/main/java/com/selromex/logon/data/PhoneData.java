/*
 * A plain record of one phone number and one password, with getters and setters. Both fields stay
 * null until set.
 */
package com.selromex.logon.data;

/**
 * 记住的登录手机号与密码（LiteOrmDBUtil 保存）
 */
public class PhoneData {

    private String phone;
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}

/*
 * One class serves both payloads: fill only the pair a payload needs and leave the other two
 * fields null.
 */
package com.selromex.logon.bean;

/**
 * 登录时上传的设备信息（clientinfo：device_name、timestamp），
 * 以及推送设备信息（outerdata：name、token）。Gson不输出为null的字段。
 */
public class InfoBean {

    public String device_name;
    public String timestamp;
    public String name;
    public String token;
}

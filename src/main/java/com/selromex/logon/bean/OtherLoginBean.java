/*
 * Pairs a Umeng SHARE_MEDIA platform with its string login details as one Serializable object.
 */
package com.selromex.logon.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

public class OtherLoginBean implements Serializable {

    public SHARE_MEDIA platform;
    public Map<String, String> login_info;

}

/*
 * Holds the user from the user answer as public fields. The class and both nested classes are
 * Serializable, so a whole instance, bound accounts included, can be written with Java
 * serialization.
 */
package com.selromex.logon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * chenggou.user.get 返回的用户：get_user_response.user
 */
public class UserBean implements Serializable {

    /**
     * user_id : 1001
     * nick : 用户1234
     * real_name : 用户1234
     * avatar : https://assets.example/avatar/default-150x150.png
     * mobile : 13800001234
     * oauth_info_list : {"oauth_info":[{"oauth2type":"weixin","oauthid":"<unionid>"}]}
     */

    public String user_id;
    public String nick;
    public String real_name;
    public String avatar;
    public String mobile;
    /**
     * An object wrapping the array, as in the sample, so the list sits one level down at
     * oauth_info.
     */
    public OauthInfoListBean oauth_info_list;

    public static class OauthInfoListBean implements Serializable {

        private List<OauthInfoBean> oauth_info;

        /**
         * The third-party accounts bound to the user; may be null.
         */
        public List<OauthInfoBean> getOauth_info() {
            return oauth_info;
        }

        public void setOauth_info(List<OauthInfoBean> oauth_info) {
            this.oauth_info = oauth_info;
        }
    }

    public static class OauthInfoBean implements Serializable {
        /**
         * Names the account's provider, such as weixin in the sample.
         */
        public String oauth2type;
        public String oauthid;
    }
}

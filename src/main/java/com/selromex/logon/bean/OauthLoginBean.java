/*
 * Maps an OAuth2 login reply: oauth2_login_response carries the user id, session token,
 * first-login flag, request id and server time in public fields, reached after a null check on
 * getOauth2_login_response().
 */
package com.selromex.logon.bean;

public class OauthLoginBean {


    /**
     * oauth2_login_response : {"user_id":18,"token":"<token>","first_login":true,"request_id":"7kil9urp2nf4","server_now_time":"1476603466504"}
     */

    private Oauth2LoginResponseBean oauth2_login_response;

    public Oauth2LoginResponseBean getOauth2_login_response() {
        return oauth2_login_response;
    }

    public void setOauth2_login_response(Oauth2LoginResponseBean oauth2_login_response) {
        this.oauth2_login_response = oauth2_login_response;
    }

    /**
     * user_id and first_login are primitives, so absent keys read 0 and false;
     * UserResponse.OauthLoginResponse binds the same user_id key as a String.
     */
    public static class Oauth2LoginResponseBean {
        /**
         * user_id : 18
         * token : <token>
         * first_login : true
         * request_id : 7kil9urp2nf4
         * server_now_time : 1476603466504
         */

        public int user_id;
        public String token;
        public boolean first_login;
        public String request_id;
        public String server_now_time;
    }
}

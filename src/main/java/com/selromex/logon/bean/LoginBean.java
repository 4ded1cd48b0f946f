/*
 * Maps a password login reply onto a bean that also inherits from ErrBean. The login_response key
 * fills LoginResponseBean with the session token, numeric user id, first-login flag, request id
 * and server time. Callers read them through getLogin_response() after checking it for null.
 */
package com.selromex.logon.bean;

public class LoginBean extends ErrBean{

    /**
     * login_response : {"token":"<token>","user_id":3015866,"first_login":false,"request_id":"1xzfls5u3xig3","server_now_time":"1466588676285"}
     */

    private LoginResponseBean login_response;

    public LoginResponseBean getLogin_response() {
        return login_response;
    }

    public void setLogin_response(LoginResponseBean login_response) {
        this.login_response = login_response;
    }

    public static class LoginResponseBean {
        /**
         * token : <token>
         * user_id : 3015866
         * first_login : false
         * request_id : 1xzfls5u3xig3
         * server_now_time : 1466588676285
         */

        private String token;
        /**
         * user_id is an int here, so an id such as 3015866 arrives as a number. Comparing it with
         * the String user_id of UserResponse.LoginResponseBean needs String.valueOf or
         * Integer.parseInt.
         */
        private int user_id;
        /**
         * Primitive, so an absent first_login key reads false.
         */
        private boolean first_login;
        private String request_id;
        private String server_now_time;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public boolean isFirst_login() {
            return first_login;
        }

        public void setFirst_login(boolean first_login) {
            this.first_login = first_login;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }
    }
}

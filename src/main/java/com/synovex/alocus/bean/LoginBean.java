/*
 * Extends ErrBean and wraps one LoginResponseBean holding the token, numeric user id, first-login
 * flag, request identifier and server time. Callers go through getLogin_response(), which is null
 * until set, and then read the inner fields.
 */
package com.synovex.alocus.bean;

import com.selromex.logon.bean.ErrBean;

public class LoginBean extends ErrBean {

    private LoginResponseBean login_response;

    public LoginResponseBean getLogin_response() {
        return login_response;
    }

    public void setLogin_response(LoginResponseBean login_response) {
        this.login_response = login_response;
    }

    /**
     * Inner payload. user_id is an int and first_login a boolean, so absent values read as 0 and
     * false rather than null; token, request_id and server_now_time stay null.
     */
    public static class LoginResponseBean {

        private String token;
        private int user_id;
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

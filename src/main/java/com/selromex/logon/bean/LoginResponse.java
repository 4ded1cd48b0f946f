/*
 * Maps a get-user reply: get_user_response wraps the user object as a UserBean, plus the request
 * id and server time as text.
 */
package com.selromex.logon.bean;

public class LoginResponse {

    public GetUserResponseBean get_user_response;

    public static class GetUserResponseBean {
        /**
         * request_id : wli69tke8mxd
         * server_now_time : 1474274814746
         */

        public UserBean user;
        public String request_id;
        public String server_now_time;
    }
}

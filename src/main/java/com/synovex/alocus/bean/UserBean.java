/*
 * Read-only shape of a user search answer. get_users_response holds total_item and a users
 * wrapper, whose user list holds each match's avatar, user_id, real_name and summary. There are no
 * setters, so nothing in this code fills the fields.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * 搜索用户（duoshu.users.search）的返回：get_users_response
 */
public class UserBean {
    private GetUsersResponseBean get_users_response;

    public GetUsersResponseBean getGet_users_response() {
        return get_users_response;
    }

    public static class GetUsersResponseBean {
        /**
         * total_item is a separate value and is not derived from the size of the user list.
         */
        private int total_item;
        private UsersBean users;

        public int getTotal_item() {
            return total_item;
        }

        public UsersBean getUsers() {
            return users;
        }
    }

    public static class UsersBean {
        private List<UserMsgBean> user;

        public List<UserMsgBean> getUser() {
            return user;
        }
    }

    public static class UserMsgBean {
        private String avatar;
        private String user_id;
        private String real_name;
        private String summary;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getSummary() {
            return summary;
        }
    }
}

/*
 * Maps the group-info answer as one nested class per JSON object, with field names equal to the
 * keys. Members sit at get_im_group_response.im_group.group_users.group_user, so each level can be
 * null and callers must check every step. The getters and setters only copy fields.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * 群信息（duoshu.im.rongcloud.group.get）：get_im_group_response.im_group
 */
public class ConversationGroupInfoBean {

    /**
     * Null when the body has no get_im_group_response key.
     */
    private GetImGroupResponseBean get_im_group_response;

    public GetImGroupResponseBean getGet_im_group_response() {
        return get_im_group_response;
    }

    public void setGet_im_group_response(GetImGroupResponseBean get_im_group_response) {
        this.get_im_group_response = get_im_group_response;
    }

    /**
     * Holds only im_group. This level exists because the answer nests the group under its response
     * key.
     */
    public static class GetImGroupResponseBean {
        /**
         * 不在群或群已解散时为空
         */
        private ImGroupBean im_group;

        public ImGroupBean getIm_group() {
            return im_group;
        }

        public void setIm_group(ImGroupBean im_group) {
            this.im_group = im_group;
        }

        /**
         * Ids are kept as strings, so compare them with equals rather than ==.
         */
        public static class ImGroupBean {
            private String group_id;
            private String group_name;
            /**
             * 结伴的 id
             */
            private String sg_id;
            /**
             * The group's own picture, separate from each member's avatar below.
             */
            private String avatar;
            /**
             * An object wrapping the list, not the list itself, so members are one level deeper.
             */
            private GroupUsersBean group_users;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getSg_id() {
                return sg_id;
            }

            public void setSg_id(String sg_id) {
                this.sg_id = sg_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public GroupUsersBean getGroup_users() {
                return group_users;
            }

            public void setGroup_users(GroupUsersBean group_users) {
                this.group_users = group_users;
            }

            public static class GroupUsersBean {
                private List<GroupUserBean> group_user;

                /**
                 * Null when the key is missing, which callers can tell apart from an empty list.
                 */
                public List<GroupUserBean> getGroup_user() {
                    return group_user;
                }

                public void setGroup_user(List<GroupUserBean> group_user) {
                    this.group_user = group_user;
                }

                /**
                 * One member, with id, real name and avatar, all strings and each possibly null.
                 */
                public static class GroupUserBean {
                    private String user_id;
                    private String real_name;
                    private String avatar;

                    public String getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(String user_id) {
                        this.user_id = user_id;
                    }

                    public String getReal_name() {
                        return real_name;
                    }

                    public void setReal_name(String real_name) {
                        this.real_name = real_name;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }
                }
            }
        }
    }
}

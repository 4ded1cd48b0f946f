/*
 * Serves as one catch-all target for the server's JSON replies. Each top-level key fills the field
 * whose name, or @SerializedName, matches it, and every other field stays null, 0 or false.
 * Callers read the field matching the call they made and must null-check it. Several fields nest
 * UserResponse itself, so one class describes a reply at more than one level. Java serialization
 * succeeds only while the fields whose types are not Serializable are null; otherwise writeObject
 * throws NotSerializableException.
 */
package com.selromex.logon.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserResponse implements Serializable {

    /**
     * item_cat : {"item_cat":[{"id":40,"name":"内科","next_level_count":1,"parent_id":0,"sort":1,"state":1},{"id":41,"name":"外科","next_level_count":1,"parent_id":0,"sort":1,"state":1},{"id":42,"name":"妇产科","next_level_count":0,"parent_id":0,"sort":1,"state":1},{"id":43,"name":"儿科","next_level_count":0,"parent_id":0,"sort":1,"state":1},{"id":44,"name":"眼耳鼻喉科(五官科)","next_level_count":0,"parent_id":0,"sort":1,"state":1},{"id":45,"name":"皮肤科(性病科)","next_level_count":0,"parent_id":0,"sort":1,"state":1},{"id":46,"name":"男科","next_level_count":0,"parent_id":0,"sort":1,"state":1},{"id":47,"name":"性科学","next_level_count":0,"parent_id":0,"sort":1,"state":1}]}
     * request_id : 2z2mb7sjy4op
     */

    public getItemCat get_item_cats_response;

    /**
     * The list can sit directly in item_cat or one level down through item_cats, which reuses this
     * class. A reader may therefore need to check both get_item_cats_response.item_cat and
     * get_item_cats_response.item_cats.item_cat.
     */
    public static class getItemCat implements Serializable {
        /**
         * Raw ArrayList, so under Gson's default handling each category object arrives as a map
         * keyed by field name. Numbers such as id 40 come back as Double 40.0 and need a cast and
         * intValue().
         */
        public ArrayList item_cat;
        public getItemCat item_cats;
    }


    /**
     * add_common_reply_response : {"common_reply_result":"111","request_id":"4wsh103szks4","server_now_time":"1469678193365"}
     */

    private AddCommonReplyResponseBean add_common_reply_response;

    public AddCommonReplyResponseBean getAdd_common_reply_response() {
        return add_common_reply_response;
    }

    public void setAdd_common_reply_response(AddCommonReplyResponseBean add_common_reply_response) {
        this.add_common_reply_response = add_common_reply_response;
    }

    public static class AddCommonReplyResponseBean {
        /**
         * common_reply_result : 111
         * request_id : 4wsh103szks4
         * server_now_time : 1469678193365
         */

        private int common_reply_result;
        /**
         * The JSON key stays request_id and only the Java field is named request_idX. Renaming the
         * field keeps the binding, but removing the annotation would leave it unfilled.
         */
        @SerializedName("request_id")
        private String request_idX;
        private String server_now_time;

        /**
         * The sample's quoted "111" reads into this int as 111, while non-numeric text makes
         * Gson's parse fail and a missing key leaves 0.
         */
        public int getCommon_reply_result() {
            return common_reply_result;
        }

        public void setCommon_reply_result(int common_reply_result) {
            this.common_reply_result = common_reply_result;
        }

        public String getRequest_idX() {
            return request_idX;
        }

        public void setRequest_idX(String request_idX) {
            this.request_idX = request_idX;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }
    }


    private GetOfficialServiceInfoResponseBean get_official_service_info_response;

    public GetOfficialServiceInfoResponseBean getGet_official_service_info_response() {
        return get_official_service_info_response;
    }

    public void setGet_official_service_info_response(GetOfficialServiceInfoResponseBean get_official_service_info_response) {
        this.get_official_service_info_response = get_official_service_info_response;
    }

    public static class GetOfficialServiceInfoResponseBean {

        private OfficialServiceInfoBean official_service_info;
        @SerializedName("request_id")
        private String request_idX;

        public OfficialServiceInfoBean getOfficial_service_info() {
            return official_service_info;
        }

        public void setOfficial_service_info(OfficialServiceInfoBean official_service_info) {
            this.official_service_info = official_service_info;
        }

        public String getRequest_idX() {
            return request_idX;
        }

        public void setRequest_idX(String request_idX) {
            this.request_idX = request_idX;
        }

        public static class OfficialServiceInfoBean {

            private int user_id;
            private String avatar;
            private String username;
            private String realname;
            private String sex;
            private String summary;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }


    /**
     * Binds the literal key get_the_latest_version_request, not a ..._response key, so a reply
     * under any other spelling leaves it null.
     */
    private GetTheLatestVersionRequestBean get_the_latest_version_request;

    public GetTheLatestVersionRequestBean getGet_the_latest_version_request() {
        return get_the_latest_version_request;
    }

    public void setGet_the_latest_version_request(GetTheLatestVersionRequestBean get_the_latest_version_request) {
        this.get_the_latest_version_request = get_the_latest_version_request;
    }

    public static class GetTheLatestVersionRequestBean {

        private VersionBean version;
        @SerializedName("request_id")
        private String request_idX;
        private String server_now_time;

        public String getRequest_idX() {
            return request_idX;
        }

        public void setRequest_idX(String request_idX) {
            this.request_idX = request_idX;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        public static class VersionBean {

            private String url;
            private String create_time;
            /**
             * Version text is kept as sent. String.compareTo orders "1.10" before "1.9", so
             * ordering versions takes numeric parsing of each segment.
             */
            private String version;
            /**
             * Primitive, so a reply without is_enforce_update reads false.
             */
            private boolean is_enforce_update;
            private String note;
            private int id;
            private int sys_id;
            private String type;
            private String title;
            private String update_time;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public boolean isIs_enforce_update() {
                return is_enforce_update;
            }

            public void setIs_enforce_update(boolean is_enforce_update) {
                this.is_enforce_update = is_enforce_update;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSys_id() {
                return sys_id;
            }

            public void setSys_id(int sys_id) {
                this.sys_id = sys_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }

    /**
     * userResponse binds only the camel-case key userResponse, while user_response binds the
     * snake-case key. Both reuse this class, so their content is read through the same fields one
     * level down.
     */
    public UserResponse userResponse;

    public UserResponse user_response;

    /**
     * Maps get_user_response straight onto UserInfoBean, unlike LoginResponse, which wraps the
     * same key in GetUserResponseBean. A nested user object then lands in get_user_response.user.
     */
    public UserInfoBean get_user_response;

    public UserInfoBean user;

    public LoginResponseBean login_response;

    public static class LoginResponseBean implements Serializable {
        public boolean first_login;
        public String msg;
        public String token;
        public String user_id;
    }

    /**
     * Holds only a top-level request_id. Nested response classes keep their own copy, so this
     * stays null when the id sits inside a nested object.
     */
    public String request_id;

    /**
     * Typed Object so that either a quoted or an unquoted value binds. Under Gson a number such as
     * 600001 arrives as Double 600001.0 and a quoted one as a String, so check the type before
     * comparing.
     */
    public Object code;
    public Object msg;
    public Object sub_code;
    public Object sub_msg;

    public ErrorResponseBean error_response;

    public CityResponse get_cities_response;

    public StringResultResponseBean string_result_response;

    /**
     * Maps only string_result, so the request_id and server_now_time shown in the sample are not
     * kept.
     */
    public static class StringResultResponseBean implements Serializable {
        /**
         * string_result : 133,119
         * request_id : fmx0aebe00q5
         * server_now_time : 1468903829958
         */

        public String string_result;
    }

    public NumberResultResponse number_result_response;

    /**
     * number_result is kept as a String, so a caller parses it, e.g. with Integer.parseInt, and
     * handles NumberFormatException for non-numeric text.
     */
    public static class NumberResultResponse implements Serializable {
        public String number_result;
    }

    public BoolResultResponse bool_result_response;

    public ModifyAvatarResponseBean modify_avatar_response;

    public static class ModifyAvatarResponseBean {

        /**
         * bool_result : true
         * request_id : n4s08uqli6gw
         * server_now_time : 1484712351188
         */

        public String bool_result;
        public String url;
        @SerializedName("request_id")
        public String request_idX;
        public String server_now_time;
    }

    /**
     * bool_result is a String here, unlike the primitive in BoolResultBean. The result is tested
     * as text, e.g. "true".equals(bool_result), and a missing key gives null rather than false.
     */
    public static class BoolResultResponse implements Serializable {
        public String bool_result;
    }

    /**
     * is_send : 0
     * is_attention : 0
     * notice_result : null
     */

    public int is_send;
    /**
     * is_send and is_attention are ints read from the top level, so an absent key reads 0, the
     * same as the sample's explicit 0.
     */
    public int is_attention;
    /**
     * Typed Object, so its runtime type follows whatever JSON value arrives, and a JSON null
     * leaves it null.
     */
    public Object notice_result;

    public UserAuthResponseBean user_auth_response;


    /**
     * add_chat_topic_like_response : {"chat_topic_like_result":true,"request_id":"a4ddkqc6wlee","server_now_time":"1468904160000"}
     */

    public AddLikeResponseBean add_chat_topic_like_response;


    public GetImGroupResponseBean get_im_group_response;

    /**
     * This class and its nested classes are inner, not static. Building one in code needs
     * outer.new, and each instance holds a hidden reference to its enclosing object, which Java
     * serialization follows when that reference is set.
     */
    public class GetImGroupResponseBean implements Serializable {

        public ImGroupBean im_group;
        public String request_id;
        public Object code;
        public Object msg;
        public String sub_code;
        public Object sub_msg;
        public Object notice_result;

        public class ImGroupBean implements Serializable {

            public String group_id;
            public String group_name;
            public String sg_id;
            public String group_pic;
            public String avatar;
            public GroupUsersBean group_users;

            public class GroupUsersBean implements Serializable {
                public List<GroupUsersListBean> group_user;

                public class GroupUsersListBean implements Serializable {

                    /**
                     * Keys are matched case-sensitively, so the capitalized Id, GroupId and
                     * User_Id bind only when the reply spells them the same way.
                     */
                    public String Id;
                    public String GroupId;
                    public String User_Id;
                    public String user_phone;
                    public String user_sex;
                    public String user_realname;
                    public String user_pic;
                }
            }
        }
    }

    public GetAccessTokenResponseBean get_access_token_response;

    public static class GetAccessTokenResponseBean {
        /**
         * server_now_time : 1472523516704
         * user_token : <user_token>
         * request_id : 1gmvifeba786
         */

        public String server_now_time;
        public String user_token;
        public String request_id;
    }


    /**
     * oauth2_login_response : {"user_id":18,"token":"<token>","first_login":true,"request_id":"7kil9urp2nf4","server_now_time":"1476603466504"}
     */
    public OauthLoginResponse oauth2_login_response;

    /**
     * Maps only user_id, token and first_login, so the sample's request_id and server_now_time are
     * not kept. user_id is a String here but an int in OauthLoginBean.
     */
    public static class OauthLoginResponse {
        /**
         * user_id : 18
         * token : <token>
         * first_login : true
         */

        public String user_id;
        public String token;
        public boolean first_login;
    }

    public static class UserAuthResponseBean implements Serializable {

        public String userid;
        public String username;
        public String other_user_logged_in;
        public LoginRecordBean login_record;
        public String request_id;

        /**
         * The sample's empty device_id and client_info bind as empty strings, not null, so an
         * isEmpty check is needed alongside the null check.
         */
        public static class LoginRecordBean implements Serializable {
            /**
             * device_id :
             * client_info :
             * login_time : 20170216192959
             * login_type : 1
             */

            public String device_id;
            public String client_info;
            public String login_time;
            public String login_type;
        }
    }

    /**
     * chat_topic_like_result is primitive, so a reply without that key reads false, the same as an
     * explicit false.
     */
    public static class AddLikeResponseBean implements Serializable {
        /**
         * chat_topic_like_result : true
         * request_id : a4ddkqc6wlee
         * server_now_time : 1468904160000
         */

        public boolean chat_topic_like_result;
        public String request_id;
        public String server_now_time;
    }

    public GetTokenResponseBean get_token_response;

    public static class GetTokenResponseBean {
        public String token;
    }

    public UserWelfaresBean user_welfares;

    /**
     * Works with user_welfares. A reply shaped
     * {"get_user_welfare_response":{"user_welfares":{"user_welfare":[...]}}} fills this nested
     * UserResponse, whose own user_welfares holds the list. The full path is
     * get_user_welfare_response.user_welfares.user_welfare.
     */
    public UserResponse get_user_welfare_response;

    public static class UserWelfaresBean {
        /**
         * user_welfare : [{"key":"has_prepaid_card_forbid","value":0},{"key":"has_am_user_forbid","value":1},{"key":"has_super_user","value":0},{"key":"has_set_cash_pas","value":0}]
         */

        public List<UserWelfareBean> user_welfare;

        /**
         * Each flag is a key/value pair, e.g. key has_am_user_forbid with value 1. Finding one
         * flag takes a scan of the list by key, and a flag missing from the list has no entry
         * rather than a 0.
         */
        public static class UserWelfareBean {
            /**
             * key : has_prepaid_card_forbid
             * value : 0
             */

            public String key;
            public int value;
        }
    }

    public GetBandBanksResponseBean get_band_banks_response;

    /**
     * Reached as get_band_banks_response.banks.bank. Both banks and the list are null when the
     * reply omits them, so each needs a null check.
     */
    public static class GetBandBanksResponseBean implements Serializable {

        public BanksBean banks;
        public String request_id;

        public static class BanksBean implements Serializable {
            public List<BankBean> bank;

            public static class BankBean implements Serializable {

                public String bank_name;
                /**
                 * Account, card and phone numbers are Strings, which keeps leading zeros and long
                 * digit runs that an int or long would drop or overflow.
                 */
                public String bank_account;
                public String phone;
                public String real_name;
                public String id_card;
                public String create_time;
                public String account_name;
                public String id;
            }
        }
    }
}

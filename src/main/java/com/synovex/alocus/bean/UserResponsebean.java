/*
 * Serves as one container for many different server replies. Each reply kind has its own field,
 * named after its reply key and typed as a small nested bean, so a caller reads whichever field
 * the current call fills while the others stay null or 0. The first four reply types use private
 * fields with accessors; the later ones are public fields read and written directly. Several
 * nested types bind the JSON key request_id to a Java field named request_idX through Gson's
 * @SerializedName. Java code uses the X name, while the wire key stays request_id.
 */
package com.synovex.alocus.bean;

import com.google.gson.annotations.SerializedName;
import com.selromex.logon.bean.CityResponse;
import com.selromex.logon.bean.UserInfoBean;
import com.selromex.logon.bean.UserResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, but Java serialization of an instance succeeds only while every
 * non-null field holds a Serializable object. UploadImageResponseBean, for one, does not implement
 * it.
 */
public class UserResponsebean implements Serializable {

    /**
     * Filled for an image upload reply. file_id stays 0 and file_url stays null when those keys
     * are absent.
     */
    private UploadImageResponseBean upload_image_response;

    public UploadImageResponseBean getUpload_image_response() {
        return upload_image_response;
    }

    public void setUpload_image_response(UploadImageResponseBean upload_image_response) {
        this.upload_image_response = upload_image_response;
    }

    public static class UploadImageResponseBean {
        private int file_id;
        private String file_url;
        /**
         * Gson reads and writes this field under the key request_id; the X suffix appears only on
         * the Java side.
         */
        @SerializedName("request_id")
        private String request_idX;
        private String server_now_time;

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        /**
         * The accessor keeps the X name, so callers use getRequest_idX even though the JSON key is
         * request_id.
         */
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

    private AddCommonReplyResponseBean add_common_reply_response;

    public AddCommonReplyResponseBean getAdd_common_reply_response() {
        return add_common_reply_response;
    }

    public void setAdd_common_reply_response(AddCommonReplyResponseBean add_common_reply_response) {
        this.add_common_reply_response = add_common_reply_response;
    }

    /**
     * Reply to adding a common reply. common_reply_result is a bare int that this type does not
     * interpret.
     */
    public static class AddCommonReplyResponseBean {

        private int common_reply_result;
        @SerializedName("request_id")
        private String request_idX;
        private String server_now_time;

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

    /**
     * Unlike the other reply types with accessors here, this one has no server_now_time field.
     */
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

        /**
         * Public profile of an official service account: user_id is an int and every other field
         * is a String.
         */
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
     * Version reply read like the other reply fields, holding one VersionBean plus the request id
     * and server time.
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

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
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

        public static class VersionBean {

            private String create_time;
            private int id;
            /**
             * Stays false when the key is missing from the reply.
             */
            private boolean is_enforce_update;
            private String note;
            private int sys_id;
            private String title;
            private String type;
            private String update_time;
            private String url;
            /**
             * The version is a String, so a plain string comparison would order 1.10 before 1.9,
             * because '1' sorts before '9' at the third character.
             */
            private String version;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getSys_id() {
                return sys_id;
            }

            public void setSys_id(int sys_id) {
                this.sys_id = sys_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }

    /**
     * From here on, fields are public and accessed directly, with no getters or setters.
     */
    public CityResponse get_cities_response;

    /**
     * Typed as the getItemCat class declared further down in this file.
     */
    public getItemCat get_item_cats_response;

    /**
     * is_send and is_attention are bare ints defaulting to 0. Nothing narrows them to the values 0
     * and 1.
     */
    public int is_send;
    /**
     * Its type is an inner, non-static class, so Java code that creates one needs an enclosing
     * instance, as in outer.new GetImGroupResponseBean().
     */
    public GetImGroupResponseBean get_im_group_response;

    public class GetImGroupResponseBean implements Serializable {

        /**
         * code, notice_result, sub_msg and msg are declared as Object, so Gson fills them with
         * whatever JSON type arrives: a String, a Double for numbers, a Boolean, a map or a list.
         * Readers must check the runtime type.
         */
        public Object code;
        public Object notice_result;
        /**
         * sub_code is a String here, while the outer class declares its own sub_code as Object.
         */
        public String sub_code;
        public Object sub_msg;
        public Object msg;
        public ImGroupBean im_group;
        public String request_id;

        /**
         * Also an inner class, so each instance holds a reference to its enclosing
         * GetImGroupResponseBean.
         */
        public class ImGroupBean implements Serializable {
            public String avatar;
            public String group_id;
            public String group_name;
            public String group_pic;
            public String sg_id;
            public GroupUsersBean group_users;

            public class GroupUsersBean implements Serializable {
                /**
                 * The member list can be null or empty, and nothing here rejects a member that
                 * appears twice.
                 */
                public List<GroupUsersListBean> group_user;

                public class GroupUsersListBean implements Serializable {
                    /**
                     * Member field names mix capitalised forms (GroupId, Id, User_Id) with
                     * snake_case ones. Under Gson's default naming policy, each binds only to a
                     * JSON key with exactly the same spelling.
                     */
                    public String GroupId;
                    public String Id;
                    public String User_Id;
                    public String user_phone;
                    public String user_pic;
                    public String user_realname;
                    public String user_sex;
                }
            }

        }

    }

    public int is_attention;
    /**
     * Holds a UserInfoBean, the same type as get_user_response at the end of the class.
     */
    public UserInfoBean user;

    public AddLikeResponseBean add_chat_topic_like_response;

    /**
     * The top-level status fields code, notice_result, sub_code, sub_msg and msg are Object, so
     * their runtime type follows the incoming JSON. Only request_id is fixed to String.
     */
    public Object code;
    public Object notice_result;
    public Object sub_code;
    public Object sub_msg;
    public Object msg;
    public String request_id;
    public GetAccessTokenResponseBean get_access_token_response;
    public GetTokenResponseBean get_token_response;

    public BoolResultResponse bool_result_response;

    public UserWelfaresBean user_welfares;

    /**
     * Three fields share the UserResponse type under different keys. userResponse is camel case,
     * so under the default naming it binds to the key userResponse, not user_response.
     */
    public UserResponse userResponse;
    public UserResponse user_response;
    public UserResponse get_user_welfare_response;

    /**
     * number_result is a String, so callers must parse it before doing arithmetic.
     * Integer.parseInt accepts 12 but throws NumberFormatException on 1.5.
     */
    public NumberResultResponse number_result_response;

    public StringResultResponseBean string_result_response;

    public LoginResponseBean login_response;

    public ModifyAvatarResponseBean modify_avatar_response;

    public OauthLoginResponse oauth2_login_response;

    public UserAuthResponseBean user_auth_response;

    /**
     * Has the same fields as LoginResponseBean except msg, but does not implement Serializable.
     */
    public static class OauthLoginResponse {
        public boolean first_login;
        public String token;
        public String user_id;
    }

    /**
     * bool_result is a String rather than a boolean, so callers must compare or parse the text
     * instead of reading a flag.
     */
    public static class ModifyAvatarResponseBean {
        public String bool_result;
        @SerializedName("request_id")
        public String request_idX;
        public String server_now_time;
        public String url;
    }

    public static class LoginResponseBean implements Serializable {
        public boolean first_login;
        public String msg;
        public String token;
        public String user_id;
    }

    /**
     * Recursive shape: item_cats is itself a getItemCat, so categories can nest to any depth.
     * item_cat is a raw ArrayList, so Gson fills it with untyped values, such as maps for JSON
     * objects.
     */
    public static class getItemCat implements Serializable {
        public getItemCat item_cats;
        public ArrayList item_cat;
    }

    public static class StringResultResponseBean implements Serializable {
        public String string_result;
    }

    /**
     * user_token is kept as a plain String next to request_id and server_now_time.
     */
    public static class GetAccessTokenResponseBean {
        public String request_id;
        public String server_now_time;
        public String user_token;
    }

    public static class AddLikeResponseBean implements Serializable {
        public boolean chat_topic_like_result;
        public String request_id;
        public String server_now_time;
    }

    /**
     * Each welfare entry is a key with an int value. Nothing here merges entries, so duplicate
     * keys remain separate items in the list.
     */
    public static class UserWelfaresBean {
        public List<UserWelfareBean> user_welfare;

        public static class UserWelfareBean {
            public String key;
            public int value;
        }
    }

    public static class GetTokenResponseBean {
        public String token;
    }

    public static class BoolResultResponse implements Serializable {
        public String bool_result;
    }

    public static class NumberResultResponse implements Serializable {
        public String number_result;
    }

    /**
     * Bank card list reply. Every BankBean field is a String, including id and phone.
     */
    public GetBandBanksResponseBean get_band_banks_response;

    public static class GetBandBanksResponseBean implements Serializable {

        public BanksBean banks;
        public String request_id;

        public static class BanksBean implements Serializable {

            public List<BankBean> bank;

            public static class BankBean implements Serializable {
                public String create_time;
                public String bank_name;
                public String id_card;
                public String real_name;
                public String bank_account;
                public String phone;
                public String id;
                public String account_name;
            }
        }
    }

    /**
     * login_record describes one login, and other_user_logged_in is a String, not a boolean.
     */
    public static class UserAuthResponseBean implements Serializable {

        public LoginRecordBean login_record;
        public String other_user_logged_in;
        public String request_id;
        public String userid;
        public String username;

        public static class LoginRecordBean implements Serializable {

            public String client_info;
            public String device_id;
            public String device_name;
            public String login_time;
            public String login_type;
        }
    }

    /**
     * Typed as UserInfoBean, so the get_user_response key maps to that class here rather than to
     * UserMsgBean's GetUserResponseBean.
     */
    public UserInfoBean get_user_response;
}

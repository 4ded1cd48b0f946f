/*
 * Holds the answer to a get-user call as a tree of mutable objects. The outer wrapper keeps one
 * get_user_response, which holds a request id, a server time string and one user. That user owns
 * small nested objects for buyer credit, owned suppliers, external login records, follow counts
 * and tags. Every type here only stores and returns values through paired getters and setters,
 * with no validation, conversion or state shared between instances. A caller reads down the chain,
 * as in getGet_user_response().getUser().getFollow_summary().getFollow_me_count(), and any object
 * level can be null if it was never set.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * Root of the tree: a new instance has get_user_response null, so callers must check it before
 * walking down to the user.
 */
public class UserMsgBean {

    /**
     * Only field of the wrapper. Its accessors put get and set in front of the underscored name,
     * so JavaBeans introspection turns getGet_user_response back into the property name
     * get_user_response, matching the field.
     */
    private GetUserResponseBean get_user_response;

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * wrapper.
     */
    public GetUserResponseBean getGet_user_response() {
        return get_user_response;
    }

    /**
     * Takes null without a check, which puts the wrapper back into its empty state.
     */
    public void setGet_user_response(GetUserResponseBean get_user_response) {
        this.get_user_response = get_user_response;
    }

    /**
     * Envelope for one user plus the request id and server time that come with it. It is static,
     * so it can be built without a UserMsgBean instance and attached later through
     * setGet_user_response.
     */
    public static class GetUserResponseBean {

        private UserBean user;
        /**
         * Plain String that nothing in this type parses or compares.
         */
        private String request_id;
        /**
         * Server time is kept as a String rather than a date type, so any ordering or time
         * arithmetic must parse it first.
         */
        private String server_now_time;

        /**
         * Null until setUser is called, even when request_id and server_now_time are present.
         */
        public UserBean getUser() {
            return user;
        }

        /**
         * Accepts null, which detaches the user from this envelope.
         */
        public void setUser(UserBean user) {
            this.user = user;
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

        /**
         * Profile of one account. Its primitive fields start at Java defaults (0, 0.0, false)
         * rather than null, so a shop_id of 0 or an is_supplier of false cannot be told apart from
         * a value that was never set.
         */
        public static class UserBean {

            /**
             * The ids shop_id, company_id, pay_account_id and user_id are int, so no value above
             * 2147483647 can be held.
             */
            private int shop_id;
            private int company_id;
            private int authenticated_type;
            private int pay_account_id;
            /**
             * The identity card number is a String, so leading zeros are kept, which an int would
             * drop.
             */
            private String id_card;
            private int user_id;
            private String nick;
            /**
             * Free text: no set of allowed values is checked here.
             */
            private String sex;
            /**
             * Nested credit counters. This object reference is null until set, unlike the
             * primitive fields around it.
             */
            private BuyerCreditBean buyer_credit;
            /**
             * create_time and last_visit are unparsed strings, so comparing them as times needs
             * parsing first.
             */
            private String create_time;
            private String last_visit;
            private String register_type;
            /**
             * status and register_type are plain strings with no allowed values enforced by this
             * type.
             */
            private String status;
            /**
             * Like every boolean here, this is false until set, which looks the same as an
             * explicit false.
             */
            private boolean is_set_pay_password;
            private boolean is_set_password;
            private String avatar;
            private boolean is_shopkeeper;
            private boolean is_legal;
            private String mobile;
            /**
             * score is an int that defaults to 0 and has no range check, so negative values are
             * accepted.
             */
            private int score;
            /**
             * money and prepaid_card are doubles that default to 0.0.
             */
            private double money;
            private String real_name;
            private boolean is_manager;
            private int system_group;
            /**
             * Wrapper around a list of undeclared element type. Both this reference and the list
             * inside it can be null.
             */
            private OwnedSuppliersBean owned_suppliers;
            private boolean is_supplier;
            private double prepaid_card;
            private String address;
            private String summary;
            private String birthday;
            /**
             * External login records, nested two levels deep: OauthInfoListBean holds the list of
             * OauthInfoBean entries.
             */
            private OauthInfoListBean oauth_info_list;
            private boolean is_staff;
            private String authenticated_name;
            private String id_card_image;
            /**
             * authenticated_state takes any int without a check, and nothing here keeps it
             * consistent with authenticated_type or authenticated_time.
             */
            private int authenticated_state;
            private String authenticated_time;
            /**
             * fail_reason and feedback_time are plain strings stored next to the authentication
             * fields. No code here ties their values to authenticated_state.
             */
            private String fail_reason;
            private String feedback_time;
            private int user_type;
            /**
             * age accepts any int, including negative ones.
             */
            private int age;
            /**
             * height and weight are doubles with no unit or range enforced by this type.
             */
            private double height;
            private double weight;
            /**
             * Follower counts live in their own object, which stays null until set.
             */
            private FollowSummaryBean follow_summary;
            /**
             * user_tag : []
             */

            private UserTagsBean user_tags;

            /**
             * Returns the tag wrapper, whose inner list has no declared element type.
             */
            public UserTagsBean getUser_tags() {
                return user_tags;
            }

            public void setUser_tags(UserTagsBean user_tags) {
                this.user_tags = user_tags;
            }

            /**
             * Returns null until setFollow_summary runs, so reading a count straight through this
             * getter can throw NullPointerException.
             */
            public FollowSummaryBean getFollow_summary() {
                return follow_summary;
            }

            public void setFollow_summary(FollowSummaryBean follow_summary) {
                this.follow_summary = follow_summary;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public int getAuthenticated_type() {
                return authenticated_type;
            }

            public void setAuthenticated_type(int authenticated_type) {
                this.authenticated_type = authenticated_type;
            }

            public int getPay_account_id() {
                return pay_account_id;
            }

            public void setPay_account_id(int pay_account_id) {
                this.pay_account_id = pay_account_id;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            /**
             * user_id reads 0 for a user whose id was never set.
             */
            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public BuyerCreditBean getBuyer_credit() {
                return buyer_credit;
            }

            public void setBuyer_credit(BuyerCreditBean buyer_credit) {
                this.buyer_credit = buyer_credit;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getLast_visit() {
                return last_visit;
            }

            public void setLast_visit(String last_visit) {
                this.last_visit = last_visit;
            }

            public String getRegister_type() {
                return register_type;
            }

            public void setRegister_type(String register_type) {
                this.register_type = register_type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Boolean getter with the JavaBeans is-prefix: introspection derives the property name
             * is_set_pay_password from isIs_set_pay_password, matching the field.
             */
            public boolean isIs_set_pay_password() {
                return is_set_pay_password;
            }

            public void setIs_set_pay_password(boolean is_set_pay_password) {
                this.is_set_pay_password = is_set_pay_password;
            }

            public boolean isIs_set_password() {
                return is_set_password;
            }

            public void setIs_set_password(boolean is_set_password) {
                this.is_set_password = is_set_password;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * The same is-prefix pattern applies, so the derived property name is is_shopkeeper.
             */
            public boolean isIs_shopkeeper() {
                return is_shopkeeper;
            }

            public void setIs_shopkeeper(boolean is_shopkeeper) {
                this.is_shopkeeper = is_shopkeeper;
            }

            public boolean isIs_legal() {
                return is_legal;
            }

            public void setIs_legal(boolean is_legal) {
                this.is_legal = is_legal;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * Returns the stored double unchanged, with no rounding or currency handling here.
             */
            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public boolean isIs_manager() {
                return is_manager;
            }

            public void setIs_manager(boolean is_manager) {
                this.is_manager = is_manager;
            }

            public int getSystem_group() {
                return system_group;
            }

            public void setSystem_group(int system_group) {
                this.system_group = system_group;
            }

            /**
             * May return null; callers then need a second null check on getOwned_supplier.
             */
            public OwnedSuppliersBean getOwned_suppliers() {
                return owned_suppliers;
            }

            public void setOwned_suppliers(OwnedSuppliersBean owned_suppliers) {
                this.owned_suppliers = owned_suppliers;
            }

            public boolean isIs_supplier() {
                return is_supplier;
            }

            public void setIs_supplier(boolean is_supplier) {
                this.is_supplier = is_supplier;
            }

            public double getPrepaid_card() {
                return prepaid_card;
            }

            public void setPrepaid_card(double prepaid_card) {
                this.prepaid_card = prepaid_card;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            /**
             * Either this wrapper or its inner list can be null, and the list can be empty, so
             * readers should check each level.
             */
            public OauthInfoListBean getOauth_info_list() {
                return oauth_info_list;
            }

            public void setOauth_info_list(OauthInfoListBean oauth_info_list) {
                this.oauth_info_list = oauth_info_list;
            }

            public boolean isIs_staff() {
                return is_staff;
            }

            public void setIs_staff(boolean is_staff) {
                this.is_staff = is_staff;
            }

            public String getAuthenticated_name() {
                return authenticated_name;
            }

            public void setAuthenticated_name(String authenticated_name) {
                this.authenticated_name = authenticated_name;
            }

            public String getId_card_image() {
                return id_card_image;
            }

            public void setId_card_image(String id_card_image) {
                this.id_card_image = id_card_image;
            }

            public int getAuthenticated_state() {
                return authenticated_state;
            }

            public void setAuthenticated_state(int authenticated_state) {
                this.authenticated_state = authenticated_state;
            }

            public String getAuthenticated_time() {
                return authenticated_time;
            }

            public void setAuthenticated_time(String authenticated_time) {
                this.authenticated_time = authenticated_time;
            }

            public String getFail_reason() {
                return fail_reason;
            }

            public void setFail_reason(String fail_reason) {
                this.fail_reason = fail_reason;
            }

            public String getFeedback_time() {
                return feedback_time;
            }

            public void setFeedback_time(String feedback_time) {
                this.feedback_time = feedback_time;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public double getHeight() {
                return height;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            /**
             * Buyer credit counters. Nothing keeps good_num at or below total_num, so a ratio such
             * as 8 good of 10 total (0.8) must be guarded against a total_num of 0.
             */
            public static class BuyerCreditBean {
                private int total_num;
                private int good_num;

                public int getTotal_num() {
                    return total_num;
                }

                public void setTotal_num(int total_num) {
                    this.total_num = total_num;
                }

                public int getGood_num() {
                    return good_num;
                }

                public void setGood_num(int good_num) {
                    this.good_num = good_num;
                }
            }

            /**
             * owned_supplier is a List<?>: elements can be read only as Object, and only null can
             * be added through this reference.
             */
            public static class OwnedSuppliersBean {
                private List<?> owned_supplier;

                /**
                 * Returns the live list, not a copy, so edits through it change this bean.
                 */
                public List<?> getOwned_supplier() {
                    return owned_supplier;
                }

                /**
                 * Stores the caller's list as it is, so later changes to that list show through
                 * the getter.
                 */
                public void setOwned_supplier(List<?> owned_supplier) {
                    this.owned_supplier = owned_supplier;
                }
            }

            /**
             * Exists only to hold the oauth_info list, so the records sit one level below this
             * object.
             */
            public static class OauthInfoListBean {
                private List<OauthInfoBean> oauth_info;

                public List<OauthInfoBean> getOauth_info() {
                    return oauth_info;
                }

                /**
                 * Takes null or an empty list without complaint; the two states remain distinct.
                 */
                public void setOauth_info(List<OauthInfoBean> oauth_info) {
                    this.oauth_info = oauth_info;
                }

                /**
                 * One external login record. Every field, including create_time, is an unparsed
                 * String.
                 */
                public static class OauthInfoBean {

                    private String auth_id;
                    private String auth_type;
                    private String create_time;
                    /**
                     * common_info is stored as an opaque string that this type does not interpret.
                     */
                    private String common_info;

                    public String getAuth_id() {
                        return auth_id;
                    }

                    public void setAuth_id(String auth_id) {
                        this.auth_id = auth_id;
                    }

                    public String getAuth_type() {
                        return auth_type;
                    }

                    public void setAuth_type(String auth_type) {
                        this.auth_type = auth_type;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public String getCommon_info() {
                        return common_info;
                    }

                    public void setCommon_info(String common_info) {
                        this.common_info = common_info;
                    }
                }
            }

            /**
             * Two follower counts, both int defaulting to 0, with nothing preventing negative
             * values.
             */
            public static class FollowSummaryBean {
                private int follow_me_count;
                private int follow_other_count;

                public int getFollow_me_count() {
                    return follow_me_count;
                }

                public void setFollow_me_count(int follow_me_count) {
                    this.follow_me_count = follow_me_count;
                }

                public int getFollow_other_count() {
                    return follow_other_count;
                }

                public void setFollow_other_count(int follow_other_count) {
                    this.follow_other_count = follow_other_count;
                }
            }

            /**
             * Holds user_tag as a List<?>, so each tag must be type-checked before it is cast.
             */
            public static class UserTagsBean {
                private List<?> user_tag;

                public List<?> getUser_tag() {
                    return user_tag;
                }

                /**
                 * Keeps the passed list by reference, so later edits by the caller show through
                 * getUser_tag.
                 */
                public void setUser_tag(List<?> user_tag) {
                    this.user_tag = user_tag;
                }
            }
        }
    }
}

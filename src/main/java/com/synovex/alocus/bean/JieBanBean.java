/*
 * Models a companion list response. JieBanBean holds GetCompanionsListResponseBean, which holds a
 * CollectionMytrajectoryListBean plus total_item and request_id. That wrapper holds a List of
 * CollectionMytrajectorySummaryBean, and each summary carries its own UserBean with credit,
 * supplier and oauth sub-objects. Data flows only downward through getters, and no method computes
 * anything, so each getter returns exactly what its setter last stored. Object fields start null
 * and numeric fields start 0, so readers must check each level before stepping into the next.
 */
package com.synovex.alocus.bean;

import java.util.List;

public class JieBanBean {

    /**
     * Root of the chain. It stays null until setGet_companions_list_response runs, so the result
     * of getGet_companions_list_response() must be checked before use.
     */
    private GetCompanionsListResponseBean get_companions_list_response;

    /**
     * Plain read of the root field with no lookup or default, so an unset root yields null.
     */
    public GetCompanionsListResponseBean getGet_companions_list_response() {
        return get_companions_list_response;
    }

    /**
     * Replaces the root reference; passing null clears it.
     */
    public void setGet_companions_list_response(GetCompanionsListResponseBean get_companions_list_response) {
        this.get_companions_list_response = get_companions_list_response;
    }

    /**
     * Middle level: pairs the list wrapper with a count and a request identifier.
     */
    public static class GetCompanionsListResponseBean {

        private CollectionMytrajectoryListBean collection_mytrajectory_list;
        /**
         * Held apart from the list, so it reads 0 when absent and need not equal the list size; a
         * total of 25 alongside 10 summaries is representable.
         */
        private int total_item;
        private String request_id;

        /**
         * Returns the wrapper reference, which is null until set.
         */
        public CollectionMytrajectoryListBean getCollection_mytrajectory_list() {
            return collection_mytrajectory_list;
        }

        public void setCollection_mytrajectory_list(CollectionMytrajectoryListBean collection_mytrajectory_list) {
            this.collection_mytrajectory_list = collection_mytrajectory_list;
        }

        /**
         * Returns the stored count, which is 0 until setTotal_item runs.
         */
        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Extra wrapper between the response and the list. A null wrapper and a null list inside
         * it are distinct states, and callers must handle each one.
         */
        public static class CollectionMytrajectoryListBean {
            private List<CollectionMytrajectorySummaryBean> collection_mytrajectory_summary;

            /**
             * Returns the stored list itself, not a copy, so adding or removing through it changes
             * this bean.
             */
            public List<CollectionMytrajectorySummaryBean> getCollection_mytrajectory_summary() {
                return collection_mytrajectory_summary;
            }

            /**
             * Stores the caller's list by reference, so later changes the caller makes to that
             * list show up here.
             */
            public void setCollection_mytrajectory_summary(List<CollectionMytrajectorySummaryBean> collection_mytrajectory_summary) {
                this.collection_mytrajectory_summary = collection_mytrajectory_summary;
            }
        }
    }

    /**
     * Declared directly inside JieBanBean, not inside the list wrapper that holds it, so it is
     * referenced as JieBanBean.CollectionMytrajectorySummaryBean. Each instance is one list entry
     * with its own nested UserBean.
     */
    public static class CollectionMytrajectorySummaryBean {

        private String coverimageurl;
        /**
         * Integer identifiers such as comid, createiserid, relationtrackid and imgroupid are
         * primitives. An unset value therefore reads 0 rather than null and cannot be told apart
         * from a real 0.
         */
        private int comid;
        /**
         * createtime is kept as a String, while begintime and endtime below are ints; nothing here
         * converts between the two forms.
         */
        private String createtime;
        private int isdelete;
        private int createiserid;
        private String companionsname;
        /**
         * begintime and endtime are ints, which caps them at 2147483647. days is stored
         * independently and is not computed from them.
         */
        private int begintime;
        private int endtime;
        private int days;
        private String companionstype;
        private String startprovince;
        private String startcity;
        /**
         * peoplemax and peoplemix are two independent ints; no code here relates one to the other.
         */
        private int peoplemax;
        private int peoplemix;
        /**
         * destinationtype is an int code stored beside destinationprovince, destinationcity and
         * foreigncountryname. Every one of those fields is kept whatever the code's value; nothing
         * here selects between them.
         */
        private int destinationtype;
        private String destinationprovince;
        private String destinationcity;
        private String foreigncountryname;
        private String address;
        private String companionsdescription;
        private int relationtrackid;
        private int status;
        private int quota;
        private double amount;
        /**
         * The boolean ishot gets the accessor pair isIshot and setIshot, following the is-prefix
         * convention for booleans.
         */
        private boolean ishot;
        private int imgroupid;
        /**
         * Nested per-entry user; null until setUser runs.
         */
        private UserBean user;
        /**
         * thumbconverimgurl is a second image string, separate from coverimageurl; neither is
         * filled from the other.
         */
        private String thumbconverimgurl;

        public String getForeigncountryname() {
            return foreigncountryname;
        }

        public void setForeigncountryname(String foreigncountryname) {
            this.foreigncountryname = foreigncountryname;
        }

        public String getThumbconverimgurl() {
            return thumbconverimgurl;
        }

        public void setThumbconverimgurl(String thumbconverimgurl) {
            this.thumbconverimgurl = thumbconverimgurl;
        }

        /**
         * Returns the entry's UserBean by reference, so setting fields on it changes this entry.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }


        public int getComid() {
            return comid;
        }

        /**
         * Accepts any int, including 0 and negatives; no validation occurs.
         */
        public void setComid(int comid) {
            this.comid = comid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public int getCreateiserid() {
            return createiserid;
        }

        public void setCreateiserid(int createiserid) {
            this.createiserid = createiserid;
        }

        public String getCompanionsname() {
            return companionsname;
        }

        public void setCompanionsname(String companionsname) {
            this.companionsname = companionsname;
        }

        public String getCoverimageurl() {
            return coverimageurl;
        }

        public void setCoverimageurl(String coverimageurl) {
            this.coverimageurl = coverimageurl;
        }

        public int getBegintime() {
            return begintime;
        }

        /**
         * Stores begintime as given, with no check that it precedes endtime.
         */
        public void setBegintime(int begintime) {
            this.begintime = begintime;
        }

        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public int getDays() {
            return days;
        }

        /**
         * Sets days directly; it is not recomputed when begintime or endtime change.
         */
        public void setDays(int days) {
            this.days = days;
        }

        public String getCompanionstype() {
            return companionstype;
        }

        public void setCompanionstype(String companionstype) {
            this.companionstype = companionstype;
        }

        public String getStartprovince() {
            return startprovince;
        }

        public void setStartprovince(String startprovince) {
            this.startprovince = startprovince;
        }

        public String getStartcity() {
            return startcity;
        }

        public void setStartcity(String startcity) {
            this.startcity = startcity;
        }

        public int getPeoplemax() {
            return peoplemax;
        }

        /**
         * Any int is accepted, with no check against peoplemix or quota.
         */
        public void setPeoplemax(int peoplemax) {
            this.peoplemax = peoplemax;
        }

        public int getPeoplemix() {
            return peoplemix;
        }

        public void setPeoplemix(int peoplemix) {
            this.peoplemix = peoplemix;
        }

        public int getDestinationtype() {
            return destinationtype;
        }

        public void setDestinationtype(int destinationtype) {
            this.destinationtype = destinationtype;
        }

        public String getDestinationprovince() {
            return destinationprovince;
        }

        public void setDestinationprovince(String destinationprovince) {
            this.destinationprovince = destinationprovince;
        }

        public String getDestinationcity() {
            return destinationcity;
        }

        public void setDestinationcity(String destinationcity) {
            this.destinationcity = destinationcity;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanionsdescription() {
            return companionsdescription;
        }

        public void setCompanionsdescription(String companionsdescription) {
            this.companionsdescription = companionsdescription;
        }

        public int getRelationtrackid() {
            return relationtrackid;
        }

        public void setRelationtrackid(int relationtrackid) {
            this.relationtrackid = relationtrackid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public double getAmount() {
            return amount;
        }

        /**
         * Stores amount as given; negatives and NaN are accepted.
         */
        public void setAmount(double amount) {
            this.amount = amount;
        }

        public boolean isIshot() {
            return ishot;
        }

        public void setIshot(boolean ishot) {
            this.ishot = ishot;
        }

        public int getImgroupid() {
            return imgroupid;
        }

        public void setImgroupid(int imgroupid) {
            this.imgroupid = imgroupid;
        }

        /**
         * Per-entry user record made of ints, strings, booleans, doubles and three sub-objects.
         * Its String status differs in type from the int status of the enclosing summary, so the
         * two cannot be compared directly.
         */
        public static class UserBean {

            /**
             * Numeric fields such as user_id, shop_id, score, system_group, company_id,
             * authenticated_state, user_type, age and pay_account_id are ints and read 0 when
             * unset.
             */
            private int user_id;
            private String nick;
            private BuyerCreditBean buyer_credit;
            /**
             * Time fields here (create_time, last_visit, authenticated_time, feedback_time) are
             * Strings kept as given, with no parsing.
             */
            private String create_time;
            private String last_visit;
            private String register_type;
            private String status;
            /**
             * Each boolean flag reads false until set. Its getter uses the is-prefix, which gives
             * doubled names such as isIs_set_password.
             */
            private boolean is_set_pay_password;
            private boolean is_set_password;
            private String avatar;
            private int shop_id;
            private boolean is_shopkeeper;
            private boolean is_legal;
            private String mobile;
            private int score;
            /**
             * money, prepaid_card, turnover and trading_volume are doubles held independently;
             * none is summed or derived from another here.
             */
            private double money;
            private String real_name;
            private boolean is_manager;
            private int system_group;
            private int company_id;
            private OwnedSuppliersBean owned_suppliers;
            private boolean is_supplier;
            private double prepaid_card;
            private double turnover;
            private double trading_volume;
            private String authenticated_time;
            private OauthInfoListBean oauth_info_list;
            private boolean is_staff;
            private int authenticated_state;
            private String feedback_time;
            private int user_type;
            private int age;
            /**
             * height and weight are plain doubles with no unit or range check.
             */
            private double height;
            private double weight;
            private int pay_account_id;

            public int getPay_account_id() {
                return pay_account_id;
            }

            public void setPay_account_id(int pay_account_id) {
                this.pay_account_id = pay_account_id;
            }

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

            /**
             * Returns the nested credit object, which is null until setBuyer_credit runs.
             */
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

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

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

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            /**
             * Returns the wrapper, not the list. Reach the list with getOwned_supplier() after a
             * null check.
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

            public double getTurnover() {
                return turnover;
            }

            public void setTurnover(double turnover) {
                this.turnover = turnover;
            }

            public double getTrading_volume() {
                return trading_volume;
            }

            public void setTrading_volume(double trading_volume) {
                this.trading_volume = trading_volume;
            }

            public String getAuthenticated_time() {
                return authenticated_time;
            }

            public void setAuthenticated_time(String authenticated_time) {
                this.authenticated_time = authenticated_time;
            }

            /**
             * Same wrapper pattern: call getOauth_info() on the result only after checking that it
             * is not null.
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

            public int getAuthenticated_state() {
                return authenticated_state;
            }

            public void setAuthenticated_state(int authenticated_state) {
                this.authenticated_state = authenticated_state;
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

            /**
             * Returns age as stored, with no bounds applied, so 0 may mean unset.
             */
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
             * Three independent ints, and good_num is not checked against total_num. A caller
             * dividing good_num by total_num, say 8 / 10, must guard against total_num being 0.
             */
            public static class BuyerCreditBean {

                /**
                 * Shares the name score with UserBean's own score field, but it is a separate
                 * value.
                 */
                private int score;
                private int total_num;
                private int good_num;

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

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
             * Wraps a list typed List<?>. Its elements can be read only as Object, and the setter
             * accepts a list of any element type.
             */
            public static class OwnedSuppliersBean {

                private List<?> owned_supplier;

                public List<?> getOwned_supplier() {
                    return owned_supplier;
                }

                /**
                 * Stores the list by reference, so a caller's later changes to it are visible
                 * here.
                 */
                public void setOwned_supplier(List<?> owned_supplier) {
                    this.owned_supplier = owned_supplier;
                }
            }

            /**
             * Same wildcard pattern as OwnedSuppliersBean. Element content is not typed here, so
             * callers must cast.
             */
            public static class OauthInfoListBean {

                private List<?> oauth_info;

                /**
                 * Returns the stored list. Since its type is List<?>, nothing but null can be
                 * added through it.
                 */
                public List<?> getOauth_info() {
                    return oauth_info;
                }

                public void setOauth_info(List<?> oauth_info) {
                    this.oauth_info = oauth_info;
                }
            }
        }
    }
}

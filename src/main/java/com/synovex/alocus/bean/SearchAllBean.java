/*
 * Holds one search response as a tree of plain mutable objects: the root wraps a response object
 * that carries a count, a request id and a result, and the result groups four optional lists of
 * location, trajectory, companion and user hits. No method computes or checks anything. Each
 * getter returns the field as last set and each setter overwrites it, so a builder fills the tree
 * top-down and a reader walks it top-down through getters. Reference fields start null and numbers
 * and booleans start at 0 or false, so readers must null-check each level and cannot tell an unset
 * count from a real zero. User records come in three separate nested shapes with overlapping but
 * unequal fields, and none of them converts into another.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * Root of the tree. Its single field is the only way in, so a reader first calls
 * getGet_search_result_response() and must handle null before going deeper, because nothing in
 * this class creates the child object.
 */
public class SearchAllBean {

    /**
     * Null until setGet_search_result_response runs. The underscore name is kept verbatim in both
     * accessor names, which is why they read getGet_ and setGet_ rather than following camel case.
     */
    private GetSearchResultResponseBean get_search_result_response;

    /**
     * Returns the same object that was stored, not a copy, so changes made through the returned
     * reference alter this tree directly.
     */
    public GetSearchResultResponseBean getGet_search_result_response() {
        return get_search_result_response;
    }

    /**
     * Replaces the whole response subtree by reference. The previous child is dropped from this
     * bean, and because the argument is stored as is, later edits through the caller's reference
     * show up here as well.
     */
    public void setGet_search_result_response(GetSearchResultResponseBean get_search_result_response) {
        this.get_search_result_response = get_search_result_response;
    }

    /**
     * Carries the result body plus two scalar values beside it. total_item is stored on its own
     * and nothing here keeps it in step with the list sizes below it: a result holding 3 locations
     * can still report total_item 40, or 0 if the setter was never called.
     */
    public static class GetSearchResultResponseBean {

        /**
         * Null until setSearch_result runs. Each of the four groups beneath it is optional in the
         * same way, so every step down the tree needs its own null check.
         */
        private SearchResultBean search_result;
        /**
         * Primitive int, so it reads 0 both when never set and when set to zero. Its range ends at
         * 2147483647, and nothing checks for negative values.
         */
        private int total_item;
        /**
         * Stored as text and never parsed or validated here; it stays null until setRequest_id is
         * called.
         */
        private String request_id;

        public SearchResultBean getSearch_result() {
            return search_result;
        }

        public void setSearch_result(SearchResultBean search_result) {
            this.search_result = search_result;
        }

        public int getTotal_item() {
            return total_item;
        }

        /**
         * Accepts any int, negatives included. No check ties the value to how many elements the
         * result lists actually hold.
         */
        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        /**
         * Overwrites the previous id outright. Passing null clears it, and no later call restores
         * the old value.
         */
        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Groups the four kinds of hits, each behind its own wrapper object that in turn holds a
         * list. Reaching an element takes two null checks, for example getLocation_list() and then
         * getLocation_summary(), before the list itself can be iterated.
         */
        public static class SearchResultBean {

            /**
             * A wrapper, not the list itself. It is null before setLocation_list runs, and also
             * when whoever filled the tree supplied no location group.
             */
            private LocationListBean location_list;
            /**
             * Same two-level pattern as location_list. A non-null wrapper may still hold a null
             * trajectory_summary list, so both levels need checking.
             */
            private TrajectoryListBean trajectory_list;

            /**
             * Companion hits. Each element carries its own nested creator profile, so walking it
             * may need a third null check on getUser().
             */
            private CompanionsListBean companions_list;
            /**
             * User hits, whose elements use the UserSummaryBean shape rather than either nested
             * UserBean class found elsewhere in the tree.
             */
            private UserListBean user_list;

            public LocationListBean getLocation_list() {
                return location_list;
            }

            /**
             * Stores the wrapper by reference. Calling it again discards the earlier wrapper and
             * its list, and nothing merges old and new entries.
             */
            public void setLocation_list(LocationListBean location_list) {
                this.location_list = location_list;
            }

            public TrajectoryListBean getTrajectory_list() {
                return trajectory_list;
            }

            public void setTrajectory_list(TrajectoryListBean trajectory_list) {
                this.trajectory_list = trajectory_list;
            }

            public CompanionsListBean getCompanions_list() {
                return companions_list;
            }

            /**
             * Replaces the companion group wholesale. Passing null makes getCompanions_list()
             * return null for every reader from then on.
             */
            public void setCompanions_list(CompanionsListBean companions_list) {
                this.companions_list = companions_list;
            }

            public UserListBean getUser_list() {
                return user_list;
            }

            public void setUser_list(UserListBean user_list) {
                this.user_list = user_list;
            }


            /**
             * Wrapper around the user hit list. The list field is its only state and is handed out
             * directly, so adding to or clearing the returned list changes this bean as well.
             */
            public static class UserListBean {
                /**
                 * Null until set. An empty list and a null list are distinct states here, and
                 * callers see whichever one was stored.
                 */
                private List<UserSummaryBean> user_summary;

                /**
                 * Returns the live list, not a snapshot. Iterating it while another holder of the
                 * same reference modifies it can throw ConcurrentModificationException on the
                 * standard list types.
                 */
                public List<UserSummaryBean> getUser_summary() {
                    return user_summary;
                }

                /**
                 * Keeps the caller's list object rather than copying it, so later edits by either
                 * side are visible to both.
                 */
                public void setUser_summary(List<UserSummaryBean> user_summary) {
                    this.user_summary = user_summary;
                }

                /**
                 * Flat record of one user hit. It is the only user shape with sex, birthday and
                 * summary fields, and it has no last_trade, authenticated_type or user_tags. Its
                 * nested credit, supplier and oauth classes end in X and are separate types from
                 * the look-alike classes under the other two user shapes, so values cannot be
                 * assigned across them without copying field by field.
                 */
                public static class UserSummaryBean {
                    /**
                     * Primitive int id. It reads 0 when unset, which looks the same as an id of 0.
                     */
                    private int user_id;
                    private String nick;
                    /**
                     * Free text. No allowed values are defined or checked in this class.
                     */
                    private String sex;
                    /**
                     * Null until set. Its type is BuyerCreditBeanX, which is not assignable to the
                     * BuyerCreditBean classes nested in the other user shapes.
                     */
                    private BuyerCreditBeanX buyer_credit;
                    /**
                     * Times in this record are strings and are never parsed here, unlike the int
                     * time fields in the trajectory and companion records.
                     */
                    private String create_time;
                    private String last_visit;
                    private String register_type;
                    /**
                     * A String here but an int in CompanionsSummaryBean, so code comparing
                     * statuses across the two records must convert one side first.
                     */
                    private String status;
                    /**
                     * Primitive boolean, false until set, so a record whose source left the flag
                     * out reads the same as one that sent false. The same holds for every boolean
                     * in this record.
                     */
                    private boolean is_set_pay_password;
                    private boolean is_set_password;
                    private String avatar;
                    /**
                     * int, defaulting to 0. Nothing ties it to is_shopkeeper, so a record can hold
                     * shop_id 7 with is_shopkeeper false.
                     */
                    private int shop_id;
                    private boolean is_shopkeeper;
                    private boolean is_legal;
                    private String mobile;
                    /**
                     * An int score kept separately from buyer_credit's own score field. Setting
                     * one never changes the other.
                     */
                    private int score;
                    /**
                     * Binary floating point, so arithmetic on it is inexact: 0.1 + 0.2 gives
                     * 0.30000000000000004. The same applies to prepaid_card, turnover and
                     * trading_volume below.
                     */
                    private double money;
                    private String real_name;
                    private boolean is_manager;
                    /**
                     * int defaulting to 0; no meaning for its values is defined in this class.
                     */
                    private int system_group;
                    private int company_id;
                    /**
                     * Wrapper around an untyped list. It is null until set, and a non-null wrapper
                     * can still hold a null list.
                     */
                    private OwnedSuppliersBeanX owned_suppliers;
                    private boolean is_supplier;
                    private double prepaid_card;
                    private double turnover;
                    private double trading_volume;
                    /**
                     * Text, with authenticated_state kept separately as an int. No rule links the
                     * two, so either may be set without the other.
                     */
                    private String authenticated_time;
                    private String birthday;
                    /**
                     * Wrapper around an untyped list, with the same two-level null pattern as
                     * owned_suppliers.
                     */
                    private OauthInfoListBeanX oauth_info_list;
                    private boolean is_staff;
                    private int authenticated_state;
                    private String feedback_time;
                    /**
                     * int category. No constants or allowed values appear here, so any int is
                     * accepted.
                     */
                    private int user_type;
                    /**
                     * int with no range enforced; negative ages are accepted by setAge as well.
                     */
                    private int age;
                    /**
                     * height and weight are plain doubles. No unit is fixed by this class, and
                     * nothing relates them to age or to each other.
                     */
                    private double height;
                    private double weight;
                    /**
                     * int account id, 0 when unset. Nothing links it to is_set_pay_password.
                     */
                    private int pay_account_id;
                    private String summary;

                    /**
                     * Plain read of the free-text summary, which only this user shape carries.
                     */
                    public String getSummary() {
                        return summary;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }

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

                    public String getSex() {
                        return sex;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
                    }

                    public BuyerCreditBeanX getBuyer_credit() {
                        return buyer_credit;
                    }

                    public void setBuyer_credit(BuyerCreditBeanX buyer_credit) {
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
                     * The boolean getter uses the is prefix, so JavaBeans introspection reports
                     * the property as is_set_pay_password, matching the field name.
                     */
                    public boolean isIs_set_pay_password() {
                        return is_set_pay_password;
                    }

                    /**
                     * Overwrites the flag. There is no separate "unset" state to return to,
                     * because the field is a primitive.
                     */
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

                    /**
                     * Returns this record's own score. The credit object has a separate score that
                     * getBuyer_credit().getScore() reads.
                     */
                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public double getMoney() {
                        return money;
                    }

                    /**
                     * Stores any double, including negatives, NaN and infinities. Nothing here
                     * checks or rounds the value.
                     */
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
                     * Returns the wrapper, not the list. Callers need getOwned_supplier() on the
                     * result, and that result is itself possibly null.
                     */
                    public OwnedSuppliersBeanX getOwned_suppliers() {
                        return owned_suppliers;
                    }

                    public void setOwned_suppliers(OwnedSuppliersBeanX owned_suppliers) {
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

                    public String getBirthday() {
                        return birthday;
                    }

                    public void setBirthday(String birthday) {
                        this.birthday = birthday;
                    }

                    /**
                     * Hands back the wrapper by reference. Its list elements are typed only as
                     * Object, so readers must cast them.
                     */
                    public OauthInfoListBeanX getOauth_info_list() {
                        return oauth_info_list;
                    }

                    public void setOauth_info_list(OauthInfoListBeanX oauth_info_list) {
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

                    public int getAge() {
                        return age;
                    }

                    /**
                     * Any int is stored as given, so a value of -1 comes back from getAge()
                     * unchanged.
                     */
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
                     * Wrapper whose list is declared List<?>. Elements come back as Object and
                     * must be cast by the reader, and through this type the compiler allows adding
                     * only null.
                     */
                    public static class OauthInfoListBeanX {
                        /**
                         * The wildcard means a List<String> or a List<Object> can be stored here
                         * alike. Element types are checked only where a reader casts them.
                         */
                        private List<?> oauth_info;

                        public List<?> getOauth_info() {
                            return oauth_info;
                        }

                        public void setOauth_info(List<?> oauth_info) {
                            this.oauth_info = oauth_info;
                        }
                    }

                    /**
                     * Same untyped-list wrapper pattern as OauthInfoListBeanX, but holding the
                     * supplier entries for this user.
                     */
                    public static class OwnedSuppliersBeanX {
                        private List<?> owned_supplier;

                        public List<?> getOwned_supplier() {
                            return owned_supplier;
                        }

                        public void setOwned_supplier(List<?> owned_supplier) {
                            this.owned_supplier = owned_supplier;
                        }
                    }

                    /**
                     * Three independent int counters; nothing keeps good_num at or below total_num
                     * or derives score from them. Dividing them as ints truncates, so good_num 3
                     * over total_num 4 gives 0, and a ratio needs a cast to double first.
                     */
                    public static class BuyerCreditBeanX {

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
                }
            }

            /**
             * Wrapper around the companion hit list. Like the other wrappers, it hands out and
             * stores the list by reference.
             */
            public static class CompanionsListBean {
                /**
                 * Null until set. Each element holds both a scalar creator id and a nested
                 * UserBean, and these are filled independently.
                 */
                private List<CompanionsSummaryBean> companions_summary;

                public List<CompanionsSummaryBean> getCompanions_summary() {
                    return companions_summary;
                }

                /**
                 * Stores the caller's list itself, so later edits through either reference appear
                 * in both places.
                 */
                public void setCompanions_summary(List<CompanionsSummaryBean> companions_summary) {
                    this.companions_summary = companions_summary;
                }

                /**
                 * Record of one companion entry, with its creator's profile nested as UserBean.
                 * Its fields are declared in several spots among the accessors, but none has an
                 * initializer, so their order in the source has no effect. begintime, endtime and
                 * days are separate ints with no link between them: setting begintime 100 and
                 * endtime 400 leaves days at whatever it held, 0 by default.
                 */
                public static class CompanionsSummaryBean {
                    /**
                     * int key of the entry, defaulting to 0, which also looks like a real id of 0.
                     */
                    private int comid;
                    /**
                     * Text, while begintime and endtime in the same record are ints. The two kinds
                     * of time value cannot be compared without converting one of them.
                     */
                    private String createtime;
                    /**
                     * An int flag here, while AttachSummaryBean keeps a boolean is_delete. This
                     * class defines no values for it.
                     */
                    private int isdelete;
                    /**
                     * The exact spelling createiserid is repeated in its accessors. It differs
                     * from createuserid in LocationSummaryBean, so code reading creator ids from
                     * both records has to call two differently named getters.
                     */
                    private int createiserid;
                    private String companionsname;
                    private String coverimageurl;
                    /**
                     * int, not String like createtime, so the largest value it can hold is
                     * 2147483647.
                     */
                    private int begintime;
                    private int endtime;
                    /**
                     * Stored on its own. Nothing recomputes it from begintime and endtime, or
                     * checks it against them.
                     */
                    private int days;
                    /**
                     * Free-text type, while destinationtype below is an int. The two are unrelated
                     * in this class.
                     */
                    private String companionstype;
                    private String startprovince;
                    private String startcity;
                    private int destinationtype;
                    private String address;
                    /**
                     * Free text with no length limit or format check.
                     */
                    private String companionsdescription;
                    /**
                     * int reference, 0 when unset. Nothing here checks that it points at any
                     * trajectory record in the same result.
                     */
                    private int relationtrackid;

                    /**
                     * Accessor declared above its field. Java allows this, because instance fields
                     * are visible throughout the class body regardless of where they appear.
                     */
                    public String getForeigncountryname() {
                        return foreigncountryname;
                    }

                    public void setForeigncountryname(String foreigncountryname) {
                        this.foreigncountryname = foreigncountryname;
                    }

                    private String foreigncountryname;
                    /**
                     * Primitive boolean, false until setIshot runs.
                     */
                    private boolean ishot;
                    /**
                     * int id, 0 when unset.
                     */
                    private int imgroupid;
                    /**
                     * Nested creator profile, null until setUser runs. Nothing checks that
                     * user.getUser_id() equals createiserid, so the two can disagree.
                     */
                    private UserBean user;


                    /**
                     * Returns the nested profile by reference. Edits through it change this entry.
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

                    public void setPeoplemax(int peoplemax) {
                        this.peoplemax = peoplemax;
                    }

                    public int getPeoplemix() {
                        return peoplemix;
                    }

                    public void setPeoplemix(int peoplemix) {
                        this.peoplemix = peoplemix;
                    }

                    /**
                     * Two independent ints with no ordering kept between them, so peoplemix may
                     * hold a value larger than peoplemax.
                     */
                    private int peoplemax;
                    private int peoplemix;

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

                    /**
                     * Destination text fields sit next to an int destinationtype. Nothing requires
                     * them to be filled for any particular type value.
                     */
                    private String destinationprovince;
                    private String destinationcity;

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

                    /**
                     * Returns an int status, unlike the String status of every user record in this
                     * tree.
                     */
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

                    /**
                     * Double amount, subject to binary floating point rounding like the money
                     * fields in the user records.
                     */
                    public double getAmount() {
                        return amount;
                    }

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
                     * These three fields are declared after their accessors. With no initializers,
                     * they still start at 0, 0 and 0.0.
                     */
                    private int status;
                    private int quota;
                    private double amount;

                    /**
                     * Creator profile for a companion entry. It has most of UserSummaryBean's
                     * fields but no sex, birthday or summary, nor the last_trade,
                     * authenticated_type and user_tags of the location-side UserBean. Its own
                     * nested BuyerCreditBean, OwnedSuppliersBean and OauthInfoListBean are
                     * distinct classes from the look-alikes elsewhere in this tree.
                     */
                    public static class UserBean {

                        /**
                         * int id, 0 when unset. It is independent of the enclosing entry's
                         * createiserid.
                         */
                        private int user_id;
                        private String nick;
                        private String avatar;
                        private int user_type;
                        private String register_type;
                        private String mobile;
                        /**
                         * A String status, unlike the int status of the enclosing companion entry.
                         */
                        private String status;
                        private String create_time;
                        private String last_visit;
                        private int score;
                        /**
                         * The monetary values here are doubles and inherit the usual
                         * floating-point rounding.
                         */
                        private double money;
                        private double prepaid_card;
                        private String real_name;
                        private boolean is_shopkeeper;
                        private int shop_id;
                        /**
                         * weight and height are declared in reverse order to their accessors
                         * further down. Order has no effect here.
                         */
                        private double weight;
                        private double height;
                        private double turnover;
                        private double trading_volume;
                        private int age;
                        private String authenticated_time;
                        private int authenticated_state;
                        private boolean is_legal;
                        private int pay_account_id;
                        private boolean is_set_password;
                        /**
                         * The two password flags are primitive booleans, false until their setters
                         * run.
                         */
                        private boolean is_set_pay_password;

                        /**
                         * Accessor placed before its field at 799, which Java permits for instance
                         * fields.
                         */
                        public boolean isIs_staff() {
                            return is_staff;
                        }

                        public void setIs_staff(boolean is_staff) {
                            this.is_staff = is_staff;
                        }

                        /**
                         * Field declared between methods. It is still an ordinary instance field
                         * that starts at false.
                         */
                        private boolean is_staff;

                        public String getFeedback_time() {
                            return feedback_time;
                        }

                        public void setFeedback_time(String feedback_time) {
                            this.feedback_time = feedback_time;
                        }

                        /**
                         * Text field declared after its accessors. It is null until
                         * setFeedback_time runs.
                         */
                        private String feedback_time;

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
                         * Boolean getter with the is prefix. JavaBeans introspection maps it to
                         * the property is_set_password.
                         */
                        public boolean isIs_set_password() {
                            return is_set_password;
                        }

                        public void setIs_set_password(boolean is_set_password) {
                            this.is_set_password = is_set_password;
                        }

                        public boolean isIs_set_pay_password() {
                            return is_set_pay_password;
                        }

                        public void setIs_set_pay_password(boolean is_set_pay_password) {
                            this.is_set_pay_password = is_set_pay_password;
                        }

                        public String getAvatar() {
                            return avatar;
                        }

                        public void setAvatar(String avatar) {
                            this.avatar = avatar;
                        }

                        public int getUser_type() {
                            return user_type;
                        }

                        public void setUser_type(int user_type) {
                            this.user_type = user_type;
                        }

                        public String getRegister_type() {
                            return register_type;
                        }

                        public void setRegister_type(String register_type) {
                            this.register_type = register_type;
                        }

                        public String getMobile() {
                            return mobile;
                        }

                        public void setMobile(String mobile) {
                            this.mobile = mobile;
                        }

                        /**
                         * Returns a String, so comparing it with the companion entry's int status
                         * needs a conversion first.
                         */
                        public String getStatus() {
                            return status;
                        }

                        public void setStatus(String status) {
                            this.status = status;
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


                        public boolean isIs_shopkeeper() {
                            return is_shopkeeper;
                        }

                        public void setIs_shopkeeper(boolean is_shopkeeper) {
                            this.is_shopkeeper = is_shopkeeper;
                        }


                        public int getShop_id() {
                            return shop_id;
                        }

                        public void setShop_id(int shop_id) {
                            this.shop_id = shop_id;
                        }

                        public double getTrading_volume() {
                            return trading_volume;
                        }

                        public void setTrading_volume(double trading_volume) {
                            this.trading_volume = trading_volume;
                        }


                        /**
                         * Plain int with no range enforced.
                         */
                        public int getAge() {
                            return age;
                        }

                        public void setAge(int age) {
                            this.age = age;
                        }

                        public int getAuthenticated_state() {
                            return authenticated_state;
                        }

                        public void setAuthenticated_state(int authenticated_state) {
                            this.authenticated_state = authenticated_state;
                        }

                        public boolean isIs_legal() {
                            return is_legal;
                        }

                        public void setIs_legal(boolean is_legal) {
                            this.is_legal = is_legal;
                        }

                        public int getPay_account_id() {
                            return pay_account_id;
                        }

                        public void setPay_account_id(int pay_account_id) {
                            this.pay_account_id = pay_account_id;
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


                        public boolean isIs_supplier() {
                            return is_supplier;
                        }

                        public void setIs_supplier(boolean is_supplier) {
                            this.is_supplier = is_supplier;
                        }


                        /**
                         * These three fields sit in the middle of the accessors. As plain
                         * declarations without initializers they start at false, 0 and 0.
                         */
                        private boolean is_manager;
                        private int system_group;
                        private int company_id;

                        /**
                         * Returns this class's own BuyerCreditBean, which is not the
                         * BuyerCreditBeanX type used by UserSummaryBean.
                         */
                        public BuyerCreditBean getBuyer_credit() {
                            return buyer_credit;
                        }

                        public void setBuyer_credit(BuyerCreditBean buyer_credit) {
                            this.buyer_credit = buyer_credit;
                        }

                        /**
                         * Three independent int counters with the same layout as the other credit
                         * classes, but a separate type. Integer division of good_num by total_num
                         * truncates, so 3 over 4 gives 0.
                         */
                        public static class BuyerCreditBean {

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

                        public String getAuthenticated_time() {
                            return authenticated_time;
                        }

                        public void setAuthenticated_time(String authenticated_time) {
                            this.authenticated_time = authenticated_time;
                        }

                        /**
                         * Returns the wrapper whose list is untyped, so elements need casting by
                         * the reader.
                         */
                        public OauthInfoListBean getOauth_info_list() {
                            return oauth_info_list;
                        }

                        public void setOauth_info_list(OauthInfoListBean oauth_info_list) {
                            this.oauth_info_list = oauth_info_list;
                        }

                        /**
                         * Declared after its accessors at 1007, which has no effect on behaviour.
                         */
                        private boolean is_supplier;

                        public OwnedSuppliersBean getOwned_suppliers() {
                            return owned_suppliers;
                        }

                        public void setOwned_suppliers(OwnedSuppliersBean owned_suppliers) {
                            this.owned_suppliers = owned_suppliers;
                        }

                        /**
                         * Untyped-list wrapper. Its list accepts only null additions through the
                         * List<?> type, and elements read back as Object.
                         */
                        public static class OwnedSuppliersBean {
                            private List<?> owned_supplier;

                            public List<?> getOwned_supplier() {
                                return owned_supplier;
                            }

                            public void setOwned_supplier(List<?> owned_supplier) {
                                this.owned_supplier = owned_supplier;
                            }
                        }

                        /**
                         * Both fields start null, and each is filled only by its own setter.
                         */
                        private BuyerCreditBean buyer_credit;
                        private OwnedSuppliersBean owned_suppliers;



                        /**
                         * Null until setOauth_info_list runs. A non-null wrapper may still carry a
                         * null list.
                         */
                        private OauthInfoListBean oauth_info_list;

                        /**
                         * Same untyped-list wrapper pattern as the other oauth classes, but a
                         * distinct type that cannot be assigned to them.
                         */
                        public static class OauthInfoListBean {
                            private List<?> oauth_info;

                            public List<?> getOauth_info() {
                                return oauth_info;
                            }

                            public void setOauth_info(List<?> oauth_info) {
                                this.oauth_info = oauth_info;
                            }
                        }


                        /**
                         * Returns the double as stored. No unit or range is applied.
                         */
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


                    }
                }
            }

            /**
             * Wrapper around the trajectory hit list, following the same reference-sharing pattern
             * as the other list wrappers.
             */
            public static class TrajectoryListBean {
                private List<TrajectorySummaryBean> trajectory_summary;

                /**
                 * Returns the live list, so sorting or filtering it in place reorders the data
                 * every other reader of this bean sees.
                 */
                public List<TrajectorySummaryBean> getTrajectory_summary() {
                    return trajectory_summary;
                }

                public void setTrajectory_summary(List<TrajectorySummaryBean> trajectory_summary) {
                    this.trajectory_summary = trajectory_summary;
                }

                /**
                 * Record of one trajectory hit. distance, speed and usetime are stored side by
                 * side with no derivation: setting distance 10.0 with starttime 0 and endtime 3600
                 * leaves speed at its own value, 0.0 if never set.
                 */
                public static class TrajectorySummaryBean {
                    /**
                     * The mixed-case name is used as is in getTjID and setTjID.
                     */
                    private int tjID;
                    /**
                     * Written without an underscore, unlike the user_id fields of the user
                     * records, so generic code matching id names must handle both spellings.
                     */
                    private int userid;
                    /**
                     * int time, not text like createtime in the same record, and capped at
                     * 2147483647.
                     */
                    private int starttime;
                    private String startpoint;
                    /**
                     * long, unlike the int ids around it, so values above 2147483647 fit.
                     * Narrowing it to int needs an explicit cast that drops the high bits.
                     */
                    private long startmapid;
                    private int endtime;
                    private String endpoint;
                    private long endmapid;
                    private String createtime;
                    /**
                     * distance and speed are independent doubles. Neither is recomputed when the
                     * other or the times change.
                     */
                    private double distance;
                    private double speed;
                    /**
                     * An int, not a boolean. The accessors keep this exact spelling.
                     */
                    private int islnternational;
                    /**
                     * int category, with no allowed values defined here.
                     */
                    private int trajectorytype;
                    /**
                     * Text, not a number, so arithmetic on it needs parsing first.
                     */
                    private String usetime;
                    private String trajectoryname;

                    public int getTjID() {
                        return tjID;
                    }

                    public void setTjID(int tjID) {
                        this.tjID = tjID;
                    }

                    public int getTrajectorytype() {
                        return trajectorytype;
                    }

                    public void setTrajectorytype(int trajectorytype) {
                        this.trajectorytype = trajectorytype;
                    }

                    public int getIslnternational() {
                        return islnternational;
                    }

                    public void setIslnternational(int islnternational) {
                        this.islnternational = islnternational;
                    }

                    public int getUserid() {
                        return userid;
                    }

                    public void setUserid(int userid) {
                        this.userid = userid;
                    }

                    public int getStarttime() {
                        return starttime;
                    }

                    public void setStarttime(int starttime) {
                        this.starttime = starttime;
                    }

                    public String getStartpoint() {
                        return startpoint;
                    }

                    public void setStartpoint(String startpoint) {
                        this.startpoint = startpoint;
                    }

                    /**
                     * Accessor for a field declared further down at 1311. Declaration order does
                     * not matter for instance fields.
                     */
                    public String getStartpointremark() {
                        return startpointremark;
                    }

                    public void setStartpointremark(String startpointremark) {
                        this.startpointremark = startpointremark;
                    }

                    public int getEndtime() {
                        return endtime;
                    }

                    public void setEndtime(int endtime) {
                        this.endtime = endtime;
                    }

                    public String getEndpoint() {
                        return endpoint;
                    }

                    public void setEndpoint(String endpoint) {
                        this.endpoint = endpoint;
                    }

                    public String getEndpointremark() {
                        return endpointremark;
                    }

                    public void setEndpointremark(String endpointremark) {
                        this.endpointremark = endpointremark;
                    }

                    public String getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(String createtime) {
                        this.createtime = createtime;
                    }

                    public double getDistance() {
                        return distance;
                    }

                    public void setDistance(double distance) {
                        this.distance = distance;
                    }

                    public double getSpeed() {
                        return speed;
                    }

                    public void setSpeed(double speed) {
                        this.speed = speed;
                    }

                    public String getUsetime() {
                        return usetime;
                    }

                    public void setUsetime(String usetime) {
                        this.usetime = usetime;
                    }

                    public String getTrajectoryname() {
                        return trajectoryname;
                    }

                    public void setTrajectoryname(String trajectoryname) {
                        this.trajectoryname = trajectoryname;
                    }

                    /**
                     * int reference, 0 when unset. Nothing checks that it matches any tjID in the
                     * same list.
                     */
                    public int getRelationtjid() {
                        return relationtjid;
                    }

                    public void setRelationtjid(int relationtjid) {
                        this.relationtjid = relationtjid;
                    }

                    /**
                     * These three fields follow their accessors in the source. They start null,
                     * null and 0 like any uninitialised fields.
                     */
                    private String startpointremark;
                    private String endpointremark;
                    private int relationtjid;

                    /**
                     * Returns the long as stored. Callers that hold it in an int variable will get
                     * a compile error unless they cast.
                     */
                    public long getStartmapid() {
                        return startmapid;
                    }

                    public void setStartmapid(long startmapid) {
                        this.startmapid = startmapid;
                    }

                    public long getEndmapid() {
                        return endmapid;
                    }

                    public void setEndmapid(long endmapid) {
                        this.endmapid = endmapid;
                    }
                }
            }

            /**
             * Wrapper around the location hit list. The list is stored and returned by reference.
             */
            public static class LocationListBean {

                private List<LocationSummaryBean> location_summary;

                /**
                 * Returns the live list. A null return and an empty list mean different things to
                 * a caller.
                 */
                public List<LocationSummaryBean> getLocation_summary() {
                    return location_summary;
                }

                public void setLocation_summary(List<LocationSummaryBean> location_summary) {
                    this.location_summary = location_summary;
                }

                /**
                 * Record of one location hit: place text, coordinates held as strings, an
                 * attachment list with a separate count, and the creating user's profile.
                 * attach_total_item is not tied to attach_list, so a record may report 5 while its
                 * list holds 2 or is null.
                 */
                public static class LocationSummaryBean {

                    /**
                     * int key, 0 when unset.
                     */
                    private int pid;
                    private String city;
                    private String area;
                    /**
                     * Coordinates are strings, so numeric use needs parsing. Double.parseDouble
                     * throws NumberFormatException on non-numeric text and NullPointerException on
                     * null.
                     */
                    private String longitude;
                    private String latitude;
                    private String description;
                    /**
                     * Free text, independent of the country, province, city and area fields.
                     * Nothing composes one from the others.
                     */
                    private String address;

                    public String getCountry() {
                        return country;
                    }

                    public void setCountry(String country) {
                        this.country = country;
                    }

                    public String getProvince() {
                        return province;
                    }

                    public void setProvince(String province) {
                        this.province = province;
                    }

                    /**
                     * Declared after their accessors. With no initializers, both start null.
                     */
                    private String country;
                    private String province;

                    public String getImg_url() {
                        return img_url;
                    }

                    public void setImg_url(String img_url) {
                        this.img_url = img_url;
                    }

                    /**
                     * Returns the wrapper, which needs its own getAttach_summary() call and null
                     * check before the attachments can be read.
                     */
                    public AttachListBean getAttach_list() {
                        return attach_list;
                    }

                    public void setAttach_list(AttachListBean attach_list) {
                        this.attach_list = attach_list;
                    }

                    /**
                     * Returns the stored count, not the size of attach_list, and the two can
                     * differ.
                     */
                    public int getAttach_total_item() {
                        return attach_total_item;
                    }

                    public void setAttach_total_item(int attach_total_item) {
                        this.attach_total_item = attach_total_item;
                    }

                    /**
                     * The field is spelled User with a capital U, unlike the other fields, while
                     * its accessors are named getUser and setUser.
                     */
                    public UserBean getUser() {
                        return User;
                    }

                    /**
                     * The assignment needs no this. because the field User and the parameter user
                     * differ in case, so the names do not clash.
                     */
                    public void setUser(UserBean user) {
                        User = user;
                    }

                    /**
                     * Top-level image text for the location. Each attachment below carries its own
                     * img_url separately.
                     */
                    private String img_url;
                    private AttachListBean attach_list;
                    /**
                     * Primitive count, 0 when unset. It is never updated by setAttach_list.
                     */
                    private int attach_total_item;

                    /**
                     * Nested profile of this location-side UserBean type, which differs from the
                     * companion-side UserBean despite the shared simple name.
                     */
                    private UserBean User;

                    public int getPid() {
                        return pid;
                    }

                    public void setPid(int pid) {
                        this.pid = pid;
                    }

                    public String getCity() {
                        return city;
                    }

                    public void setCity(String city) {
                        this.city = city;
                    }

                    public String getArea() {
                        return area;
                    }

                    public void setArea(String area) {
                        this.area = area;
                    }

                    public String getLongitude() {
                        return longitude;
                    }

                    public void setLongitude(String longitude) {
                        this.longitude = longitude;
                    }

                    public String getLatitude() {
                        return latitude;
                    }

                    public void setLatitude(String latitude) {
                        this.latitude = latitude;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public String getInterestname() {
                        return interestname;
                    }

                    public void setInterestname(String interestname) {
                        this.interestname = interestname;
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

                    public int getCreateuserid() {
                        return createuserid;
                    }

                    public void setCreateuserid(int createuserid) {
                        this.createuserid = createuserid;
                    }

                    /**
                     * createuserid here and createiserid in CompanionsSummaryBean are differently
                     * spelled fields with separate accessors. isdelete is an int here, while
                     * attachments use a boolean is_delete.
                     */
                    private String interestname;
                    private String createtime;
                    private int isdelete;
                    private int createuserid;

                    /**
                     * Wrapper around the attachment list of one location, separate from the
                     * location's attach_total_item count.
                     */
                    public static class AttachListBean {
                        private List<AttachSummaryBean> attach_summary;

                        /**
                         * Returns the live list of attachments. Its size need not match
                         * getAttach_total_item().
                         */
                        public List<AttachSummaryBean> getAttach_summary() {
                            return attach_summary;
                        }

                        public void setAttach_summary(List<AttachSummaryBean> attach_summary) {
                            this.attach_summary = attach_summary;
                        }

                        /**
                         * One attachment with its own place text. createtime is an int here but a
                         * String in LocationSummaryBean, so the two cannot be compared directly.
                         */
                        public static class AttachSummaryBean {
                            /**
                             * int ids, 0 when unset. Nothing checks that resources_id or user_id
                             * refer to the enclosing location or its user.
                             */
                            private int attach_id;
                            private int resources_id;
                            /**
                             * attach_type and attach_resources_type are separate ints with no
                             * values defined in this class.
                             */
                            private int attach_type;
                            private int attach_resources_type;
                            private int user_id;
                            private String img_url;
                            /**
                             * A primitive boolean flag, unlike the int isdelete of the enclosing
                             * location.
                             */
                            private boolean is_delete;
                            private int createtime;
                            /**
                             * int, with no unit fixed here. It defaults to 0.
                             */
                            private int duration;
                            private String province;
                            private String city;
                            private String area;
                            private String address;

                            public String getProvince() {
                                return province;
                            }

                            public void setProvince(String province) {
                                this.province = province;
                            }

                            public String getCity() {
                                return city;
                            }

                            public void setCity(String city) {
                                this.city = city;
                            }

                            public String getArea() {
                                return area;
                            }

                            public void setArea(String area) {
                                this.area = area;
                            }

                            public String getAddress() {
                                return address;
                            }

                            public void setAddress(String address) {
                                this.address = address;
                            }

                            public int getAttach_id() {
                                return attach_id;
                            }

                            public void setAttach_id(int attach_id) {
                                this.attach_id = attach_id;
                            }

                            public int getResources_id() {
                                return resources_id;
                            }

                            public void setResources_id(int resources_id) {
                                this.resources_id = resources_id;
                            }

                            public int getAttach_type() {
                                return attach_type;
                            }

                            public void setAttach_type(int attach_type) {
                                this.attach_type = attach_type;
                            }

                            public int getAttach_resources_type() {
                                return attach_resources_type;
                            }

                            public void setAttach_resources_type(int attach_resources_type) {
                                this.attach_resources_type = attach_resources_type;
                            }

                            public int getUser_id() {
                                return user_id;
                            }

                            public void setUser_id(int user_id) {
                                this.user_id = user_id;
                            }

                            public String getImg_url() {
                                return img_url;
                            }

                            public void setImg_url(String img_url) {
                                this.img_url = img_url;
                            }

                            /**
                             * Boolean getter with the is prefix, exposed by JavaBeans
                             * introspection as is_delete.
                             */
                            public boolean isIs_delete() {
                                return is_delete;
                            }

                            public void setIs_delete(boolean is_delete) {
                                this.is_delete = is_delete;
                            }

                            /**
                             * Returns an int, so code expecting the String createtime of the
                             * location record needs to convert it.
                             */
                            public int getCreatetime() {
                                return createtime;
                            }

                            public void setCreatetime(int createtime) {
                                this.createtime = createtime;
                            }

                            public int getDuration() {
                                return duration;
                            }

                            public void setDuration(int duration) {
                                this.duration = duration;
                            }
                        }
                    }

                    /**
                     * Creator profile for a location hit. It is the only user shape with
                     * last_trade, authenticated_type and user_tags. Its nested BuyerCreditBean,
                     * OwnedSuppliersBean, UserTagsBean and OauthInfoListBean are its own classes
                     * and are not assignable to the look-alikes elsewhere.
                     */
                    public static class UserBean {

                        private int user_id;
                        private String nick;
                        private String avatar;
                        private int user_type;
                        private String register_type;
                        private String mobile;
                        private String status;
                        private String create_time;
                        private String last_visit;
                        private int score;
                        private double money;
                        private double prepaid_card;
                        private String real_name;
                        private boolean is_shopkeeper;
                        private int shop_id;
                        private double turnover;
                        private double trading_volume;
                        /**
                         * int field with no counterpart in the other two user shapes.
                         */
                        private int last_trade;
                        private int age;
                        /**
                         * Text, paired with the int authenticated_type and authenticated_state
                         * declared after it. No rule links the three.
                         */
                        private String authenticated_time;

                        public String getFeedback_time() {
                            return feedback_time;
                        }

                        public void setFeedback_time(String feedback_time) {
                            this.feedback_time = feedback_time;
                        }

                        /**
                         * Declared after its accessors. It is null until set.
                         */
                        private String feedback_time;
                        /**
                         * int present only in this user shape, 0 when unset.
                         */
                        private int authenticated_type;
                        private int authenticated_state;
                        private boolean is_legal;
                        private int pay_account_id;

                        public boolean isIs_staff() {
                            return is_staff;
                        }

                        public void setIs_staff(boolean is_staff) {
                            this.is_staff = is_staff;
                        }

                        /**
                         * Declared between methods. As a primitive boolean it starts false.
                         */
                        private boolean is_staff;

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

                        public String getAvatar() {
                            return avatar;
                        }

                        public void setAvatar(String avatar) {
                            this.avatar = avatar;
                        }

                        public int getUser_type() {
                            return user_type;
                        }

                        public void setUser_type(int user_type) {
                            this.user_type = user_type;
                        }

                        public String getRegister_type() {
                            return register_type;
                        }

                        public void setRegister_type(String register_type) {
                            this.register_type = register_type;
                        }

                        public String getMobile() {
                            return mobile;
                        }

                        public void setMobile(String mobile) {
                            this.mobile = mobile;
                        }

                        /**
                         * Returns a String status, while the companion entry beside which a
                         * similar profile appears stores status as an int.
                         */
                        public String getStatus() {
                            return status;
                        }

                        public void setStatus(String status) {
                            this.status = status;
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

                        public boolean isIs_shopkeeper() {
                            return is_shopkeeper;
                        }

                        public void setIs_shopkeeper(boolean is_shopkeeper) {
                            this.is_shopkeeper = is_shopkeeper;
                        }

                        public int getShop_id() {
                            return shop_id;
                        }

                        public void setShop_id(int shop_id) {
                            this.shop_id = shop_id;
                        }

                        /**
                         * Returns the int as stored. No unit or meaning is defined in this class.
                         */
                        public int getLast_trade() {
                            return last_trade;
                        }

                        public void setLast_trade(int last_trade) {
                            this.last_trade = last_trade;
                        }

                        public int getAge() {
                            return age;
                        }

                        public void setAge(int age) {
                            this.age = age;
                        }

                        public String getAuthenticated_time() {
                            return authenticated_time;
                        }

                        public void setAuthenticated_time(String authenticated_time) {
                            this.authenticated_time = authenticated_time;
                        }

                        public int getAuthenticated_type() {
                            return authenticated_type;
                        }

                        public void setAuthenticated_type(int authenticated_type) {
                            this.authenticated_type = authenticated_type;
                        }

                        public int getAuthenticated_state() {
                            return authenticated_state;
                        }

                        public void setAuthenticated_state(int authenticated_state) {
                            this.authenticated_state = authenticated_state;
                        }

                        public boolean isIs_legal() {
                            return is_legal;
                        }

                        public void setIs_legal(boolean is_legal) {
                            this.is_legal = is_legal;
                        }

                        public int getPay_account_id() {
                            return pay_account_id;
                        }

                        public void setPay_account_id(int pay_account_id) {
                            this.pay_account_id = pay_account_id;
                        }

                        /**
                         * Returns this class's own BuyerCreditBean, a type distinct from the
                         * companion-side BuyerCreditBean and from BuyerCreditBeanX.
                         */
                        public BuyerCreditBean getBuyer_credit() {
                            return buyer_credit;
                        }

                        public void setBuyer_credit(BuyerCreditBean buyer_credit) {
                            this.buyer_credit = buyer_credit;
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

                        /**
                         * Field block placed after the accessors. Reference fields start null and
                         * the rest start at false or 0.
                         */
                        private BuyerCreditBean buyer_credit;
                        private boolean is_manager;
                        private int system_group;
                        private int company_id;
                        private OwnedSuppliersBean owned_suppliers;
                        private boolean is_supplier;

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

                        /**
                         * Both flags default to false, so an unset flag looks the same as an
                         * explicit false.
                         */
                        private boolean is_set_pay_password;
                        private boolean is_set_password;

                        /**
                         * Three independent int counters. Nothing keeps good_num at or below
                         * total_num, and int division of the two truncates, so 3 over 4 gives 0.
                         */
                        public static class BuyerCreditBean {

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
                         * Untyped-list wrapper for this user's suppliers, separate from the
                         * same-named class under the companion-side UserBean.
                         */
                        public static class OwnedSuppliersBean {
                            private List<?> owned_supplier;

                            public List<?> getOwned_supplier() {
                                return owned_supplier;
                            }

                            public void setOwned_supplier(List<?> owned_supplier) {
                                this.owned_supplier = owned_supplier;
                            }
                        }

                        /**
                         * Untyped-list wrapper for tags. Elements read back as Object, and only
                         * null can be added through the List<?> type.
                         */
                        public static class UserTagsBean {
                            private List<?> user_tag;

                            public List<?> getUser_tag() {
                                return user_tag;
                            }

                            public void setUser_tag(List<?> user_tag) {
                                this.user_tag = user_tag;
                            }
                        }

                        /**
                         * Both wrappers start null. Each is filled only by its own setter, and
                         * neither is created on demand.
                         */
                        private UserTagsBean user_tags;
                        private OauthInfoListBean oauth_info_list;

                        /**
                         * Returns the double as stored, with the usual floating-point rounding in
                         * any later arithmetic.
                         */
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

                        /**
                         * Returns the wrapper by reference, so callers must still null-check its
                         * list.
                         */
                        public OauthInfoListBean getOauth_info_list() {
                            return oauth_info_list;
                        }

                        public void setOauth_info_list(OauthInfoListBean oauth_info_list) {
                            this.oauth_info_list = oauth_info_list;
                        }

                        /**
                         * Oauth wrapper of this user shape. It is a distinct class from the
                         * companion-side OauthInfoListBean and from OauthInfoListBeanX.
                         */
                        public static class OauthInfoListBean {
                            private List<?> oauth_info;

                            public List<?> getOauth_info() {
                                return oauth_info;
                            }

                            public void setOauth_info(List<?> oauth_info) {
                                this.oauth_info = oauth_info;
                            }
                        }

                        /**
                         * Returns the tags wrapper, which may be null. Its list may also be null
                         * even when the wrapper is not.
                         */
                        public UserTagsBean getUser_tags() {
                            return user_tags;
                        }

                        public void setUser_tags(UserTagsBean user_tags) {
                            this.user_tags = user_tags;
                        }

                        /**
                         * Returns the double as stored, with no unit or range applied.
                         */
                        public double getWeight() {
                            return weight;
                        }

                        public void setWeight(double weight) {
                            this.weight = weight;
                        }

                        public double getHeight() {
                            return height;
                        }

                        public void setHeight(double height) {
                            this.height = height;
                        }

                        /**
                         * Declared last, but with no initializers both still read 0.0 until their
                         * setters run. Their position in the class body makes no difference.
                         */
                        private double weight;
                        private double height;
                    }
                }
            }
        }
    }
}

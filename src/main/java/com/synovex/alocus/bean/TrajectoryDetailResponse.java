/*
 * Holds the nested data of one trajectory as plain mutable objects, and computes nothing. A root
 * wrapper carries a response bean, which holds a request identifier and one detail bean. The
 * detail bean branches out to its owner, its attachments, its recorded points and its imprints,
 * and each imprint has its own user and media lists. Every getter returns the stored value and
 * every setter overwrites it, so data moves only when a caller or a reflection-based binder fills
 * the tree from the top down and a reader walks it back along the same chain. Nothing is created
 * by default: each object or list link starts as null, and each number or flag starts as zero or
 * false until set.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * Description: 轨迹的详细信息
 */
public class TrajectoryDetailResponse {

    /**
     * The only field of the wrapper, so every trajectory value is at least one call deeper. The
     * accessor names getGet_trajectory_detail_response and setGet_trajectory_detail_response are
     * this field name with get and set in front. A binder that matches accessors to fields or keys
     * by name relies on that exact pairing, so renaming either side alone stops the value from
     * being filled.
     */
    private GetTrajectoryDetailResponseBean get_trajectory_detail_response;

    /**
     * Returns the stored reference itself, not a copy, so a change made through the returned bean
     * shows up in this wrapper too. A null result means nothing was set, and chaining another
     * getter onto it then throws NullPointerException.
     */
    public GetTrajectoryDetailResponseBean getGet_trajectory_detail_response() {
        return get_trajectory_detail_response;
    }

    /**
     * Replaces the whole subtree in one assignment. Passing null detaches it, and the bean that
     * was there before is left untouched for anyone still holding it.
     */
    public void setGet_trajectory_detail_response(GetTrajectoryDetailResponseBean get_trajectory_detail_response) {
        this.get_trajectory_detail_response = get_trajectory_detail_response;
    }

    /**
     * Pairs one trajectory detail with request_id. Because request_id sits beside
     * trajectory_detail rather than inside it, it stays readable even when trajectory_detail is
     * null. As a static nested class it holds no link to an enclosing TrajectoryDetailResponse, so
     * it can be created on its own as new
     * TrajectoryDetailResponse.GetTrajectoryDetailResponseBean().
     */
    public static class GetTrajectoryDetailResponseBean {

        private TrajectoryDetailBean trajectory_detail;
        /**
         * Kept as text and never parsed or checked here, so any value, including null, passes
         * through unchanged.
         */
        private String request_id;

        public TrajectoryDetailBean getTrajectory_detail() {
            return trajectory_detail;
        }

        public void setTrajectory_detail(TrajectoryDetailBean trajectory_detail) {
            this.trajectory_detail = trajectory_detail;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Central record of the tree. Its scalar fields describe the trajectory as a whole, and
         * four holder beans branch off it: attach_list for media on the trajectory, user for its
         * owner, trajectory_point_list for recorded points and imprint_list for imprints. Each
         * branch wraps its list in another object, so reaching the first point takes
         * getTrajectory_point_list().getTrajectory_point_summary().get(0), and the holder, the
         * list and the element can each be null or missing on their own.
         */
        public static class TrajectoryDetailBean {

            private AttachListBean attach_list;
            private UserBean user;
            /**
             * starttime and endtime are ints, while createtime and usetime below are Strings, and
             * the class offers no conversion between them. Code that compares or subtracts times
             * has to parse the text fields itself. An unset int reads as 0, which cannot be told
             * apart from a stored 0.
             */
            private int starttime;
            /**
             * A bare int with no object reference behind it; nothing here resolves it to another
             * trajectory or checks it against tjID.
             */
            private int relationtjid;
            private int userid;
            /**
             * startpoint and endpoint are free text stored next to their remark fields, with no
             * numeric coordinates kept for them in this class, so any splitting or parsing is left
             * to the reader.
             */
            private String startpoint;
            /**
             * Identifier of this trajectory. The tjID inside each point and the tj_id inside each
             * imprint are separate copies, and nothing here keeps them equal to this value or to
             * each other.
             */
            private int tjID;
            private TrajectoryPointListBean trajectory_point_list;
            /**
             * An int code that this class never interprets, so any value is accepted, and 0 is
             * both the default and a value that can be stored.
             */
            private int trajectorytype;
            /**
             * speed and distance are stored exactly as given. Nothing derives one from the other
             * or from the times, so setting distance to 12.0 leaves speed at whatever it held
             * before.
             */
            private double speed;
            private ImprintListBean imprint_list;
            private String trajectoryname;
            private String startpointremark;
            private String createtime;
            private double distance;
            private String usetime;
            private String endpoint;
            private String endpointremark;
            private int endtime;
            private String trajectorydescribe;
            /**
             * Held apart from imprint_list and never recomputed. For example, a total of 5 next to
             * a list of 3 entries is kept as is, so the real number of imprints present is the
             * size of getImprint_list().getImprint_summary().
             */
            private int imprint_total;
            /**
             * Name kept exactly as spelled, together with its accessors getIslnternational and
             * setIslnternational. A binder that matches by name relies on this spelling, so
             * changing it in one place only would stop the value from being filled.
             */
            private int islnternational;
            /**
             * The two map ids are long, while every other id in the detail is int. Values above
             * Integer.MAX_VALUE, 2147483647, fit here but would not fit tjID or userid.
             */
            private long endmapid;
            private long startmapid;


            public int getIslnternational() {
                return islnternational;
            }

            public void setIslnternational(int islnternational) {
                this.islnternational = islnternational;
            }

            /**
             * Returns the holder, not the list of points, so a loop over points needs a null check
             * on this result and another on its getTrajectory_point_summary().
             */
            public TrajectoryPointListBean getTrajectory_point_list() {
                return trajectory_point_list;
            }

            public void setTrajectory_point_list(TrajectoryPointListBean trajectory_point_list) {
                this.trajectory_point_list = trajectory_point_list;
            }

            public AttachListBean getAttach_list() {
                return attach_list;
            }

            public void setAttach_list(AttachListBean attach_list) {
                this.attach_list = attach_list;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Returns the holder, so a missing holder, a holder with a null list and a holder with
             * an empty list are three distinct states a reader may meet.
             */
            public ImprintListBean getImprint_list() {
                return imprint_list;
            }

            public void setImprint_list(ImprintListBean imprint_list) {
                this.imprint_list = imprint_list;
            }

            public int getImprint_total() {
                return imprint_total;
            }

            public void setImprint_total(int imprint_total) {
                this.imprint_total = imprint_total;
            }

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

            public String getTrajectorydescribe() {
                return trajectorydescribe;
            }

            public void setTrajectorydescribe(String trajectorydescribe) {
                this.trajectorydescribe = trajectorydescribe;
            }


            public int getRelationtjid() {
                return relationtjid;
            }

            public void setRelationtjid(int relationtjid) {
                this.relationtjid = relationtjid;
            }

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


            /**
             * Wraps the imprint list in its own object and adds nothing else. An empty list and a
             * null list both read as no imprints, while a null holder is a third case that has to
             * be checked before either.
             */
            public static class ImprintListBean {

                /**
                 * Stored by reference. setImprint_summary keeps the caller's own list, and
                 * getImprint_summary hands that same list back, so adding or removing entries
                 * through either path changes what this bean holds.
                 */
                private List<ImprintSummaryBean> imprint_summary;

                public List<ImprintSummaryBean> getImprint_summary() {
                    return imprint_summary;
                }

                public void setImprint_summary(List<ImprintSummaryBean> imprint_summary) {
                    this.imprint_summary = imprint_summary;
                }

                /**
                 * One imprint. It gives a place as text in address and as double latitude and
                 * longitude, plus a description, a creation time as text, its own user snapshot in
                 * UserBeanX and its own media in AttachsListBean. Its coordinates are doubles,
                 * whereas trajectory points carry theirs as Strings, so code that mixes both kinds
                 * has to convert one side first.
                 */
                public static class ImprintSummaryBean {

                    /**
                     * The field name starts with a capital U, while its accessors are getUser and
                     * setUser. A binder that reads fields sees the name User, and one that reads
                     * accessors sees user, so changing either spelling alters which of them finds
                     * the value.
                     */
                    private UserBeanX User;
                    private String create_time;
                    private int imprint_id;
                    private int tj_id;
                    private String address;
                    /**
                     * Kept apart from the user_id inside User; the two are never synchronized, so
                     * setting one leaves the other as it was.
                     */
                    private int user_id;
                    private double longitude;
                    /**
                     * Only a flag. The imprint stays in its list whatever the value, so readers
                     * that want to skip deleted imprints have to filter on isIs_delete themselves,
                     * and an unset flag reads false.
                     */
                    private boolean is_delete;
                    private String description;
                    private double latitude;
                    private AttachsListBean attachs_list;

                    public AttachsListBean getAttachs_list() {
                        return attachs_list;
                    }

                    public void setAttachs_list(AttachsListBean attachs_list) {
                        this.attachs_list = attachs_list;
                    }

                    /**
                     * Returns a UserBeanX, which is not assignable to UserBean. Moving user data
                     * between an imprint and the trajectory owner means copying each value by
                     * hand.
                     */
                    public UserBeanX getUser() {
                        return User;
                    }

                    public void setUser(UserBeanX User) {
                        this.User = User;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public int getImprint_id() {
                        return imprint_id;
                    }

                    public void setImprint_id(int imprint_id) {
                        this.imprint_id = imprint_id;
                    }

                    public int getTj_id() {
                        return tj_id;
                    }

                    public void setTj_id(int tj_id) {
                        this.tj_id = tj_id;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }

                    public double getLongitude() {
                        return longitude;
                    }

                    public void setLongitude(double longitude) {
                        this.longitude = longitude;
                    }

                    /**
                     * The boolean getter puts is in front of the capitalised field name, giving
                     * isIs_delete. Bean-style introspection strips the is and lowercases the next
                     * letter, so this maps back to a property named is_delete, matching the field.
                     * The same holds for every other isIs_ getter in the file.
                     */
                    public boolean isIs_delete() {
                        return is_delete;
                    }

                    public void setIs_delete(boolean is_delete) {
                        this.is_delete = is_delete;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public double getLatitude() {
                        return latitude;
                    }

                    public void setLatitude(double latitude) {
                        this.latitude = latitude;
                    }

                    /**
                     * User snapshot attached to an imprint. It has the same field names as
                     * UserBean under the detail, but its nested holders are the X variants, so the
                     * two user classes share no type and no code, and an edit to one does not
                     * carry over to the other.
                     */
                    public static class UserBeanX {

                        private int age;
                        private int authenticated_state;
                        private String authenticated_time;
                        private int authenticated_type;
                        private String avatar;
                        /**
                         * A nested holder rather than plain fields. The score inside
                         * BuyerCreditBeanX and the score field of this class are two distinct
                         * values that nothing here relates.
                         */
                        private BuyerCreditBeanX buyer_credit;
                        private int company_id;
                        private String create_time;
                        private String feedback_time;
                        private double height;
                        private boolean is_legal;
                        private boolean is_manager;
                        private boolean is_set_password;
                        private boolean is_set_pay_password;
                        private boolean is_shopkeeper;
                        private boolean is_staff;
                        private boolean is_supplier;
                        private int last_trade;
                        private String last_visit;
                        private String mobile;
                        /**
                         * money, prepaid_card, turnover and trading_volume are doubles. Binary
                         * floating point cannot hold most decimal fractions exactly, so 0.1 + 0.2
                         * gives 0.30000000000000004, and sums built from these fields can drift by
                         * similar amounts.
                         */
                        private double money;
                        private String nick;
                        private OauthInfoListBeanX oauth_info_list;
                        private OwnedSuppliersBeanX owned_suppliers;
                        private int pay_account_id;
                        private double prepaid_card;
                        private String real_name;
                        private String register_type;
                        private int score;
                        private int shop_id;
                        /**
                         * Free text that this class attaches no meaning to, so any comparison on
                         * it is up to the caller.
                         */
                        private String status;
                        private int system_group;
                        private double trading_volume;
                        private double turnover;
                        private int user_id;
                        private UserTagsBeanX user_tags;
                        private int user_type;
                        private double weight;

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
                         * Boolean accessors follow the isIs_ pattern, so introspection reads this
                         * as property is_set_pay_password, the field's own name.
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

                        public int getLast_trade() {
                            return last_trade;
                        }

                        public void setLast_trade(int last_trade) {
                            this.last_trade = last_trade;
                        }

                        public String getAuthenticated_time() {
                            return authenticated_time;
                        }

                        public void setAuthenticated_time(String authenticated_time) {
                            this.authenticated_time = authenticated_time;
                        }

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

                        public UserTagsBeanX getUser_tags() {
                            return user_tags;
                        }

                        public void setUser_tags(UserTagsBeanX user_tags) {
                            this.user_tags = user_tags;
                        }

                        /**
                         * Holds a list of wildcard type List<?>. Readers get each element only as
                         * Object, and through this reference nothing but null can be added, so the
                         * shape of the elements is set entirely by whoever filled the list.
                         */
                        public static class UserTagsBeanX {
                            private List<?> user_tag;

                            public List<?> getUser_tag() {
                                return user_tag;
                            }

                            public void setUser_tag(List<?> user_tag) {
                                this.user_tag = user_tag;
                            }
                        }

                        /**
                         * Same wildcard layout as UserTagsBeanX. The elements carry no declared
                         * type, so code that needs fields from them has to cast or inspect each
                         * element.
                         */
                        public static class OauthInfoListBeanX {
                            private List<?> oauth_info;

                            public List<?> getOauth_info() {
                                return oauth_info;
                            }

                            public void setOauth_info(List<?> oauth_info) {
                                this.oauth_info = oauth_info;
                            }
                        }

                        /**
                         * A third wildcard holder whose only content is the owned_supplier list,
                         * so a null holder, a null list and an empty list all expose no suppliers.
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
                         * Three independent counters with no checks between them. A good_num above
                         * total_num is stored as given. A ratio such as good_num / total_num
                         * computed by a caller is integer division, so 3 / 4 gives 0, and it
                         * throws ArithmeticException when total_num is unset at 0.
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

                    /**
                     * Media container of one imprint, with one level more than the detail's own
                     * AttachListBean. Each AttachsSummaryBean wraps an attach list plus a
                     * total_item count, and only inside that are the individual entries, reached
                     * as getAttachs_summary().get(0).getAttach_list().getAttach_summary().get(0).
                     */
                    public static class AttachsListBean {

                        /**
                         * Stored and returned by reference like the other lists, so the bean and
                         * whoever passed the list in share the same entries.
                         */
                        private List<AttachsSummaryBean> attachs_summary;

                        public List<AttachsSummaryBean> getAttachs_summary() {
                            return attachs_summary;
                        }

                        public void setAttachs_summary(List<AttachsSummaryBean> attachs_summary) {
                            this.attachs_summary = attachs_summary;
                        }

                        public static class AttachsSummaryBean {

                            private AttachListBeanX attach_list;
                            /**
                             * A supplied count, not computed. A total_item of 4 next to an
                             * attach_summary list of 2 is kept unchanged, so the entries actually
                             * present are the list size.
                             */
                            private int total_item;

                            public AttachListBeanX getAttach_list() {
                                return attach_list;
                            }

                            public void setAttach_list(AttachListBeanX attach_list) {
                                this.attach_list = attach_list;
                            }

                            public int getTotal_item() {
                                return total_item;
                            }

                            public void setTotal_item(int total_item) {
                                this.total_item = total_item;
                            }

                            /**
                             * Innermost holder on the imprint side. Its list element type is
                             * AttachSummaryBeanX, not the detail's AttachSummaryBean, so entries
                             * cannot be moved between the two lists without conversion.
                             */
                            public static class AttachListBeanX {
                                private List<AttachSummaryBeanX> attach_summary;

                                public List<AttachSummaryBeanX> getAttach_summary() {
                                    return attach_summary;
                                }

                                public void setAttach_summary(List<AttachSummaryBeanX> attach_summary) {
                                    this.attach_summary = attach_summary;
                                }

                                /**
                                 * One media entry of an imprint. Unlike AttachSummaryBean under
                                 * the detail, it has cover_img_url, video_id and video_url instead
                                 * of img_url, so code that reads both kinds needs a branch for
                                 * each class.
                                 */
                                public static class AttachSummaryBeanX {

                                    private int attach_id;
                                    private int resources_id;
                                    private int attach_type;
                                    private int attach_resources_type;
                                    private int user_id;
                                    /**
                                     * A flag only, as on the imprint itself; the entry stays in
                                     * its list whether or not it is set.
                                     */
                                    private boolean is_delete;
                                    private String createtime;
                                    private String cover_img_url;
                                    /**
                                     * video_id and video_url are independent Strings; nothing here
                                     * requires one when the other is present, and either may be
                                     * null.
                                     */
                                    private String video_id;
                                    private String video_url;
                                    /**
                                     * An int stored as given, with no unit fixed by this class; an
                                     * unset value reads 0.
                                     */
                                    private int duration;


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

                                    public String getCover_img_url() {
                                        return cover_img_url;
                                    }

                                    public void setCover_img_url(String cover_img_url) {
                                        this.cover_img_url = cover_img_url;
                                    }

                                    public String getVideo_id() {
                                        return video_id;
                                    }

                                    public void setVideo_id(String video_id) {
                                        this.video_id = video_id;
                                    }

                                    public String getVideo_url() {
                                        return video_url;
                                    }

                                    public void setVideo_url(String video_url) {
                                        this.video_url = video_url;
                                    }

                                    public boolean isIs_delete() {
                                        return is_delete;
                                    }

                                    public void setIs_delete(boolean is_delete) {
                                        this.is_delete = is_delete;
                                    }

                                    public String getCreatetime() {
                                        return createtime;
                                    }

                                    public void setCreatetime(String createtime) {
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
                        }
                    }
                }
            }

            /**
             * Owner of the trajectory as held in the detail. Its nested holders UserTagsBean,
             * OauthInfoListBean, OwnedSuppliersBean and BuyerCreditBean match the X classes under
             * UserBeanX field for field, but they are separate types, so one cannot stand in for
             * the other.
             */
            public static class UserBean {

                private int authenticated_state;
                private String authenticated_time;
                private String register_type;
                private String status;
                private boolean is_set_pay_password;
                private boolean is_set_password;
                private String avatar;
                private int shop_id;
                private boolean is_shopkeeper;
                private boolean is_legal;
                private String mobile;
                private int score;
                private int user_type;
                private int age;
                private double height;
                private double weight;
                private int last_trade;
                private double prepaid_card;
                private UserTagsBean user_tags;
                private double trading_volume;
                private double turnover;
                private double money;
                private String real_name;
                /**
                 * Same split as on UserBeanX: this credit score and the score field of this class
                 * are separate values.
                 */
                private BuyerCreditBean buyer_credit;
                private int system_group;
                private String nick;
                private OwnedSuppliersBean owned_suppliers;
                private int company_id;
                private String feedback_time;
                /**
                 * Independent of the detail's userid field; nothing copies one into the other or
                 * checks that they agree.
                 */
                private int user_id;
                private boolean is_supplier;
                private OauthInfoListBean oauth_info_list;
                private int authenticated_type;
                private boolean is_staff;
                private int pay_account_id;
                private String last_visit;
                private String create_time;
                private boolean is_manager;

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
                 * Returns the nested holder itself, so a caller changing its counters changes them
                 * for this user too.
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

                /**
                 * Boolean accessors use the isIs_ pattern, which introspection maps back to the
                 * field name, here is_set_pay_password.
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

                public int getLast_trade() {
                    return last_trade;
                }

                public void setLast_trade(int last_trade) {
                    this.last_trade = last_trade;
                }

                public String getAuthenticated_time() {
                    return authenticated_time;
                }

                public void setAuthenticated_time(String authenticated_time) {
                    this.authenticated_time = authenticated_time;
                }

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

                public UserTagsBean getUser_tags() {
                    return user_tags;
                }

                public void setUser_tags(UserTagsBean user_tags) {
                    this.user_tags = user_tags;
                }


                /**
                 * Wildcard list holder. Elements come back only as Object, and nothing but null
                 * can be added through the List<?> reference.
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
                 * Same wildcard layout as UserTagsBean, with untyped elements that readers have to
                 * cast or inspect.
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
                 * Only an untyped owned_supplier list; a null holder, a null list and an empty
                 * list all expose no suppliers.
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
                 * Three counters with no relation enforced between them. A caller's good_num /
                 * total_num is integer division and throws ArithmeticException when total_num is
                 * 0.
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
            }

            /**
             * Media attached to the trajectory itself, one list deep.
             * getAttach_list().getAttach_summary() gives the entries directly, without the extra
             * summary level used under imprints.
             */
            public static class AttachListBean {

                /**
                 * Kept by reference: the list given to setAttach_summary is the one later
                 * returned, so both sides see the same additions and removals.
                 */
                private List<AttachSummaryBean> attach_summary;

                public List<AttachSummaryBean> getAttach_summary() {
                    return attach_summary;
                }

                public void setAttach_summary(List<AttachSummaryBean> attach_summary) {
                    this.attach_summary = attach_summary;
                }

                /**
                 * A single media record carrying one img_url and no video fields. attach_type and
                 * attach_resources_type are int codes stored without interpretation, and 0 is both
                 * their default and a value that can be stored.
                 */
                public static class AttachSummaryBean {

                    private int attach_id;
                    private int resources_id;
                    private int attach_type;
                    private int attach_resources_type;
                    private int user_id;
                    private String img_url;
                    /**
                     * A flag only; readers that want to hide deleted entries have to filter on
                     * isIs_delete, since the list keeps every entry.
                     */
                    private boolean is_delete;
                    private String createtime;
                    private int duration;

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

                    public boolean isIs_delete() {
                        return is_delete;
                    }

                    public void setIs_delete(boolean is_delete) {
                        this.is_delete = is_delete;
                    }

                    public String getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(String createtime) {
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
             * Wraps the recorded points in their own object, so a null holder, a null list and an
             * empty list are separate cases for a reader.
             */
            public static class TrajectoryPointListBean {

                /**
                 * Order is whatever the list holds. Nothing here sorts by recordtime, so code that
                 * needs time order has to sort the entries itself or rely on how the list was
                 * filled.
                 */
                private List<TrajectoryPointSummaryBean> trajectory_point_summary;

                public List<TrajectoryPointSummaryBean> getTrajectory_point_summary() {
                    return trajectory_point_summary;
                }

                public void setTrajectory_point_summary(List<TrajectoryPointSummaryBean> trajectory_point_summary) {
                    this.trajectory_point_summary = trajectory_point_summary;
                }

                /**
                 * One recorded point. latitude and longitude are Strings, so numeric use needs
                 * parsing: Double.parseDouble("30.5") gives 30.5, a null value throws
                 * NullPointerException and non-numeric text throws NumberFormatException. This
                 * class does no parsing or range checking itself.
                 */
                public static class TrajectoryPointSummaryBean {
                    private int tpID;
                    /**
                     * A copy of a trajectory id held per point; nothing ties it to the tjID of the
                     * detail that contains this point.
                     */
                    private int tjID;
                    private String latitude;
                    private String longitude;
                    /**
                     * An int, like the detail's starttime and endtime; nothing checks that it
                     * falls between them.
                     */
                    private int recordtime;
                    private String address;
                    private String describe;
                    /**
                     * signtype and pausemark are int markers kept as given. No value is
                     * interpreted here, and 0 is both the default and a value that can be stored.
                     */
                    private int signtype;
                    private int pausemark;
                    /**
                     * Plain text; this class neither checks nor builds it.
                     */
                    private String uploadurl;

                    public int getTpID() {
                        return tpID;
                    }

                    public void setTpID(int tpID) {
                        this.tpID = tpID;
                    }

                    public int getTjID() {
                        return tjID;
                    }

                    public void setTjID(int tjID) {
                        this.tjID = tjID;
                    }

                    public String getLatitude() {
                        return latitude;
                    }

                    public void setLatitude(String latitude) {
                        this.latitude = latitude;
                    }

                    public String getLongitude() {
                        return longitude;
                    }

                    public void setLongitude(String longitude) {
                        this.longitude = longitude;
                    }

                    public int getRecordtime() {
                        return recordtime;
                    }

                    public void setRecordtime(int recordtime) {
                        this.recordtime = recordtime;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public int getSigntype() {
                        return signtype;
                    }

                    public void setSigntype(int signtype) {
                        this.signtype = signtype;
                    }

                    public int getPausemark() {
                        return pausemark;
                    }

                    public void setPausemark(int pausemark) {
                        this.pausemark = pausemark;
                    }

                    public String getUploadurl() {
                        return uploadurl;
                    }

                    public void setUploadurl(String uploadurl) {
                        this.uploadurl = uploadurl;
                    }

                    /**
                     * The describe accessors come last in the class, but member order has no
                     * effect; only the names getDescribe and setDescribe matter for binding by
                     * name.
                     */
                    public String getDescribe() {
                        return describe;
                    }

                    public void setDescribe(String describe) {
                        this.describe = describe;
                    }
                }
            }
        }
    }
}

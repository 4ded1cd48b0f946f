/*
 * Models a trajectory detail response as a tree of plain data beans with no logic beyond getters
 * and setters. TravelMsgBean holds one GetTrajectoryDetailResponseBean, which holds a request id
 * and one TrajectoryDetailBean. That detail bean carries the trajectory's own values plus wrapper
 * beans for points, point tags, attachments and a user record. Each wrapper holds exactly one
 * list, so reaching a point takes detail, then wrapper, then list, with a possible null at every
 * step. Each accessor name, minus its get, set or is prefix and with its first letter lowercased,
 * equals its field name.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * Root of the tree. It overrides neither equals, hashCode nor toString, so two beans with equal
 * content still compare unequal and print as Object's default text.
 */
public class TravelMsgBean {

    /**
     * Null until set; every path into the trajectory data starts here, so callers must check it
     * before descending.
     */
    private GetTrajectoryDetailResponseBean get_trajectory_detail_response;

    /**
     * Returns the stored reference itself, so changes made through the returned object are visible
     * in this bean; all getters in this file work the same way.
     */
    public GetTrajectoryDetailResponseBean getGet_trajectory_detail_response() {
        return get_trajectory_detail_response;
    }

    /**
     * Stores the argument as given with no check, so passing null clears the response and leaves
     * the whole tree unreachable.
     */
    public void setGet_trajectory_detail_response(GetTrajectoryDetailResponseBean get_trajectory_detail_response) {
        this.get_trajectory_detail_response = get_trajectory_detail_response;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * TravelMsgBean, so creating one in code needs that instance, as in root.new
     * GetTrajectoryDetailResponseBean(); every class nested inside it is built the same way from
     * its own enclosing instance.
     */
    public class GetTrajectoryDetailResponseBean {
        /**
         * Kept beside the detail as its own value; nothing in this class relates it to any
         * trajectory field.
         */
        private String request_id;
        /**
         * Null until set; everything about the trajectory hangs off this one field.
         */
        private GetTrajectoryDetailResponseBean.TrajectoryDetailBean trajectory_detail;

        public GetTrajectoryDetailResponseBean.TrajectoryDetailBean getTrajectory_detail() {
            return trajectory_detail;
        }

        public void setTrajectory_detail(GetTrajectoryDetailResponseBean.TrajectoryDetailBean trajectory_detail) {
            this.trajectory_detail = trajectory_detail;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Inner class of GetTrajectoryDetailResponseBean, so a new one needs a response instance,
         * as in response.new TrajectoryDetailBean(). It mixes flat scalar values of the trajectory
         * with four sub-objects: the tag list, the point list, the attachment list and the user.
         */
        public class TrajectoryDetailBean {
            private int tjID;//足迹ID
            private String trajectoryname;//足迹名称
            private String trajectorydescribe;//描述
            /**
             * Plain int with no constants or checks here; any value is accepted, and an unset
             * field reads as 0.
             */
            private int trajectorytype;
            /**
             * Stored as an int rather than a boolean, so any int is accepted and an unset field
             * reads as 0.
             */
            private int islnternational;//是否国际版
            private int userid;//用户ID
            /**
             * Start and end times are ints while createtime is a String, so they are compared as
             * numbers and never parsed here; an int holds at most 2147483647, and nothing checks
             * that endtime is not before starttime.
             */
            private int starttime;//开始足迹的时间
            /**
             * Start and end points and their remarks are kept as text and never parsed in this
             * class, so whatever format arrives passes through unchanged.
             */
            private String startpoint;
            private String startpointremark;
            private int endtime;//结束足迹的时间
            private String endpoint;
            private String endpointremark;
            private String createtime;//记录创建时间
            /**
             * Distance, speed and usetime are stored independently; nothing here derives speed
             * from distance and usetime, so the three values can disagree, and usetime stays text.
             */
            private double distance;//距离
            private double speed;//速度
            private String usetime;//使用时间
            /**
             * Wrapper around the tag list; reaching a tag takes getTrajectory_point_tags_list()
             * and then getTrajectory_point_tags_summary(), and either step may yield null.
             */
            private GetTrajectoryDetailResponseBean.TrajectoryDetailBean.TrajectoryPointTagsListBean trajectory_point_tags_list;//足迹点标签
            /**
             * Stored on its own; nothing keeps it equal to the size of the list inside
             * trajectory_point_list, so a count taken from that list may differ from this value.
             */
            private int imprint_total;    // 足迹点数量
            /**
             * Plain int defaulting to 0, so an unset related id and a related id of 0 read the
             * same.
             */
            private int relationtjid;//相关的足迹ID
            /**
             * Wrapper whose single list holds the static TrajectoryPointSummaryBean objects; both
             * the wrapper and its list need null checks.
             */
            private GetTrajectoryDetailResponseBean.TrajectoryDetailBean.TrajectoryPointListBean trajectory_point_list;
            /**
             * Wrapper around the attachment summaries; null until set.
             */
            private GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean attach_list;
            /**
             * Account record of the trajectory's user; nothing here ties its user_id to the userid
             * field above.
             */
            private GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean user;

            public int getImprint_total() {
                return imprint_total;
            }

            /**
             * Accepts any int, including negatives; no check is made against the point list.
             */
            public void setImprint_total(int imprint_total) {
                this.imprint_total = imprint_total;
            }

            public int getRelationtjid() {
                return relationtjid;
            }

            /**
             * Stores the id only; no link to another TrajectoryDetailBean object is made or
             * checked.
             */
            public void setRelationtjid(int relationtjid) {
                this.relationtjid = relationtjid;
            }

            public GetTrajectoryDetailResponseBean.TrajectoryDetailBean.TrajectoryPointListBean getTrajectory_point_list() {
                return trajectory_point_list;
            }

            /**
             * Replaces the whole wrapper; any list reached through the old wrapper stays with that
             * wrapper object.
             */
            public void setTrajectory_point_list(GetTrajectoryDetailResponseBean.TrajectoryDetailBean.TrajectoryPointListBean trajectory_point_list) {
                this.trajectory_point_list = trajectory_point_list;
            }

            public GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean getAttach_list() {
                return attach_list;
            }

            public void setAttach_list(GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean attach_list) {
                this.attach_list = attach_list;
            }

            public GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean getUser() {
                return user;
            }

            public void setUser(GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean user) {
                this.user = user;
            }

            public GetTrajectoryDetailResponseBean.TrajectoryDetailBean.TrajectoryPointTagsListBean getTrajectory_point_tags_list() {
                return trajectory_point_tags_list;
            }

            public void setTrajectory_point_tags_list(GetTrajectoryDetailResponseBean.TrajectoryDetailBean.TrajectoryPointTagsListBean trajectory_point_tags_list) {
                this.trajectory_point_tags_list = trajectory_point_tags_list;
            }

            /**
             * The same kind of id also appears as tjID on each point and tag bean, but nothing
             * compares or syncs them.
             */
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

            /**
             * The accessor keeps the field's spelling, so the property name derived from it is
             * islnternational as well.
             */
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

            /**
             * Returns the raw int with no conversion to a date or time type.
             */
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

            /**
             * No check against starttime; any int is stored.
             */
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

            /**
             * Returns 0.0 when unset, the same value as a real zero distance.
             */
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

            /**
             * Returned as stored text; nothing converts it to a number of units.
             */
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

            /**
             * Inner class of TrajectoryDetailBean, so a new one needs a detail instance, as in
             * detail.new UserBean(). It holds account, profile and balance values plus three
             * sub-beans for buyer credit, owned suppliers and OAuth info.
             */
            public class UserBean {
                private int pay_account_id;
                private int user_id;
                private String nick;
                private GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.BuyerCreditBean buyer_credit;
                private String create_time;
                private String last_visit;
                private String register_type;
                private String status;
                /**
                 * Boolean flags default to false, so a flag that was never set reads as false;
                 * their accessors use the isIs_ prefix, and isIs_staff, for example, still maps to
                 * the property name is_staff.
                 */
                private boolean is_set_pay_password;
                private boolean is_set_password;
                private String avatar;
                private int shop_id;
                private boolean is_shopkeeper;
                private boolean is_legal;
                private String mobile;
                /**
                 * A separate value from BuyerCreditBean's score; nothing here copies one into the
                 * other.
                 */
                private int score;
                /**
                 * Amount fields here are doubles, so decimals are kept as the nearest binary
                 * value; for example 0.1 + 0.2 gives 0.30000000000000004.
                 */
                private double money;
                private String real_name;
                private boolean is_manager;
                private int system_group;
                private int company_id;
                private GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.OwnedSuppliersBean owned_suppliers;
                private boolean is_supplier;
                private double prepaid_card;
                private double turnover;
                private double trading_volume;
                private String authenticated_time;
                /**
                 * Wrapper whose list has no declared element type.
                 */
                private GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.OauthInfoListBean oauth_info_list;
                private boolean is_staff;
                /**
                 * An int state sits beside a separate String authenticated_time; nothing here
                 * keeps the two consistent.
                 */
                private int authenticated_state;
                private String feedback_time;
                private int user_type;
                /**
                 * Age is an int and height and weight are doubles; this class states no units and
                 * checks no ranges, and unset values read as 0.
                 */
                private int age;
                private double height;
                private double weight;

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
                 * Returns null when the buyer credit was never set.
                 */
                public GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.BuyerCreditBean getBuyer_credit() {
                    return buyer_credit;
                }

                public void setBuyer_credit(GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.BuyerCreditBean buyer_credit) {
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

                /**
                 * Returns the user-level score, not the one inside buyer_credit.
                 */
                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                /**
                 * Returns the double as stored; unset reads as 0.0.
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

                public int getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(int company_id) {
                    this.company_id = company_id;
                }

                public GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.OwnedSuppliersBean getOwned_suppliers() {
                    return owned_suppliers;
                }

                public void setOwned_suppliers(GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.OwnedSuppliersBean owned_suppliers) {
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
                 * Null when unset; when present, its list items come back as Object and need
                 * casts.
                 */
                public GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.OauthInfoListBean getOauth_info_list() {
                    return oauth_info_list;
                }

                public void setOauth_info_list(GetTrajectoryDetailResponseBean.TrajectoryDetailBean.UserBean.OauthInfoListBean oauth_info_list) {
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

                /**
                 * List<?> leaves the element type unknown: items read from it are Object and need
                 * casts, and only null can be added through this reference.
                 */
                public class OauthInfoListBean {
                    private List<?> oauth_info;

                    public List<?> getOauth_info() {
                        return oauth_info;
                    }

                    /**
                     * Accepts a list of any element type and stores that list object itself.
                     */
                    public void setOauth_info(List<?> oauth_info) {
                        this.oauth_info = oauth_info;
                    }
                }

                /**
                 * Same shape as OauthInfoListBean: one list of unknown element type, with items
                 * read as Object.
                 */
                public class OwnedSuppliersBean {
                    private List<?> owned_supplier;

                    public List<?> getOwned_supplier() {
                        return owned_supplier;
                    }

                    public void setOwned_supplier(List<?> owned_supplier) {
                        this.owned_supplier = owned_supplier;
                    }
                }

                /**
                 * Three ints with no relation enforced: nothing derives score from the counts or
                 * checks that good_num is at most total_num. A ratio built from them needs a
                 * double first, since int 3 / 4 gives 0, and a total_num of 0 throws
                 * ArithmeticException in int division.
                 */
                public class BuyerCreditBean {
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
             * Inner class of TrajectoryDetailBean; its items are also inner, so each needs an
             * AttachListBean instance, as in attachList.new AttachSummaryBean().
             */
            public class AttachListBean {
                private List<GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean> attach_summary;

                public List<GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean> getAttach_summary() {
                    return attach_summary;
                }

                public void setAttach_summary(List<GetTrajectoryDetailResponseBean.TrajectoryDetailBean.AttachListBean.AttachSummaryBean> attach_summary) {
                    this.attach_summary = attach_summary;
                }

                /**
                 * One attachment entry: ids, types, an owner id, image, cover and video URLs, a
                 * duration and a delete flag.
                 */
                public class AttachSummaryBean {
                    private int attach_id;
                    private int resources_id;
                    private int attach_type;
                    private int attach_resources_type;
                    private int user_id;
                    private String img_url;
                    /**
                     * Defaults to false, so an entry without the flag reads as not deleted; the
                     * list is never filtered by this flag here.
                     */
                    private boolean is_delete;
                    private String createtime;
                    private String cover_img_url;
                    private String video_url;

                    /**
                     * An int with no unit stated in this class; 0 when unset, the same as a zero
                     * length.
                     */
                    private int duration;

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public String getCover_img_url() {
                        return cover_img_url;
                    }

                    public void setCover_img_url(String cover_img_url) {
                        this.cover_img_url = cover_img_url;
                    }

                    public String getVideo_url() {
                        return video_url;
                    }

                    public void setVideo_url(String video_url) {
                        this.video_url = video_url;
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
                     * Returns the flag only; callers that must skip deleted entries check it
                     * themselves.
                     */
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
                }
            }

            /**
             * Its list names TrajectoryPointSummaryBean by simple name because that class is
             * nested in the same outer TravelMsgBean.
             */
            public class TrajectoryPointListBean {
                private List<TrajectoryPointSummaryBean> trajectory_point_summary;

                /**
                 * Returns the stored list itself, possibly null; items keep the order they were
                 * stored in, and nothing here sorts them by recordtime.
                 */
                public List<TrajectoryPointSummaryBean> getTrajectory_point_summary() {
                    return trajectory_point_summary;
                }

                public void setTrajectory_point_summary(List<TrajectoryPointSummaryBean> trajectory_point_summary) {
                    this.trajectory_point_summary = trajectory_point_summary;
                }
            }

            /**
             * Wrapper for the tag list, shaped like TrajectoryPointListBean but with
             * TrajectoryPointTagsSummaryBean items.
             */
            public class TrajectoryPointTagsListBean {
                private List<TrajectoryPointTagsSummaryBean> trajectory_point_tags_summary;

                /**
                 * Returns the stored list or null; nothing here matches its tags to entries of the
                 * point list.
                 */
                public List<TrajectoryPointTagsSummaryBean> getTrajectory_point_tags_summary() {
                    return trajectory_point_tags_summary;
                }

                public void setTrajectory_point_tags_summary(List<TrajectoryPointTagsSummaryBean> trajectory_point_tags_summary) {
                    this.trajectory_point_tags_summary = trajectory_point_tags_summary;
                }
            }
        }
    }

    /**
     * Static nested class, so it can be built with new TravelMsgBean.TrajectoryPointSummaryBean()
     * and no enclosing instance; it and the tags class are the only static nested classes in this
     * file.
     */
    public static class TrajectoryPointSummaryBean {
        private int tpID;//足迹定位点ID
        private int tjID;//足迹ID
        /**
         * Coordinates default to 0.0, so a point whose values were never set reads as latitude 0,
         * longitude 0, just like a real point there.
         */
        private double latitude;//纬度
        private double longitude;//经度
        private String address; //定位点地址
        /**
         * Plain int with no constants or checks here; unset reads as 0.
         */
        private int signtype;
        private String uploadurl;
        private String describe;
        /**
         * Kept as text and never parsed here, so sorting by it compares strings rather than times.
         */
        private String recordtime;

        /**
         * Plain int defaulting to 0; no values are defined or checked in this class.
         */
        private  int  pausemark;

        public String getRecordtime() {
            return recordtime;
        }

        public void setRecordtime(String recordtime) {
            this.recordtime = recordtime;
        }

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

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

    }

    /**
     * Has every field of TrajectoryPointSummaryBean plus name and tpattachcount, but the two
     * classes share no common type, so code handling both must branch or copy per class.
     */
    public static class TrajectoryPointTagsSummaryBean {
        private String name;    //标签名称
        /**
         * Stored on its own; nothing ties it to the size of the detail's attach_list.
         */
        private int tpattachcount;
        /**
         * tpID and tjID can carry the same ids as a point summary, but no object link between the
         * two beans is made.
         */
        private  int  tpID ;
        private  int tjID;
        private  double latitude;
        private  double longitude;
        private  String address;
        private  int signtype;
        private  String uploadurl;
        private  int pausemark;
        private String recordtime;
        private String describe;

        public String getRecordtime() {
            return recordtime;
        }

        public void setRecordtime(String recordtime) {
            this.recordtime = recordtime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTpattachcount() {
            return tpattachcount;
        }

        public void setTpattachcount(int tpattachcount) {
            this.tpattachcount = tpattachcount;
        }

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

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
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

        public String getUploadurl() {
            return uploadurl;
        }

        public void setUploadurl(String uploadurl) {
            this.uploadurl = uploadurl;
        }

        public int getPausemark() {
            return pausemark;
        }

        public void setPausemark(int pausemark) {
            this.pausemark = pausemark;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}

/*
 * Models a trajectory list response: TravelListBean wraps GetTrajectoryListResponseBean, which
 * carries a count, a total distance, a request_id and a TrajectoryListBean holding the list of
 * TrajectorySummaryBean entries, one per trajectory. The summary class sits directly under
 * TravelListBean rather than inside TrajectoryListBean, so its name is
 * TravelListBean.TrajectorySummaryBean. Every class here only stores and returns values. None sums
 * distances, counts items or checks that total_item matches the list size, so those figures are
 * whatever was set.
 */
package com.synovex.maplibrary.data;

import java.util.List;

public class TravelListBean {

    private GetTrajectoryListResponseBean get_trajectory_list_response;

    public GetTrajectoryListResponseBean getGet_trajectory_list_response() {
        return get_trajectory_list_response;
    }

    public void setGet_trajectory_list_response(GetTrajectoryListResponseBean get_trajectory_list_response) {
        this.get_trajectory_list_response = get_trajectory_list_response;
    }

    public static class GetTrajectoryListResponseBean {

        /**
         * total_item : 2
         * total_distance : 37.0
         * request_id : bg1501485941535624096219
         */

        private TrajectoryListBean trajectory_list;
        /**
         * total_item and total_distance are stored apart from the list and never recomputed from
         * it; as primitives they read 0 and 0.0 when unset.
         */
        private int total_item;
        private double total_distance;
        private String request_id;

        public TrajectoryListBean getTrajectory_list() {
            return trajectory_list;
        }

        public void setTrajectory_list(TrajectoryListBean trajectory_list) {
            this.trajectory_list = trajectory_list;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public double getTotal_distance() {
            return total_distance;
        }

        public void setTotal_distance(double total_distance) {
            this.total_distance = total_distance;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public static class TrajectoryListBean {
            /**
             * Null until setTrajectory_summary runs, and the setter keeps the caller's list
             * itself, so later changes to that list show up here.
             */
            private List<TrajectorySummaryBean> trajectory_summary;

            public List<TrajectorySummaryBean> getTrajectory_summary() {
                return trajectory_summary;
            }

            public void setTrajectory_summary(List<TrajectorySummaryBean> trajectory_summary) {
                this.trajectory_summary = trajectory_summary;
            }

        }
    }

    /**
     * Declared static, so it can be created without an enclosing TravelListBean instance.
     */
    public static class TrajectorySummaryBean {
        /**
         * Held apart from the type field below; the two ints are set and read independently.
         */
        private int trajectorytype;//轨迹类型

        public int getTrajectorytype() {
            return trajectorytype;
        }

        public void setTrajectorytype(int trajectorytype) {
            this.trajectorytype = trajectorytype;
        }

        /**
         * Times come in two forms: createtime and usetime are strings, while starttime, endtime
         * and localkeyListtime are longs that read 0 when unset.
         */
        private String createtime;
        /**
         * distance and speed are doubles stored as given; speed is not derived from distance and
         * the times.
         */
        private double distance;
        private String endpoint;
        private String endpointremark;
        private long endtime;
        /**
         * An int, not a boolean, so any int value may be stored; the accessors keep this spelling,
         * so callers must use getIslnternational and setIslnternational.
         */
        private int islnternational;
        private long localkeyListtime;
        private double speed;
        /**
         * startpoint and endpoint are plain strings, each paired with a remark field; nothing here
         * parses them into coordinates.
         */
        private String startpoint;
        private String startpointremark;
        private long starttime;
        /**
         * tjID and userid are primitive ints, so an entry built without them reports 0 for each.
         */
        private int tjID;
        private String trajectoryname;
        private int type;
        private int userid;
        private String usetime;

        public long getLocalkeyListtime() {
            return localkeyListtime;
        }

        public void setLocalkeyListtime(long localkeyListtime) {
            this.localkeyListtime = localkeyListtime;
        }

        public int getTjID() {
            return tjID;
        }

        public void setTjID(int tjID) {
            this.tjID = tjID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIslnternational() {
            return islnternational;
        }

        public void setIslnternational(int istnternational) {
            this.islnternational = istnternational;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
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

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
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
    }

}

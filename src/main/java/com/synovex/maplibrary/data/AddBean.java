/*
 * Holds one track for upload as a title plus an ordered list of points. Each point carries its
 * position, an optional pause flag and place names, and a point that is a footprint also carries
 * its text and attached media. Both classes are plain mutable holders: getters return the stored
 * reference and setters replace it, so a list passed to setCoordinates or setAttachfiles stays
 * shared with the caller. Fields left unset keep Java defaults, which is null for strings and
 * lists and 0.0 for the two coordinates.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * 上传轨迹时的 json_coordinate_list：标题和轨迹点
 */
public class AddBean {
    private String title;
    /**
     * List order is the point order of the track. It is null until setCoordinates is called, so
     * readers must check it before iterating.
     */
    private List<CoordinatesBean> coordinates;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CoordinatesBean> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<CoordinatesBean> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * 轨迹上的一个点；带附件的点是一个印迹
     */
    public static class CoordinatesBean {
        /**
         * A primitive double, so an unset point reads 0.0, 0.0 rather than null, and callers
         * cannot tell a missing coordinate from a real zero.
         */
        private double latitude;//纬度
        private double longitude;//经度
        private String address;//位置描述
        /**
         * Stored as text, so the check is a string comparison such as "1".equals(getPausemark());
         * null or any other value means no pause.
         */
        private String pausemark;//暂停标记，"1"为在此点暂停
        private String interestname;//兴趣点名称
        private String describe;//印迹描述
        /**
         * Null and an empty list both leave the point without attachments. The getter returns the
         * same list object, so changes made through it show up here.
         */
        private List<ImageBean> attachfiles;//印迹附件
        private String uploadurl;//印迹的首个图片或封面
        /**
         * singtype and signtype are two separate fields with separate accessors. Setting one
         * leaves the other untouched, so code must set the same field that its reader reads.
         */
        private String singtype;//印迹类型，"1"图片 "2"视频
        private String signtype;//本地详情读它："0" 的坐标不显示
        /**
         * Held as a decimal string, so it must be parsed, for example with Long.parseLong, before
         * any arithmetic.
         */
        private String recordTime;//印迹记录时间（毫秒）
        private String name;//印迹名称
        /**
         * A string, not an int, so comparing these values as text puts "10" before "2".
         */
        private String times;//印迹序号
        /**
         * The four start* fields hold this point's place names from country down to area; any of
         * them is null when not set.
         */
        private String startcountry;//国家
        private String startprovince;//省
        private String startcity;//市
        private String startare;//区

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

        public String getPausemark() {
            return pausemark;
        }

        public void setPausemark(String pausemark) {
            this.pausemark = pausemark;
        }

        public String getInterestname() {
            return interestname;
        }

        public void setInterestname(String interestname) {
            this.interestname = interestname;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<ImageBean> getAttachfiles() {
            return attachfiles;
        }

        public void setAttachfiles(List<ImageBean> attachfiles) {
            this.attachfiles = attachfiles;
        }

        public String getUploadurl() {
            return uploadurl;
        }

        public void setUploadurl(String uploadurl) {
            this.uploadurl = uploadurl;
        }

        public String getSigntype() {
            return signtype;
        }

        public void setSigntype(String signtype) {
            this.signtype = signtype;
        }

        public String getSingtype() {
            return singtype;
        }

        public void setSingtype(String singtype) {
            this.singtype = singtype;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getStartcountry() {
            return startcountry;
        }

        public void setStartcountry(String startcountry) {
            this.startcountry = startcountry;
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

        public String getStartare() {
            return startare;
        }

        public void setStartare(String startare) {
            this.startare = startare;
        }
    }
}

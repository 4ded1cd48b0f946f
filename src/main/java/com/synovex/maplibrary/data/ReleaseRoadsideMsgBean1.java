/*
 * Defines, in ContentBean, a smaller form of a grid cell that holds only its kind, thumbnail,
 * place, duration, video id and attachment id. The outer class has no fields of its own.
 */
package com.synovex.maplibrary.data;

import com.google.gson.annotations.SerializedName;

/**
 * 保存时九宫格去掉加号后的内容
 */
public class ReleaseRoadsideMsgBean1 {

    public static class ContentBean {
        /**
         * Maps the JSON key class to classX the same way ReleaseRoadsideMsgBean does, so a kind
         * string such as "image" or "video" uses the same key in both forms.
         */
        @SerializedName("class")
        private String classX;
        private String thumb;
        private String address_id;
        private String address_name;
        private String duration;
        private String video_id;
        private String attachid;

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getAttachid() {
            return attachid;
        }

        public void setAttachid(String attachid) {
            this.attachid = attachid;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}

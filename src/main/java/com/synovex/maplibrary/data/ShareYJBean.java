/*
 * Shapes one footprint for sharing with its address, text, position, record time and type, plus a
 * list of attachments. Each attachment gives its type, image or video URLs, a video id and a cover
 * image. All fields are plain mutable values, and the attachment list is stored by reference.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * 分享印迹时的 ext
 */
public class ShareYJBean {
    private String address;
    private String describe;
    /**
     * Latitude and longitude are doubles, so an unset value is 0.0, not null.
     */
    private double latitude;
    private double longitude;
    /**
     * Spelled recordtime in lower case, unlike AddBean's recordTime, so copying between the two
     * needs explicit getter and setter calls.
     */
    private String recordtime;
    private String signtype;
    private List<AttachfilesBean> attachfiles;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public List<AttachfilesBean> getAttachfiles() {
        return attachfiles;
    }

    public void setAttachfiles(List<AttachfilesBean> attachfiles) {
        this.attachfiles = attachfiles;
    }

    public static class AttachfilesBean {
        /**
         * A string type code, unlike the int attach_type of YjAllBean and YjMsgBean, so copying a
         * type of 1 from those beans needs String.valueOf, which gives "1".
         */
        private String attachtype;
        private String imgurl;
        private String videourl;
        /**
         * videoid and videourl are independent strings; setting one does not fill the other.
         */
        private String videoid;
        private String coverimageurl;

        public String getAttachtype() {
            return attachtype;
        }

        public void setAttachtype(String attachtype) {
            this.attachtype = attachtype;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getCoverimageurl() {
            return coverimageurl;
        }

        public void setCoverimageurl(String coverimageurl) {
            this.coverimageurl = coverimageurl;
        }
    }
}

/*
 * Holds everything recorded for one map point in one mutable object: image, video and cover links,
 * an upload link, coordinates, record time, address, description, attachment type, and a user name
 * and avatar. Each field starts as null or 0.0 and changes only through its setter. No method
 * checks, converts or links one field to another, so readers must handle absent values themselves.
 */
package com.synovex.maplibrary.data;

public class ImageAllMsgBean {

    private String imgurl;//图片路径
    private String videoid;//视频id
    private String coverimageurl;//封面图
    /**
     * Kept apart from imgurl and videourl, and nothing here copies one into another, so each link
     * must be set on its own.
     */
    private String uploadurl;
    private String tpID;
    /**
     * Both coordinates are primitive doubles, so an instance whose setters were never called reads
     * 0.0, 0.0 rather than null, and code that must tell an unset point from a real one has to
     * track that elsewhere.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String recordtime;//记录时间
    private String address;//地址
    private String describe;//该点位的描述信息
    private String videourl;//视频路径
    private String attachtype;//附件类型
    /**
     * Public and also reachable through getCreatimel and setCreatimel, so code can write it
     * directly and skip the setter; both paths change the same field.
     */
    public String creatimel;
    /**
     * httpUserName and httpUserAvatar are independent strings, so either may stay null while the
     * other is set.
     */
    private String httpUserName;
    private String httpUserAvatar;


    public String getCreatimel() {
        return creatimel;
    }

    public void setCreatimel(String creatimel) {
        this.creatimel = creatimel;
    }

    public String getUploadurl() {
        return uploadurl;
    }

    public void setUploadurl(String uploadurl) {
        this.uploadurl = uploadurl;
    }

    public String getHttpUserName() {
        return httpUserName;
    }

    public void setHttpUserName(String httpUserName) {
        this.httpUserName = httpUserName;
    }

    public String getHttpUserAvatar() {
        return httpUserAvatar;
    }

    public void setHttpUserAvatar(String httpUserAvatar) {
        this.httpUserAvatar = httpUserAvatar;
    }

    public String getTpID() {
        return tpID;
    }

    public void setTpID(String tpID) {
        this.tpID = tpID;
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

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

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

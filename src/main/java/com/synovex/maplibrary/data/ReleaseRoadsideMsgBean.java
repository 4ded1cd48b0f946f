/*
 * Describes one cell of an editing grid, which is an image, a video or the add button, with its
 * media references, time and place. Gson reads and writes the cell kind under the JSON key class,
 * which Java cannot use as a field name, so the field is called classX. All other keys match the
 * field names, and every value is a string with a plain getter and setter.
 */
package com.synovex.maplibrary.data;

import com.google.gson.annotations.SerializedName;

/**
 * 添加/编辑页面九宫格的一项：图片、视频或"add"加号
 */
public class ReleaseRoadsideMsgBean {
    /**
     * Without this annotation Gson would use the key classX, and cells read or written as JSON
     * would lose their kind.
     */
    @SerializedName("class")
    private String classX;//"image" "video" "add"
    private String thumb;//图片或视频封面
    private String audio_url;
    private String video_url;
    private String video_id;//视频地址
    /**
     * Duration is a string, so a value such as "15" must be parsed before any arithmetic.
     */
    private String duration;
    private String file_id;
    private String yearTime;
    private String hourTime;
    /**
     * Coordinates are strings here, so a missing one is null, not 0.
     */
    private String latitude;
    private String longitude;
    private String city;
    private String province;
    private String area;
    /**
     * address_id, address_name, duration, video_id and attachid also appear with the same names in
     * ReleaseRoadsideMsgBean1.ContentBean, so a cell can be copied into that form field by field.
     */
    private String address_id;
    private String address_name;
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

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getYearTime() {
        return yearTime;
    }

    public void setYearTime(String yearTime) {
        this.yearTime = yearTime;
    }

    public String getHourTime() {
        return hourTime;
    }

    public void setHourTime(String hourTime) {
        this.hourTime = hourTime;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getAttachid() {
        return attachid;
    }

    public void setAttachid(String attachid) {
        this.attachid = attachid;
    }
}

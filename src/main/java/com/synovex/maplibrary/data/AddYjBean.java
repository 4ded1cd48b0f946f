/*
 * Carries one footprint to be added to a track: the id of its track, its position, place names
 * from country to area, its texts and its attachment list. Every value is a plain mutable field
 * with a getter and setter, and all of them except the list are strings.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * track.imprint.add 的一个印迹
 */
public class AddYjBean {
    /**
     * Links the footprint to its track; it stays null unless setTjid is called.
     */
    private String tjid;//轨迹id
    /**
     * Latitude and longitude are strings here, unlike the double fields in AddBean and SaveYjBean,
     * so a double must be converted with String.valueOf before it is set.
     */
    private String latitude;
    private String longitude;
    private String country;
    private String province;
    private String city;
    private String area;
    private String interestname;
    private String address;
    private String remark;
    private String introduction;//印迹名称
    private String description;//印迹描述
    /**
     * Uses the same element type as the attachfiles of an AddBean point, so one list can be passed
     * along unchanged; the setter stores the reference it is given.
     */
    private List<ImageBean> attachList;

    public String getTjid() {
        return tjid;
    }

    public void setTjid(String tjid) {
        this.tjid = tjid;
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

    public String getInterestname() {
        return interestname;
    }

    public void setInterestname(String interestname) {
        this.interestname = interestname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ImageBean> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<ImageBean> attachList) {
        this.attachList = attachList;
    }
}

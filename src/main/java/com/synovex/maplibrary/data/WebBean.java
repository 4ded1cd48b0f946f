/*
 * Holds one location as strings: an address, latitude, longitude, a point of interest name and the
 * place names from country to area, each with a getter and setter.
 */
package com.synovex.maplibrary.data;

/**
 * 交给地点网页的位置
 */
public class WebBean {
    private String address;
    /**
     * Coordinates are text here, so a double such as 31.2 from AddBean must become "31.2" through
     * String.valueOf before it is set.
     */
    private String latitude;
    private String longitude;
    /**
     * Spelled interestingname, not interestname as in SearchBean and AddYjBean, so copying between
     * them needs explicit calls.
     */
    private String interestingname;
    private String country;
    private String province;
    private String city;
    private String area;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getInterestingname() {
        return interestingname;
    }

    public void setInterestingname(String interestingname) {
        this.interestingname = interestingname;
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
}

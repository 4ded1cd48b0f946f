/*
 * Holds one place as six strings, running from country down to area plus a street address and the
 * name of a point of interest. Each field has a getter and setter, and any field left unset reads
 * as null.
 */
package com.synovex.maplibrary.data;

/**
 * 逆地理编码的结果（SearchUtils）
 */
public class SearchBean {
    /**
     * These names match the country, province, city and area fields of AddYjBean, while AddBean
     * spells them startcountry to startare, so copying into AddBean needs an explicit call for
     * each field.
     */
    private String country;
    private String province;
    private String city;
    private String area;
    private String address;
    private String interestname;//最近的兴趣点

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInterestname() {
        return interestname;
    }

    public void setInterestname(String interestname) {
        this.interestname = interestname;
    }
}

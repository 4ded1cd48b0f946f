/*
 * Bundles one footprint as it was entered: its number, text, attachments, position, address and
 * name, a reverse-geocoded place, its record time, and the type and URL of its first attachment.
 * It is a plain holder whose fields are set one by one and read back unchanged.
 */
package com.synovex.maplibrary.data;

import java.util.List;

/**
 * 添加印迹页面交回轨迹页面的印迹（EventBus）
 */
public class SaveYjBean {
    /**
     * An int that defaults to 0 when never set. AddBean's times field is a string, so copying this
     * number there needs a conversion such as String.valueOf(num).
     */
    private int num;//印迹序号
    private String count;//描述
    private List<ImageBean> list;
    private double latitude;
    private double longitude;
    private String address;
    private String name;
    /**
     * Null until setSearchBean is called, so readers must check it before reading any place names
     * from it.
     */
    private SearchBean searchBean;
    private String time;//记录时间（毫秒）
    /**
     * Held as text like AddBean's singtype and signtype, so it can be copied to either one without
     * conversion.
     */
    private String signtype;//首个附件的类型
    private String uploadurl;//首个图片或封面

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ImageBean> getList() {
        return list;
    }

    public void setList(List<ImageBean> list) {
        this.list = list;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public String getUploadurl() {
        return uploadurl;
    }

    public void setUploadurl(String uploadurl) {
        this.uploadurl = uploadurl;
    }
}

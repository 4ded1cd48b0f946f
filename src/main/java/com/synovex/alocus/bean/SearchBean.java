/*
 * Flat holder of String fields in prefixed groups (gj, de, jb, user) plus shared location fields.
 * All values are strings and start null, so one object can carry any group.
 */
package com.synovex.alocus.bean;

public class SearchBean {

    public String gjId;
    public String gjTime;
    public String gjKm;
    public String gjQiDian;
    public String gjDate;
    public String gjZhongDian;
    public String gjDateTime;
    public String gjType;

    public String deID;
    public String deName;
    public String deAddress;
    public String deImage;
    public String deNums;

    public String jbID;
    public String jbTitle;
    public String jbAddress;
    public String jbType;
    public String jbAvatar;
    public String jbUserName;
    public String jbImage;
    public String jbTime;


    public String userID;
    public String userName;
    public String userAvatar;
    public String userSummary;

    /**
     * Shared by every group. latitude and longitude must be parsed before numeric use.
     */
    public String province;
    public String city;
    public String area;
    public String country;
    public String latitude;
    public String longitude;


}

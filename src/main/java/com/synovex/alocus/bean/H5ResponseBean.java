/*
 * Serializable holder of location and identity fields. It keeps two coordinate pairs, lat/lon and
 * latitude/longitude; both are primitive doubles, so each reads 0.0 unless set.
 */
package com.synovex.alocus.bean;

import java.io.Serializable;

public class H5ResponseBean implements Serializable {
    public String UserId;
    public String ObjectId;
    public String pid;
    public String platform;
    //路线名称
    public String interestname;
    public String Locationid;
    public String address;
    public String city;
    public String province;
    public String area;
    public double lat;
    public double lon;
    public double latitude;
    public double longitude;


}

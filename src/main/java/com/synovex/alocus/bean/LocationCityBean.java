/*
 * address and name start empty, while region, city and the coordinates start null.
 */
package com.synovex.alocus.bean;

public class LocationCityBean {
    public String address = "";
    public String name = "";
    public String region;
    public String city;
    public Double latitude;
    public Double longitude;
}

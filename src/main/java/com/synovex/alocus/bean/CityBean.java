/*
 * All fields are static, so every caller shares one process-wide location, which starts blank with
 * zero coordinates.
 */
package com.synovex.alocus.bean;

public class CityBean {
    public static String address = "";
    public static String name = "";
    public static String area = "";
    public static String province = "";
    public static String city = "";
    public static Double latitude = 0.0;
    public static Double longitude = 0.0;

}

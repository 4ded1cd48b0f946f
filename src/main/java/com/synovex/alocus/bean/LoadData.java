/*
 * Plain holder of string parameters such as identifiers, tokens and location parts. Every field,
 * coordinates included, is a String and stays null until assigned.
 */
package com.synovex.alocus.bean;

public class LoadData {
    public String token;
    public String user_id;
    public String target_user_id;
    public String p_i_d;
    public String source_user_id;
    public String user_token;
    public String t_user_id;
    public String topic_id;
    public String comid;
    public String share;
    public String province;
    public String city;
    public String area;
    public String address;
    public String latitude;
    public String longitude;
    public String interestingname;
    public String place;
    public String country;
}

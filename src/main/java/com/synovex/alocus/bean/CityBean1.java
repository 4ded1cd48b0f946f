/*
 * Per-instance location values; each new object starts blank with zero coordinates.
 */
package com.synovex.alocus.bean;

public class CityBean1 {
     public String province = "";
     public String city = "";
     public String area = "";
     public Double latitude = 0.0;
     public Double longitude = 0.0;
    
}

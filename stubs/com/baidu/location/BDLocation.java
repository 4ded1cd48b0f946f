// Stand-in for the Baidu Location SDK (com.baidu.location), written from the app's callers: one location fix, a plain value with setters so that a test or the starter can make fixes.
package com.baidu.location;

public class BDLocation {
    /** getLocationWhere(): outside / inside China. */
    public static final int LOCATION_WHERE_OUT_CN = 0, LOCATION_WHERE_IN_CN = 1;
    /** getGpsAccuracyStatus(). */
    public static final int GPS_ACCURACY_UNKNOWN = 0, GPS_ACCURACY_GOOD = 1, GPS_ACCURACY_MID = 2, GPS_ACCURACY_BAD = 3;

    private double latitude, longitude;
    /**
     * A new fix already has a 10 m radius and good GPS accuracy, values that stay fixed unless
     * set. The SDK's fixes carry values measured on the device.
     */
    private float direction, radius = 10, speed;
    private int locationWhere = LOCATION_WHERE_IN_CN, gpsAccuracyStatus = GPS_ACCURACY_GOOD;
    private String province, city, district, street, locationDescribe;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double v) { latitude = v; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double v) { longitude = v; }
    public float getDirection() { return direction; }
    public void setDirection(float v) { direction = v; }
    /** Accuracy radius in metres. */
    public float getRadius() { return radius; }
    public void setRadius(float v) { radius = v; }
    /** km/h. */
    public float getSpeed() { return speed; }
    public void setSpeed(float v) { speed = v; }
    public int getLocationWhere() { return locationWhere; }
    public void setLocationWhere(int v) { locationWhere = v; }
    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }
    public void setGpsAccuracyStatus(int v) { gpsAccuracyStatus = v; }
    public String getProvince() { return province; }
    public void setProvince(String v) { province = v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v; }
    public String getDistrict() { return district; }
    public void setDistrict(String v) { district = v; }
    public String getStreet() { return street; }
    public void setStreet(String v) { street = v; }
    public String getLocationDescribe() { return locationDescribe; }
    public void setLocationDescribe(String v) { locationDescribe = v; }
}

// Stand-in for the Baidu Location SDK (com.baidu.location), written from the app's callers: the settings are kept; only the scan span has meaning for the feed (none).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean openGps, needAddress;
    String coorType = "bd09ll";

    public void setScanSpan(int ms) { scanSpan = ms; }
    public void setOpenGps(boolean open) { openGps = open; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
    public void setCoorType(String type) { coorType = type; }
}

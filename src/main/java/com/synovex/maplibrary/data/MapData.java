/*
 * Keeps location state in static fields shared by the whole process: a counter, the latest
 * BDLocation and a growing list of them.
 */
package com.synovex.maplibrary.data;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

public class MapData {
    private static int num;
    private static BDLocation mBDLocation;
    /**
     * Created once and only appended to here; getmBDLocationList returns this same list, so a
     * caller's changes alter the shared history.
     */
    private static List<BDLocation> mBDLocationList = new ArrayList<>();

    public static int getNum() {
        return num;
    }

    public static void setNum(int num) {
        MapData.num = num;
    }

    public static BDLocation getmBDLocation() {
        return mBDLocation;
    }

    public static void setmBDLocation(BDLocation mBDLocation) {
        MapData.mBDLocation = mBDLocation;
    }

    public static void addBDLocation(BDLocation mBDLocation) {
        mBDLocationList.add(mBDLocation);
    }

    public static List<BDLocation> getmBDLocationList() {
        return mBDLocationList;
    }
}

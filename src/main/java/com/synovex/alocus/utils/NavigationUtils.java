/*
 * Opens turn-by-turn navigation to a point in one of three external map apps by building a URI in
 * that app's scheme and starting an activity with it. Each jump method first checks the app's
 * package with isInstalled, and if it is absent shows a toast and returns. Callers pass
 * coordinates in the bd09ll system. The first app receives them unchanged, the other two receive
 * them after conversion through BD2GCJ, and GCJ2BD gives the reverse mapping.
 */
package com.synovex.alocus.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.utils.ToastUtils;

import java.util.List;

public class NavigationUtils {
    // 百度坐标与火星坐标互转公式里的常数 π·3000/180
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * jump to baidu map navi
     *
     * @param activity
     * @param latitude
     * @param longitude
     */
    public static void jumpToBaiduMap(Activity activity, double latitude, double longitude) {
        // The package check comes before any URI work, so a missing app ends in a toast and
        // startActivity is never reached.
        boolean isHave = isInstalled(activity, "com.baidu.BaiduMap");

        if (!isHave) {
            ToastUtils.showToast(activity, "请先安装百度地图客户端");
            return;
        }
        // Coordinates go in unchanged because the URI declares coord_type=bd09ll, the same system
        // the caller supplies.
        String url = "baidumap://map/navi?location=" + latitude + "," + longitude + "&coord_type=bd09ll&src=com.synovex.alocus";
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * jump to amap navi
     *
     * @param activity
     * @param latitude
     * @param longitude
     */
    public static void jumpToAmap(Activity activity, double latitude, double longitude) {
        boolean isHave = isInstalled(activity, "com.autonavi.minimap");
        if (!isHave) {
            ToastUtils.showToast(activity, "请先安装高德地图客户端");
            return;
        }
        //转化为高德经纬度
        LatLng amapTransLatLng = BD2GCJ(new LatLng(latitude, longitude));
        String url = "androidamap://navi?sourceApplication=com.synovex.alocus&lat=" + amapTransLatLng.latitude + "&lon=" + amapTransLatLng.longitude + "&dev=1";
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage limits intent resolution to the app that was just checked, so another handler
        // of this scheme cannot take the intent.
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }

    /**
     * jump to tencent map navi
     *
     * @param activity
     * @param latitude
     * @param longitude
     */
    public static void jumpToTencentMap(Activity activity, double latitude, double longitude) {
        boolean isHave = isInstalled(activity, "com.tencent.map");
        if (!isHave) {
            ToastUtils.showToast(activity, "请先安装腾讯地图客户端");
            return;
        }
        //转化为腾讯经纬度
        LatLng tecentTransLatLng = BD2GCJ(new LatLng(latitude, longitude));
        // No package is set here, so the system resolves the qqmap scheme to whichever activity
        // handles it.
        String url = "qqmap://map/routeplan?type=drive&tocoord=" + tecentTransLatLng.latitude + "," + tecentTransLatLng.longitude;
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * 检测应用包是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    private static boolean isInstalled(Activity context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package in turn, and a null list counts as not installed.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 百度坐标系统 转  火星坐标系统 -- (腾讯地图 高德地图)
     *
     * @param latlng 百度坐标系统 LatLng类型 传入经纬度(103.xxx, 32.xxx)
     * @return gcjLatlng 火星坐标系统 LatLng类型 返回经纬度(103.xxx, 32.xxx)
     */
    public static LatLng BD2GCJ(LatLng latlng) {
        // Example: latitude 32.006 and longitude 103.0065 give x = 103.0 and y = 32.0 once the
        // fixed offsets are removed.
        double x = latlng.longitude - 0.0065;
        double y = latlng.latitude - 0.006;

        // The offset point is handled in polar form, with z as its radius and theta as its angle,
        // each nudged by a sine or cosine term of at most 0.00002 and 0.000003. For the example, z
        // ≈ 107.857 and theta ≈ 0.301, so the output lands within about 0.0004 degrees of (32.0,
        // 103.0).
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);

        double gcjLongitude = z * Math.cos(theta);
        double gcjLatitude = z * Math.sin(theta);

        return new LatLng(gcjLatitude, gcjLongitude);
    }

    /**
     * 火星坐标系统 --> 百度坐标系统.
     *
     * @param latlng 火星坐标系统 LatLng类型, 传入经纬度(103.xxx, 32.xxx)
     * @return bdLatlng 百度坐标系统 LatLng类型, 返回经纬度(103.xxx, 32.xxx)
     */
    public static LatLng GCJ2BD(LatLng latlng) {
        double bdLongitude;
        double bdLatitude;
        double x = latlng.longitude;
        double y = latlng.latitude;

        // Uses the same polar form as BD2GCJ, but adds the corrections instead of subtracting them
        // and adds the offsets last, so it approximately undoes that method.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);

        bdLatitude = z * Math.sin(theta) + 0.006;
        bdLongitude = z * Math.cos(theta) + 0.0065;

        return (new LatLng(bdLatitude, bdLongitude));
    }
}

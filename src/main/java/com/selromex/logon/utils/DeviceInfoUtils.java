/*
 * Static helpers that read the model name, the current time and a device id, all as strings.
 */
package com.selromex.logon.utils;

import android.os.Build;

import java.util.UUID;

public class DeviceInfoUtils {

    /**
     * 设备型号
     */
    public static String getModle() {
        return Build.MODEL;
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String getTime() {
        return "" + System.currentTimeMillis();
    }

    /**
     * 设备唯一标识：由设备的出厂信息生成，无需权限
     */
    public static String getDeviceId() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The high half hashes the hardware strings and the low half hashes FINGERPRINT, so the
        // same build gives the same id on every call.
        return new UUID(info.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}

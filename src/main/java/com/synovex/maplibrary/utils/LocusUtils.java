/*
 * Static helpers for the tracking screens: converting between formatted times and second-based
 * timestamps, rounding numeric strings, month lengths and clock strings, choosing an accuracy
 * radius, and writing bitmaps as JPEG files. The methods share no state, and each creates its own
 * SimpleDateFormat rather than reusing one.
 */
package com.synovex.maplibrary.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 轨迹相关的时间、数字和图片文件工具。服务端的时间以秒为单位。
 */
public class LocusUtils {

    /**
     * 当前时间，格式 yyyy-MM-dd-HH-mm-ss（交给 dataOne）
     */
    public static String getCurrentTime_Today() {
        // The output uses the same pattern that dataOne parses.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
    }

    /**
     * "y-M-d-H-m-s" 转成秒级时间戳字符串；格式不对时返回 "0"
     */
    public static String dataOne(String time) {
        try {
            // Date.getTime is in milliseconds, so dividing by 1000 gives seconds and drops the
            // remainder. Parsing uses the default time zone.
            return "" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            // A string that does not match the pattern yields "0" instead of an exception.
            return "0";
        }
    }

    /**
     * 毫秒时间戳字符串转成日期文字
     */
    public static String dataOne1(String ms) {
        // Integer division drops the milliseconds, so "1500000000999" becomes 1500000000 seconds.
        // A non-numeric string throws NumberFormatException.
        return getDateToString(Long.parseLong(ms) / 1000);
    }

    /**
     * 秒级时间戳转成 yyyy-MM-dd HH:mm
     */
    public static String getDateToString(long seconds) {
        return getDateToString(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String getDateToString(long seconds, String pattern) {
        // Multiplied back to milliseconds for Date, then formatted in the device's default time
        // zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * 保留一位小数；不是有限数字（Infinity、NaN）时原样返回
     */
    public static String getMOneyKeepOne(String number) {
        try {
            // HALF_UP rounds ties away from zero: "2.45" gives "2.5", "-2.45" gives "-2.5", and
            // "3" gives "3.0". toPlainString avoids exponent notation.
            return new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // BigDecimal rejects anything that is not a plain decimal literal, so such input is
            // returned unchanged.
            return number;
        }
    }

    /**
     * 保留两位小数；不是有限数字（Infinity、NaN）时原样返回
     */
    public static String getMOneyKeepTwo(String number) {
        try {
            // Same rounding to two places: "1.005" gives "1.01" and "7" gives "7.00".
            return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getNumberOfDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() wipes the time fields that getInstance filled in, so only the year and month
        // decide the result.
        c.clear();
        c.set(year, month - 1, 1);
        // The month is first turned into Calendar's zero-based index; month 2 then gives 29 in a
        // leap year and 28 otherwise.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 秒数转成 HH:mm:ss
     */
    public static String getTime(long seconds) {
        // Hours do not wrap at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 一个定位点可接受的最大误差半径（米）：GPS 精度越差放得越宽，国外再放宽一倍
     */
    public static float getRadiusNum(int gpsAccuracyStatus, int locationWhere) {
        // Status 1 gives 40, status 2 gives 80, and any other status gives 150.
        float radius = gpsAccuracyStatus == 1 ? 40 : gpsAccuracyStatus == 2 ? 80 : 150;
        // Only locationWhere 0 doubles the radius: status 2 gives 160 with locationWhere 0 and
        // stays 80 otherwise.
        return locationWhere == 0 ? radius * 2 : radius;
    }

    /**
     * 把图片存成 JPEG 文件；/sdcard 指外部存储
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        if (path.startsWith("/sdcard/")) {
            // substring(7) keeps the leading slash, so "/sdcard/a/b.jpg" becomes the external
            // storage path plus "/a/b.jpg".
            path = Environment.getExternalStorageDirectory().getPath() + path.substring(7);
        }
        File file = new File(path);
        // Creates any missing parent folders. The result is not checked, so a failure only shows
        // up as the IOException below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Write errors are only logged, and the File is returned even when nothing was
            // written.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 视频封面：按 quality 压成外部存储下的 fileName，返回路径；recycle 为 true 时回收原图
     */
    public static String compressImage(Bitmap bitmap, String fileName, boolean recycle, float quality) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The float quality is truncated, so 85.9 becomes 85; JPEG quality runs from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle) {
            // Recycled after compression, so once recycle is true the caller must not draw or
            // reuse the bitmap.
            bitmap.recycle();
        }
        return file.getPath();
    }
}

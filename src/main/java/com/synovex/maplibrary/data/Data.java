/*
 * Shares app-wide state through public static mutable fields: a speech flag, fixed voice prompt
 * texts whose braces mark numbered slots for values, a motion-state int and the last BDLocation.
 */
package com.synovex.maplibrary.data;

import com.baidu.location.BDLocation;

public class Data {
    public static Boolean isTTS =true;
    public static String voice_begin ="您好，轨迹已开始";
    public static String voice_end ="轨迹已结束，请保存";
    public static String voice_weaksignal ="gps信号弱，请到宽阔区域";
    public static String voice_totaldistance ="您好，轨迹总距离共计{0}公里。共计标注点{2}个，图片数量{3}张。";
    public static String voice_distance ="您好，轨迹总距离共计{0}公里。";
    public static String voice_plandistance ="规划成功，共计{0}公里";
    public static String voice_suspend = "轨迹已暂停";
    public static String voice_continue = "轨迹已继续";

    public static int locus;//运动状态
    /**
     * Null until some code assigns a location.
     */
    public static BDLocation mBDLocation = null;
}

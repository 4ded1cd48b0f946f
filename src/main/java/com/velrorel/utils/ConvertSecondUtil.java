/*
 * Converts a clock string to seconds: eight characters are read as hh:mm:ss, so "01:02:03" gives
 * 3723, and five as mm:ss, so "05:30" gives 330.
 */
package com.velrorel.utils;

public class ConvertSecondUtil {

    public static long getSecond(String chaoshi) {
        long seconds = 0;
        if (chaoshi.length() == 8) {
            int firstColon = chaoshi.indexOf(":");
            String hour = chaoshi.substring(0, firstColon);//获取小时数
            int secondColon = chaoshi.indexOf(":", firstColon + 1);
            String minute = chaoshi.substring(firstColon + 1, secondColon); //获取分钟数
            String second = chaoshi.substring(secondColon + 1); //获取秒数
            seconds = Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60 + Integer.parseInt(second);   //转换秒数
        }

        // Any other length returns 0; null throws, as does any part that is not numeric.
        if (chaoshi.length() == 5) {
            String second = chaoshi.substring(chaoshi.length() - 2); //获取秒数
            String minute = chaoshi.substring(0, 2); //获取分钟数
            seconds = 60 * Integer.parseInt(minute) + Integer.parseInt(second);  //转换秒数
        }

        return seconds;
    }
}

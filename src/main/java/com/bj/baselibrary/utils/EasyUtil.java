/*
 * Helpers for turning null into an empty string and for starting a mutable parameter map that post
 * or initMap can extend.
 */
package com.bj.baselibrary.utils;

import java.util.HashMap;
import java.util.Map;

public class EasyUtil {

    /**
     * null 转成 ""
     */
    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /**
     * 只有一个参数的请求 map（可继续 put）
     */
    public static Map<String, String> getParamsMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

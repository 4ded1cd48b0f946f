/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed put or
 * get call from the runtime class of the value passed in. It also converts string lists to and
 * from their bracketed text form. setParam and getParam must use the same type for a key, because
 * the getter picks its accessor from the default value's class.
 */
package com.synovex.alocus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 保存参数工具类
 */

public class SharedPreferencesUtils {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_date";

    /**
     * 存储
     */
    public static void setParam(Context context, String key, Object object) {

        // The value must be non-null, since its class name selects the editor method; a type other
        // than the five listed is not written, though commit still runs.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }


    /**
     * 获取保存的数据
     */
    public static Object getParam(Context context, String key, Object defaultObject) {

        // The default decides the type read, e.g. default 0 reads with getInt; an unsupported
        // default type returns null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static String listToStr(List<String> lot) {
        // List.toString gives e.g. "[a, b]", with a comma and space between items.
        return lot.toString();
    }

    /**
     * Reverses listToStr: "[a, b]" loses its brackets to "a, b" and splits on commas into "a" and
     * " b", so the space after each comma stays on the items.
     */
    public static List<String> strTolist(String str) {
        if (str.startsWith("[")) {
            str = str.substring(1, str.length());
        }
        if (str.endsWith("]")) {
            str = str.substring(0, str.length() - 1);
        }
        List<String> list = new ArrayList<>();
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove items; an empty
        // string yields one element holding "".
        list = Arrays.asList(str.split(","));
        return list;
    }
}

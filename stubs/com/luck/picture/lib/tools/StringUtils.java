// Stand-in for PictureSelector (com.luck.picture.lib, the fork the app uses), written from the app's callers.
package com.luck.picture.lib.tools;

import android.text.TextUtils;

public class StringUtils {
    /** The name to show: the real name when there is one, otherwise the fallback (a phone number or id). */
    public static String getNickName(String fallback, String realName) {
        return TextUtils.isEmpty(realName) ? (fallback == null ? "" : fallback) : realName;
    }
}

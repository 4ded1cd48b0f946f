/*
 * Starts an activity from any Activity reference, adding the bundle's extras only when a bundle is
 * given; it mirrors BaseActivity.jumpTo.
 */
package com.bj.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JumperUtils {

    public static void JumpTo(Activity activity, Class<?> cls) {
        JumpTo(activity, cls, null);
    }

    public static void JumpTo(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}

// Stand-in for the Acp permission library (com.mylhyl.acp), written from the app's callers: MIUI detection and its permission-settings screen.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class MiuiOs {
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** MIUI's permission editor for this app. */
    public static Intent getSettingIntent(Context context) {
        return new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName());
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}

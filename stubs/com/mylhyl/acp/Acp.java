// Stand-in for the Acp permission library (com.mylhyl.acp), written from the app's callers: Android's own permission check, no dialogs. All granted -> onGranted(), otherwise
// onDenied(the missing ones); the answer comes at once, on the calling thread.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        // Nothing is requested, so a permission not yet granted always reaches onDenied. Acp
        // itself asks the user first.
        for (String p : options.permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }
}

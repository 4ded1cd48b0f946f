// Stand-in for the umeng share SDK (com.umeng.socialize, not served): sign-in through WeChat, QQ or Weibo.
// No platform app is here, so getPlatformInfo answers, on the main thread, with the identity kept for the
// platform asked: a default one per platform, which a test or the starter may replace (setIdentity).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;

    private static final UMShareAPI instance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> identities = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** The identity the platform answers from now on: uid (unionid for WeChat), screen_name, profile_image_url, gender. */
    public static void setIdentity(SHARE_MEDIA platform, String uid, String name, String gender) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("unionid", uid);
        m.put("screen_name", name);
        m.put("profile_image_url", "https://assets.example/avatar/" + uid + ".png");
        m.put("gender", gender);
        identities.put(platform, m);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // Always true, unlike the umeng SDK, which reports whether the platform's app is installed
        // on the device.
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (!identities.containsKey(platform)) setIdentity(platform, platform.name().toLowerCase() + "-user", platform.name() + " 用户", "男");
        final Map<String, String> data = new HashMap<>(identities.get(platform));
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    /**
     * Does nothing. In the umeng SDK, this call hands the activity result on so that sign-in and
     * share flows returning through it can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

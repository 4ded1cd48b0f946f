// Stand-in for the umeng share SDK (com.umeng.socialize, not served): no platform app is here, so share()
// keeps what it was given in `shared` (a test or the starter reads it) and answers onStart, then onResult
// on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    /** Every share done, oldest first. */
    public static final List<ShareAction> shared = new ArrayList<>();

    public SHARE_MEDIA platform;
    public String text;
    public final List<BaseMediaObject> media = new ArrayList<>();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject m) {
        media.add(m);
        return this;
    }

    public ShareAction withMedias(BaseMediaObject... m) {
        media.addAll(Arrays.asList(m));
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        shared.add(this);
        if (listener == null) return;
        listener.onStart(platform);
        // onError and onCancel are never called here, so a listener's failure paths never run.
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(platform));
    }
}

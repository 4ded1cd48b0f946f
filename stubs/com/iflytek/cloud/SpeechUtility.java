// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from the app's callers: nothing to set up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    /** params is e.g. "appid=..."; not needed by the stand-in. */
    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}

// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from the app's callers: no audio; every text asked to be spoken is kept in SpeechSynthesizer.SPOKEN, in order.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechSynthesizer {
    /** The non-empty texts passed to startSpeaking, oldest first (a test reads or clears it). */
    public static final List<String> SPOKEN = new CopyOnWriteArrayList<>();

    private static SpeechSynthesizer instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        instance = new SpeechSynthesizer();
        if (listener != null) instance.main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(0);
            }
        });
        return instance;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return instance;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Keeps the text, then reports begin and completion on the main thread. Returns 0. */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (text != null && !text.isEmpty()) SPOKEN.add(text);
        speaking = true;
        // The iFlytek SDK calls back as audio starts and ends, but here both callbacks come
        // together on the next main-loop turn, and stopSpeaking does not cancel them; parameters
        // are stored and never used.
        main.post(new Runnable() {
            @Override
            public void run() {
                speaking = false;
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        if (instance == this) instance = null;
        return true;
    }
}

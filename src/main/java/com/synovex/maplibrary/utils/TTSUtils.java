/*
 * Lazily created singleton around an iFlytek SpeechSynthesizer. The synthesizer is built on the
 * first speak and then reused; release destroys it, so the next speak builds a new one.
 */
package com.synovex.maplibrary.utils;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;

/**
 * 讯飞语音播报
 */
public class TTSUtils {
    private static TTSUtils instance;
    private SpeechSynthesizer mTts;

    public static TTSUtils getInstance() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    public void speak(Context context, String text) {
        if (mTts == null) {
            // Uses the application context, so the long-lived synthesizer does not keep the
            // caller's Activity; null passes no init listener.
            mTts = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        }
        mTts.startSpeaking(text, null);
    }

    public void release() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            // Cleared so a later speak recreates the synthesizer instead of reusing a destroyed
            // one.
            mTts = null;
        }
    }
}

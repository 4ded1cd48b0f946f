// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from the app's callers. Both callbacks have empty defaults.
package com.iflytek.cloud;

public interface SynthesizerListener {
    default void onSpeakBegin() {
    }

    /** error is null when speaking finished normally. */
    default void onCompleted(SpeechError error) {
    }
}

// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from the app's callers.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 is success; the stand-in always answers 0. */
    void onInit(int code);
}

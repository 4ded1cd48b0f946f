// Stand-in for com.zhy.http.okhttp.callback.Callback (okhttputils 2.6.x), written from the app's callers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on okhttp's thread; inProgress, onError and onResponse on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Unlike okhttputils, this stub has no onBefore, onAfter or validateReponse.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}

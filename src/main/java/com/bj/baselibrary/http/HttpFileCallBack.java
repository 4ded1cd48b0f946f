/*
 * An upload callback that reads the raw response body and turns it into the subclass's type
 * argument before onResponse receives it.
 */
package com.bj.baselibrary.http;

import android.content.Context;

import com.bj.baselibrary.utils.GenericUtil;
import com.bj.baselibrary.utils.GsonUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 文件上传回调，返回的 JSON 按子类的泛型参数解析。
 */
public abstract class HttpFileCallBack<T> extends Callback<T> {
    protected Context mContext;

    public HttpFileCallBack(Context context) {
        mContext = context;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once as a string. A raw subclass parses into Gson's untyped Object
        // result.
        String json = response.body().string();
        return GsonUtil.GsonToBean(json, GenericUtil.getGenericUtil(getClass()));
    }

    /**
     * This is empty by default, so subclasses override only what they use.
     */
    @Override
    public void onResponse(T response, int id) {
    }
}

/*
 * Gives every screen one setup path and one way to reach the backend gateway. A request goes
 * through post: it turns the caller's params into strings, lets initMap add the common fields, and
 * hands the reply to stringCallback. stringCallback parses the reply into the type named by the
 * HttpCallback subclass and routes it to success or error. Uploads also build their form fields
 * with initMap, but they pass an HttpFileCallBack straight to OkHttpUtils, so parsing happens
 * inside that callback. The EventBus registration made in onCreate is undone in onDestroy, so a
 * subclass that overrides either method must call super.
 */
package com.bj.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.GenericUtil;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.Call;

/**
 * 所有页面的基类：setContentView(initLayoutid()) → ButterKnife → EventBus 注册 → initUI() → initData()。
 * 网关请求都是 form POST 到 BaseApplication.getHttpUrl()，带 method / v / app_type / session。
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Sent as the method field of single image uploads.
     */
    private static final String FILE_UP_LOAD = "duoshu.file.image.upload";

    /**
     * Both this field and mActivity point to this activity; they are set before the layout is
     * inflated, so initUI and initData can use them.
     */
    protected Context mContext;
    protected Activity mActivity;

    protected abstract int initLayoutid();

    protected abstract void initUI();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The content must exist before ButterKnife.bind, because binding looks views up in the
        // inflated layout; initUI therefore sees bound fields, and initData runs once the UI is
        // ready.
        setContentView(initLayoutid());
        ButterKnife.bind(this);
        // Registration happens before initUI and initData, so events posted while they run can
        // already reach this screen. The matching unregister in onDestroy stops the default bus
        // from delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void jumpTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void jumpTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * No extra params; the session is attached when one is stored.
     */
    public void post(String method, HttpCallback callback) {
        post(method, null, callback, true);
    }

    public void post(String method, Map params, HttpCallback callback) {
        post(method, params, callback, true);
    }

    /**
     * params 的值按字符串发送（null 值不发）；needSession 为 false 时不自动带 session。
     */
    public void post(String method, Map params, HttpCallback callback, boolean needSession) {
        // Copying into a new map leaves the caller's map untouched. For example, {page=2,
        // uid=null} is sent as page="2", and uid is left out.
        Map<String, String> temp = new HashMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (e.getKey() != null && e.getValue() != null) {
                    temp.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        // The common fields are put after the copy, so a caller key named method, v, app_type or
        // session is overwritten by them.
        initMap(method, temp, needSession);
        // The gateway URL is read on every call, so it must be set before the first request.
        OkHttpUtils.post().url(BaseApplication.getHttpUrl()).params(temp).build().execute(stringCallback(callback));
    }

    /**
     * 把返回的 JSON 按 callback 的泛型参数解析后交给 success，网络错误转成提示文字交给 error。
     */
    StringCallback stringCallback(final HttpCallback callback) {
        return new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Object data;
                try {
                    // The target type comes from the type argument of the HttpCallback subclass. A
                    // raw callback yields Object.class, so Gson returns its untyped map and list
                    // objects.
                    data = GsonUtil.GsonToBean(response, GenericUtil.getGenericUtil(callback.getClass()));
                } catch (RuntimeException e) {
                    callback.error("数据解析错误");
                    return;
                }
                callback.success(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The text is chosen by matching substrings of the exception's toString(). A
                // SocketTimeoutException contains "Timeout" in its class name and maps to the
                // timeout text. Anything that matches neither case gets the generic message.
                String msg = e.toString();
                if (!TextUtils.isEmpty(msg) && msg.contains("No address associated with hostname")) {
                    msg = "网络异常 请检查网络";
                } else if (!TextUtils.isEmpty(msg) && msg.contains("Timeout")) {
                    msg = "网络连接超时";
                } else {
                    msg = "网络连接不畅";
                }
                callback.error(msg);
            }
        };
    }

    /**
     * 加上公共字段 method、v、app_type，needSession 为 true 且已登录时加 session。
     * temp 为 null 时新建一个 map。
     */
    protected Map<String, String> initMap(String method, Map<String, String> temp, boolean needSession) {
        if (temp == null)
            temp = new HashMap<String, String>();
        temp.put("method", method);
        temp.put("v", "1.0");
        temp.put("app_type", "Android");
        // The session is read from ACache on every call under the key from getTokenTag. An empty
        // stored value counts as not logged in.
        String session = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (session != null && session.length() > 0 && needSession) {
            temp.put("session", session);
        }
        return temp;
    }

    /**
     * 上传一张图片（part 名 img）；文件不存在时直接返回，不回调。
     */
    public void fileSingleUpLoad(File f, HttpFileCallBack cb) {
        // When the file is missing, cb receives neither a response nor an error, so a caller
        // waiting for a result must check the file itself.
        if (f == null || !f.exists())
            return;
        // initMap with a null map builds a fresh one, with the session included when stored.
        OkHttpUtils.post().url(BaseApplication.getHttpUrl())
                .params(initMap(FILE_UP_LOAD, null, true))
                .addFile("img", f.getName(), f)
                .build().execute(cb);
    }

    /**
     * 上传视频和封面（part 名 video、cover），params 由调用方用 initMap("yun.aliyun.vod.upload", ..) 生成。
     * 任一文件不存在时直接返回，不回调。
     */
    protected void fileMultiplyUpLoadVideo(File video, File cover, Map<String, String> params, HttpFileCallBack cb) {
        if (video == null || !video.exists() || cover == null || !cover.exists())
            return;
        // params is sent exactly as given, and no common fields are added here.
        OkHttpUtils.post().url(BaseApplication.getHttpUrl())
                .params(params)
                .addFile("video", video.getName(), video)
                .addFile("cover", cover.getName(), cover)
                .build().execute(cb);
    }

    protected void showImage(ImageView imageView, String url) {
        // Glide rejects loads started for a destroyed activity, which can happen when a request
        // callback arrives after the screen has closed.
        if (isDestroyed())
            return;
        Glide.with(this).load(url).into(imageView);
    }

    protected void showImage(ImageView imageView, String url, int placeholder) {
        if (isDestroyed())
            return;
        // The same drawable is shown while loading and when the load fails.
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    protected void toast(String msg) {
        ToastUtils.showToast(this, msg);
    }
}

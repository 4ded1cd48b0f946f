// Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils 2.6.x), written from the app's callers.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * A form POST handed on to okhttp: multipart when files were added, else a url-encoded form.
 * The call is enqueued; the callbacks are delivered on the main thread.
 */
public class RequestCall {
    /**
     * Built with okhttp defaults on first use; okhttputils instead uses the client set through
     * OkHttpUtils.initClient.
     */
    private static OkHttpClient sClient;

    private final String url;
    private final Map<String, String> params;
    private final List<PostFormBuilder.FileInput> files;

    public RequestCall(String url, Map<String, String> params, List<PostFormBuilder.FileInput> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * A null callback throws here, while okhttputils substitutes its default no-op callback; this
     * stub also never calls onBefore or onAfter.
     */
    public void execute(final Callback callback) {
        // Always 0 here; in okhttputils the id comes from the builder's id() and is passed to
        // every callback.
        final int id = 0;
        final Handler handler = new Handler(Looper.getMainLooper());
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Entries with a null key or value are skipped; okhttputils hands each entry
                    // to okhttp as it is.
                    if (e.getKey() != null && e.getValue() != null) {
                        builder.add(e.getKey(), e.getValue());
                    }
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        builder.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            for (PostFormBuilder.FileInput f : files) {
                String type = URLConnection.getFileNameMap().getContentTypeFor(f.filename);
                if (type == null) {
                    type = "application/octet-stream";
                }
                builder.addFormDataPart(f.key, f.filename, RequestBody.create(MediaType.parse(type), f.file));
            }
            body = builder.build();
        }
        Request request = new Request.Builder().url(url).post(new ProgressBody(body, callback, id, handler)).build();

        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(handler, call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(handler, call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    final Object o = callback.parseNetworkResponse(response, id);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(o, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(handler, call, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(Handler handler, final Call call, final Exception e, final Callback callback, final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    /**
     * Reports the upload once, at 1.0, after the whole body was written.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;
        private final int id;
        private final Handler handler;

        ProgressBody(RequestBody delegate, Callback callback, int id, Handler handler) {
            this.delegate = delegate;
            this.callback = callback;
            this.id = id;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // okhttputils' counting body reports progress as each chunk is written, not only once
            // at the end.
            delegate.writeTo(sink);
            final long total = contentLength();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.inProgress(1.0f, total, id);
                }
            });
        }
    }
}

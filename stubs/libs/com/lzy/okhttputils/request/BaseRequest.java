// Stand-in for com.lzy.okhttputils.request.BaseRequest (OkHttpUtils library, not served here):
// the fluent part shared by all requests (tag, params, headers) and execute(callback), which
// sends the request for real with okhttp3 and delivers the callbacks on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    /** Parameters in the order given. */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** The tag is also the okhttp request's tag, so call.request().tag() gives it back. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets a header; setting the same name again replaces the value. */
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    /**
     * Sets a parameter; setting the same key again replaces its value. A null value is skipped.
     * isReplace is taken as this project passes it: empty.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params(entry.getKey(), entry.getValue(), isReplace);
        }
        return (R) this;
    }

    /** The url after the server setting, or null when it cannot be parsed. */
    protected HttpUrl baseUrl() {
        return OkHttpUtils.applyServer(HttpUrl.parse(url));
    }

    /** Appends the params to the url's query string. */
    protected HttpUrl withQueryParams(HttpUrl httpUrl) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** Sets the method, the final url and the body on the builder. */
    protected abstract void prepare(Request.Builder builder, HttpUrl httpUrl);

    /**
     * Sends the request. onBefore runs first on the main thread (it may still change headers and
     * params), the reply is parsed on okhttp's worker thread, then onSuccess or onError and
     * finally onAfter run on the main thread. A non-2xx status, a network failure or an exception
     * in parsing all end in onError.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        OkHttpUtils.requestStarted();
        Runnable start = new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    callback.onBefore(BaseRequest.this);
                    send(callback);
                    sent = true;
                } finally {
                    if (!sent) OkHttpUtils.requestFinished();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else delivery().post(start);
    }

    private <T> void send(final AbsCallback<T> callback) {
        HttpUrl httpUrl;
        try {
            httpUrl = baseUrl();
            if (httpUrl == null) throw new IllegalArgumentException("无效的请求地址: " + url);
        } catch (IllegalArgumentException e) {
            deliverError(callback, null, null, e);
            return;
        }
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        prepare(builder, httpUrl);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response,
                            new IllegalStateException("服务器响应码" + response.code()));
                    return;
                }
                T result;
                try {
                    result = callback.parseNetworkResponse(response);
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                deliverSuccess(callback, result, call, response);
            }
        });
    }

    private static Handler delivery() {
        return OkHttpUtils.getInstance().getDelivery();
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final T result,
                                           final Call call, final Response response) {
        delivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(result, call, response);
                    callback.onAfter(result, null);
                } finally {
                    OkHttpUtils.requestFinished();
                }
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call,
                                         final Response response, final Exception e) {
        delivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                } finally {
                    OkHttpUtils.requestFinished();
                }
            }
        });
    }
}

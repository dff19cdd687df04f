// Stand-in for com.lzy.okhttputils.request.BaseRequest (OkHttpUtils library, not served here):
// the fluent part shared by all requests (tag, params, headers) and execute(callback), which
// sends the request for real with okhttp3 and delivers the callbacks on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
    /** Parameters in the order given; a key may hold several values. */
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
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
     * Adds a parameter. It replaces earlier values of the key unless isReplace is given as false.
     * A null value is skipped.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map == null) return (R) this;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params(entry.getKey(), entry.getValue(), isReplace);
        }
        return (R) this;
    }

    /** The url after the server setting, or null when it cannot be parsed. */
    protected HttpUrl baseUrl() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return OkHttpUtils.applyServer(parsed);
    }

    /** Appends the params to the url's query string. */
    protected HttpUrl withQueryParams(HttpUrl httpUrl) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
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
        else OkHttpUtils.getInstance().getDelivery().post(start);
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

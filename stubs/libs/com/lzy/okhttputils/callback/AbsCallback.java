// Stand-in for com.lzy.okhttputils.callback.AbsCallback (OkHttpUtils library, not served here).
// Order of the calls for one request: onBefore (main thread, before sending), parseNetworkResponse
// (worker thread), then onSuccess or onError (main thread), then onAfter (main thread).
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Runs on the main thread before the request is sent; may add headers or params. */
    public void onBefore(BaseRequest request) {
    }

    /** Runs on a worker thread for a 2xx response; an exception here leads to onError. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Network failure (response null), non-2xx status, or an exception from parsing. The
     * exception is never null.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last call: the parsed result after success, or the exception after an error. */
    public void onAfter(T t, Exception e) {
    }
}

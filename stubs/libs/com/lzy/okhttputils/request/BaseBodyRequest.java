// Stand-in for com.lzy.okhttputils.request.BaseBodyRequest (OkHttpUtils library, not served
// here): requests with a body. The body is the JSON given to upJson, else the params as a form.
package com.lzy.okhttputils.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    protected BaseBodyRequest(String url) {
        super(url);
    }

    /** Sends this text as the body, with content type application/json. */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    protected abstract String method();

    /**
     * With a JSON body, params (if any) go into the query string; without one they are the
     * url-encoded form body.
     */
    @Override
    protected void prepare(Request.Builder builder, HttpUrl httpUrl) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
            httpUrl = withQueryParams(httpUrl);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        builder.url(httpUrl).method(method(), body);
    }
}

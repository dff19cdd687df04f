// Stand-in for com.lzy.okhttputils.request.GetRequest (OkHttpUtils library, not served here):
// a GET whose params go into the query string.
package com.lzy.okhttputils.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected void prepare(Request.Builder builder, HttpUrl httpUrl) {
        builder.url(withQueryParams(httpUrl)).get();
    }
}

// Stand-in for com.lzy.okhttputils.request.PostRequest (OkHttpUtils library, not served here).
package com.lzy.okhttputils.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}

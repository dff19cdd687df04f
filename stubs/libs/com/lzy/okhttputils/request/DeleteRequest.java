// Stand-in for com.lzy.okhttputils.request.DeleteRequest (OkHttpUtils library, not served here).
package com.lzy.okhttputils.request;

public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}

// Stand-in for com.yonyou.sns.im.http.Request of the YonYou IM SDK (not available): the resource request handed to failure callbacks.
package com.yonyou.sns.im.http;

public class Request {
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Request{" + url + "}";
    }
}

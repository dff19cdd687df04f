// Stand-in for the com.lzy.okhttputils library (OkHttpUtils 1.x), which no registry here serves.
// Written from what this project calls: static get/post/delete(url) returning fluent requests,
// sent for real over okhttp3, callbacks on the Android main thread.
package com.lzy.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.request.DeleteRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    /**
     * The server setting: when this system property holds an origin such as
     * "http://127.0.0.1:18080", every request goes there instead, keeping its path and query.
     */
    public static final String SERVER_PROPERTY = "shop.server";

    private static OkHttpUtils instance;

    /**
     * Requests handed to execute() whose last callback (onAfter) has not yet run on the main
     * thread. Tests wait for network replies by running the main looper until this is 0:
     * it covers the call on the wire and the results still queued for the main thread.
     */
    private static final AtomicInteger pending = new AtomicInteger();

    private final OkHttpClient client;
    private final Handler delivery;

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        delivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Handler of the main thread, where every callback runs. */
    public Handler getDelivery() {
        return delivery;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    /** Number of requests not finished yet (see {@link #pending}); 0 means idle. */
    public static int getPendingCount() {
        return pending.get();
    }

    public static boolean isIdle() {
        return pending.get() == 0;
    }

    /** Called by the requests: one more started, or one whose callbacks are all done. */
    public static void requestStarted() {
        pending.incrementAndGet();
    }

    public static void requestFinished() {
        pending.decrementAndGet();
    }

    /**
     * Applies the server setting: with {@link #SERVER_PROPERTY} set, the scheme, host and port
     * are replaced by the configured origin; path and query stay as they are.
     */
    public static HttpUrl applyServer(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().isEmpty()) return url;
        HttpUrl origin = HttpUrl.parse(server.trim());
        if (origin == null) throw new IllegalArgumentException("bad " + SERVER_PROPERTY + ": " + server);
        // repeated slashes collapsed: the origin's server reads "//x" as a host, not a path
        return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port())
                .encodedPath(url.encodedPath().replaceAll("/{2,}", "/")).build();
    }
}

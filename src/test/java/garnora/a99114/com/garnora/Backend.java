package garnora.a99114.com.garnora;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.user.ConfigHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shopstub.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in, started once per JVM, and a wait for network replies. */
public final class Backend {
    private static ShopServer server;
    private static int phones;

    private Backend() {
    }

    /** Starts the stand-in once and points the app's requests at it (shop.server). */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer();
                server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shop.server", server.origin());
        }
        enableClicks();
        return server;
    }

    /**
     * ButterKnife's @OnClick blocks further clicks until a main-looper post re-enables them; a post
     * left when a test ends is dropped, which would leave every later @OnClick dead in this JVM.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user (phone 1390000NNNN, password abc123), logged in on the app as login leaves it. */
    public static synchronized LoginBean login() {
        String phone = phone();
        LoginBean bean = new Gson().fromJson(server().store().login(server().store().addUser(phone, "abc123")), LoginBean.class);
        ConfigHelper.getInstance().setUserInfo(RuntimeEnvironment.getApplication(), bean);
        return bean;
    }

    /** Runs a step while the backend cannot be reached, as with no network; returns what it returns. */
    public static <T> T offline(java.util.function.Supplier<T> step) {
        System.setProperty("shop.server", "http://127.0.0.1:1"); // nothing answers there
        try {
            return step.get();
        } finally {
            System.setProperty("shop.server", server().origin());
        }
    }

    /** Runs a step while the backend cannot be reached, as with no network. */
    public static void offline(Runnable step) {
        offline(() -> {
            step.run();
            return null;
        });
    }

    /** A phone number no user has yet (1390000NNNN). */
    public static synchronized String phone() {
        return String.format("1390000%04d", ++phones);
    }

    /** Runs the main looper until every request has delivered its callbacks (10 s at most). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkHttpUtils.isIdle()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (OkHttpUtils.isIdle()) return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("requests still pending: " + OkHttpUtils.getPendingCount());
    }

    /**
     * An order placed through the stand-in's routes as the order screen places it, one of each
     * good: goods id and spec pairs (e.g. "16", "灰色"). Returns the order code; it is unpaid.
     */
    public static String order(LoginBean user, String... goodsAndSpecs) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < goodsAndSpecs.length; i += 2) {
            JsonObject row = new JsonObject();
            row.addProperty("pdId", goodsAndSpecs[i]);
            row.addProperty("pdSpce", goodsAndSpecs[i + 1]);
            row.addProperty("pdQuantity", 1);
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", post(user, "/order/front/addPreOrder", rows).get("respBody").getAsString());
        o.addProperty("receiveUsername", "张伟");
        o.addProperty("receiveTel", "13800138000");
        o.addProperty("receiveAddress", "广东省深圳市南山区科技园南区8栋");
        return post(user, "/order/front/addOrder", o).getAsJsonObject("respBody").get("orderCode").getAsString();
    }

    /** A JSON POST to the stand-in as that user (a query in the path is read too); the reply, code 200. */
    static JsonObject post(LoginBean user, String path, JsonElement body) {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server().origin() + path)
                .header("loginCode", user.getLoginCode())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), body.toString())).build()).execute()) {
            JsonObject reply = JsonParser.parseString(r.body().string()).getAsJsonObject();
            if (!"200".equals(reply.get("code").getAsString())) throw new AssertionError(path + ": " + reply);
            return reply;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item view at an adapter position of a list, after a layout pass (to click views in it). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the list item at an adapter position as a finger would (DOWN, UP), after a layout pass. */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a child view (by id) of the list item at an adapter position, as tap does. */
    public static void tap(RecyclerView list, int position, int childId) {
        View child = row(list, position).findViewById(childId);
        android.graphics.Rect r = new android.graphics.Rect();
        child.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(child, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
    }
}

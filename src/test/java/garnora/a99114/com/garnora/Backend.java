package garnora.a99114.com.garnora;

import android.os.Looper;

import com.google.gson.Gson;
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
        return server;
    }

    /** A new user (phone 1390000NNNN, password abc123), logged in on the app as login leaves it. */
    public static synchronized LoginBean login() {
        String phone = String.format("1390000%04d", ++phones);
        LoginBean bean = new Gson().fromJson(server().store().login(server().store().addUser(phone, "abc123")), LoginBean.class);
        ConfigHelper.getInstance().setUserInfo(RuntimeEnvironment.getApplication(), bean);
        return bean;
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
}

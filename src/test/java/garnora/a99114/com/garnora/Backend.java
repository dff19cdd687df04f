package garnora.a99114.com.garnora;

import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;

import java.time.Duration;

import shopstub.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in, started once per JVM, and a wait for network replies. */
public final class Backend {
    private static ShopServer server;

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

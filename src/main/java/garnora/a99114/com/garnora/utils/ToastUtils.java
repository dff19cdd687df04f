/*
 * Shows a short toast from any thread. On the main thread it is shown directly; otherwise the same
 * toast is posted to a handler on the main looper.
 */
package garnora.a99114.com.garnora.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import garnora.a99114.com.garnora.Application;

/**
 * 短提示, shown through the application context from any thread.
 */
public class ToastUtils {

    /**
     * Created once, when the class loads. It is bound to the main looper, so a post from any
     * thread runs there.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Application.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Application.getApplication(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

/*
 * Hands out two shared singletons. One is an Executor that runs each Interactor on a cached
 * background thread pool; the other is a MainThread that posts runnables through a handler on the
 * main looper. Every call returns the same instance.
 */
package garnora.a99114.com.garnora.utils.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 提供后台执行者与主线程
 */
public class ExecutorProvider {

    /**
     * A cached pool reuses idle threads and starts a new one when none is free, so concurrent
     * interactors are not queued behind each other.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private static final Executor EXECUTOR = new Executor() {
        @Override
        public void run(final Interactor interactor) {
            POOL.execute(new Runnable() {
                @Override
                public void run() {
                    interactor.run();
                }
            });
        }
    };

    private static final MainThread MAIN_THREAD = new MainThread() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void post(Runnable runnable) {
            handler.post(runnable);
        }
    };

    /**
     * Runs each interactor on a background thread.
     */
    public static Executor provideExecutor() {
        return EXECUTOR;
    }

    /**
     * Posts runnables to the main thread.
     */
    public static MainThread provideMainThread() {
        return MAIN_THREAD;
    }
}

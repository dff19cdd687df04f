/*
 * Abstracts a main thread that accepts Runnables posted to run on it.
 */
package garnora.a99114.com.garnora.utils.executor;

/**
 * 主线程, 允许post一个runnable
 */

public interface MainThread {
    void post(final Runnable runnable);
}

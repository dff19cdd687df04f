package garnora.a99114.com.garnora.utils.executor;

/**
 * 执行者
 * 执行可重用的{@link Interactor}实现。
 */

public interface Executor {
    /**
     * Implementations decide which thread calls the interactor's run method.
     */
    void run(final Interactor interactor);
    // 这个就是我们要执行的Interactor的方法.
}

/*
 * Declares a unit of work that is carried out by calling its single run method.
 */
package garnora.a99114.com.garnora.utils.executor;

/**
 * 定义一个抽象的interactor.
 */

public interface Interactor {
    void run();
}

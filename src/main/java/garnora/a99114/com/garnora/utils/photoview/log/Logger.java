/*
 * Declares a logging contract with five levels, d, e, i, v and w, each taking a tag and a message,
 * optionally with a Throwable, and returning an int.
 */
package garnora.a99114.com.garnora.utils.photoview.log;

/**
 * 日志输出接口
 */
public interface Logger {
    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable e);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);
}

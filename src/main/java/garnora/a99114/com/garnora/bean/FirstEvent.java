/*
 * Event whose int is fixed at construction and has no setter.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 切换首页标签的事件，msg 为要显示的页序号
 */

public class FirstEvent {
    private int msg;

    public FirstEvent(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}

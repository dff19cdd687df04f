/*
 * Carries no data; its type alone signals that the order list should refresh.
 */
package garnora.a99114.com.garnora.bean;

/**
 *
 * 通知订单列表刷新
 */

public class OrderRefreashEvent {
    public OrderRefreashEvent() {
    }
}

/*
 * Immutable wrapper around one order string, which only its constructor sets.
 */
package garnora.a99114.com.garnora.bean;

public class OrderEvent {
    private String order;

    public OrderEvent(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}

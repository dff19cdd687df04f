package shopstub;

/** Cart, orders, payment, logistics, comments of orders, refunds. */
public class Orders {
    private final Store st;

    Orders(ShopServer s) {
        st = s.store;
    }
}

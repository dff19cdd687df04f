package shopstub;

/** Delivery addresses per user. */
public class Addresses {
    private final Store st;

    Addresses(ShopServer s) {
        st = s.store;
    }
}

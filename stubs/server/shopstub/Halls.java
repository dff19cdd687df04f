package shopstub;

/** Exhibition halls: by position, detail, their goods, bookings. */
public class Halls {
    private final Store st;

    Halls(ShopServer s) {
        st = s.store;
    }
}

package shopstub;

/** The goods catalogue: categories, search, detail, comments of a good, purchase requests. */
public class Goods {
    private final Store st;

    Goods(ShopServer s) {
        st = s.store;
    }
}

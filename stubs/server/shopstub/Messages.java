package shopstub;

/** System messages of a user. */
public class Messages {
    private final Store st;

    Messages(ShopServer s) {
        st = s.store;
    }
}

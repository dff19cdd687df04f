package shopstub;

/** Users: login, register, SMS codes, passwords, bound phone, profile. */
public class Account {
    private final Store st;

    Account(ShopServer s) {
        st = s.store;
    }
}

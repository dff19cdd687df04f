package garnora.a99114.com.garnora.im.util;

import android.app.Activity;

/**
 * View injection hook called by YYBaseActivity after setContentView. The screens of this app bind
 * their views with ButterKnife or findViewById, so there is nothing to inject here.
 */
public class Injector {
    private static final Injector INSTANCE = new Injector();

    private Injector() {
    }

    public static Injector getInstance() {
        return INSTANCE;
    }

    public void injectView(Activity activity) {
    }
}

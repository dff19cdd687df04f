/*
 * Gives ButterKnife a factory that binds PayResultActivity's views by building a
 * PayResultActivity_ViewBinding and returning it as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayResultActivity_ViewBinder implements ViewBinder<PayResultActivity> {

    @Override public Unbinder bind(Finder finder, PayResultActivity target, Object source) {
        return new PayResultActivity_ViewBinding<>(target, finder, source);
    }
}

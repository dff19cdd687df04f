/*
 * Returns a new PayDeaultActivity_ViewBinding, which binds PayDeaultActivity's views from the
 * given source through the Finder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayDeaultActivity_ViewBinder implements ViewBinder<PayDeaultActivity> {
  @Override public Unbinder bind(Finder finder, PayDeaultActivity target, Object source) {
    return new PayDeaultActivity_ViewBinding<>(target, finder, source);
  }
}

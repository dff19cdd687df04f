/*
 * Creates the MotifyRefundActivity_ViewBinding for a target activity, passing the finder and
 * source through, and returns it as its Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MotifyRefundActivity_ViewBinder implements ViewBinder<MotifyRefundActivity> {
  @Override public Unbinder bind(Finder finder, MotifyRefundActivity target, Object source) {
    return new MotifyRefundActivity_ViewBinding<>(target, finder, source);
  }
}

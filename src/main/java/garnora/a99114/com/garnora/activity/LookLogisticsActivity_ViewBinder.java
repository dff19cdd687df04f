/*
 * Creates the LookLogisticsActivity_ViewBinding that fills the given activity's three view fields,
 * and returns it as their Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookLogisticsActivity_ViewBinder implements ViewBinder<LookLogisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, LookLogisticsActivity target, Object source) {
    return new LookLogisticsActivity_ViewBinding<>(target, finder, source);
  }
}

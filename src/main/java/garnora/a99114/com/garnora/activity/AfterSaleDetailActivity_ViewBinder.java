/*
 * Gives ButterKnife a factory that builds an AfterSaleDetailActivity_ViewBinding for a given
 * activity, finder and view source.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AfterSaleDetailActivity_ViewBinder implements ViewBinder<AfterSaleDetailActivity> {
  @Override public Unbinder bind(Finder finder, AfterSaleDetailActivity target, Object source) {
    return new AfterSaleDetailActivity_ViewBinding<>(target, finder, source);
  }
}

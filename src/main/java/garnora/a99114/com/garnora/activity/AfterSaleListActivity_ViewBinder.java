/*
 * Butter Knife binder for AfterSaleListActivity: bind creates the
 * AfterSaleListActivity_ViewBinding that looks up the activity's views in the given source.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AfterSaleListActivity_ViewBinder implements ViewBinder<AfterSaleListActivity> {
  @Override public Unbinder bind(Finder finder, AfterSaleListActivity target, Object source) {
    return new AfterSaleListActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands binding for GoodDetailActivity to GoodDetailActivity_ViewBinding, passing target, finder
 * and source unchanged.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodDetailActivity_ViewBinder implements ViewBinder<GoodDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodDetailActivity target, Object source) {
    return new GoodDetailActivity_ViewBinding<>(target, finder, source);
  }
}

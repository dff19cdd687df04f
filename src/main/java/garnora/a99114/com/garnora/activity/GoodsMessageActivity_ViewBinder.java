/*
 * Builds a GoodsMessageActivity_ViewBinding for the given finder, target and source and returns it
 * as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsMessageActivity_ViewBinder implements ViewBinder<GoodsMessageActivity> {
  @Override public Unbinder bind(Finder finder, GoodsMessageActivity target, Object source) {
    return new GoodsMessageActivity_ViewBinding<>(target, finder, source);
  }
}

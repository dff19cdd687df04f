/*
 * Creates the ChoseOrderActivity view binding for a target and source; its Unbinder releases the
 * bindings on unbind.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoseOrderActivity_ViewBinder implements ViewBinder<ChoseOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoseOrderActivity target, Object source) {
    return new ChoseOrderActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands OrderDetailsActivity and its view source to a new OrderDetailsActivity_ViewBinding,
 * returned as the Unbinder that later releases the bindings.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailsActivity_ViewBinder implements ViewBinder<OrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailsActivity target, Object source) {
    return new OrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a NewShopCarActivity by handing the target, finder and source to a new
 * NewShopCarActivity_ViewBinding, returned as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewShopCarActivity_ViewBinder implements ViewBinder<NewShopCarActivity> {
  @Override
  public Unbinder bind(Finder finder, NewShopCarActivity target, Object source) {
    return new NewShopCarActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the ChooseBankCardActivity view binding for a target and source; the returned Unbinder
 * releases those bindings on unbind.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseBankCardActivity_ViewBinder implements ViewBinder<ChooseBankCardActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseBankCardActivity target, Object source) {
    return new ChooseBankCardActivity_ViewBinding<>(target, finder, source);
  }
}

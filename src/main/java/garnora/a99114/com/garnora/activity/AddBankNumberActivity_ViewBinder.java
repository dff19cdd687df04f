/*
 * Binding factory that passes the finder, activity and source to
 * AddBankNumberActivity_ViewBinding, whose constructor does the lookups and is returned as the
 * Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBankNumberActivity_ViewBinder implements ViewBinder<AddBankNumberActivity> {
  @Override
  public Unbinder bind(Finder finder, AddBankNumberActivity target, Object source) {
    return new AddBankNumberActivity_ViewBinding<>(target, finder, source);
  }
}

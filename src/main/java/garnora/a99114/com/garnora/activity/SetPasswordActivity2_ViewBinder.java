/*
 * Supplies the binding for SetPasswordActivity2: bind hands the activity, Finder and source to a
 * new SetPasswordActivity2_ViewBinding, which does the lookups and acts as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPasswordActivity2_ViewBinder implements ViewBinder<SetPasswordActivity2> {
  @Override
  public Unbinder bind(Finder finder, SetPasswordActivity2 target, Object source) {
    return new SetPasswordActivity2_ViewBinding<>(target, finder, source);
  }
}

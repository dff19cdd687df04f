/*
 * Creates the binding object that ties the activity's annotated fields and click handler to its
 * views.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewChooseBankCardActivity_ViewBinder implements ViewBinder<NewChooseBankCardActivity> {
  @Override public Unbinder bind(Finder finder, NewChooseBankCardActivity target, Object source) {
    return new NewChooseBankCardActivity_ViewBinding<>(target, finder, source);
  }
}

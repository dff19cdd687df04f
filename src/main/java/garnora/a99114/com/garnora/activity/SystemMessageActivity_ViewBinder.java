/*
 * Binding hook for SystemMessageActivity: it returns a SystemMessageActivity_ViewBinding that is
 * built from the target, finder and source.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMessageActivity_ViewBinder implements ViewBinder<SystemMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemMessageActivity target, Object source) {
    return new SystemMessageActivity_ViewBinding<>(target, finder, source);
  }
}

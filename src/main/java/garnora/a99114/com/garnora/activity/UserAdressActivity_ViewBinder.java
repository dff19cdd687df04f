package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding hook for UserAdressActivity: it returns a UserAdressActivity_ViewBinding that is built
 * from the target, finder and source.
 */
public final class UserAdressActivity_ViewBinder implements ViewBinder<UserAdressActivity> {
  @Override
  public Unbinder bind(Finder finder, UserAdressActivity target, Object source) {
    return new UserAdressActivity_ViewBinding<>(target, finder, source);
  }
}

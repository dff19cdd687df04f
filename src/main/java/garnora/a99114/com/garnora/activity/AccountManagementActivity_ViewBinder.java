/*
 * Butter Knife entry point that builds an AccountManagementActivity_ViewBinding for the given
 * activity and view source, returning it as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountManagementActivity_ViewBinder implements ViewBinder<AccountManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountManagementActivity target, Object source) {
    return new garnora.a99114.com.garnora.activity.AccountManagementActivity_ViewBinding<>(target, finder, source);
  }
}

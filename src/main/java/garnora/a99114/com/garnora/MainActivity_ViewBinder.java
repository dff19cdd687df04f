/*
 * Butter Knife entry point that builds a MainActivity_ViewBinding for the given activity and view
 * source, returning it as the Unbinder.
 */
package garnora.a99114.com.garnora;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new garnora.a99114.com.garnora.MainActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife a WelcomeGuideActivity_ViewBinding for the target, and that binding fills the
 * activity's view fields from the given source.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeGuideActivity_ViewBinder
    implements ViewBinder<WelcomeGuideActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeGuideActivity target, Object source) {
    return new WelcomeGuideActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind ExhibitionDetailActivity's annotated views by handing target, finder and
 * source to a new ExhibitionDetailActivity_ViewBinding.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExhibitionDetailActivity_ViewBinder implements ViewBinder<ExhibitionDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ExhibitionDetailActivity target, Object source) {
    return new ExhibitionDetailActivity_ViewBinding<>(target, finder, source);
  }
}

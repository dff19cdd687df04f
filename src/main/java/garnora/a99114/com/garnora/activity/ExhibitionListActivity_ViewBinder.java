/*
 * Returns an ExhibitionListActivity_ViewBinding for the given target, finder and source; the
 * returned Unbinder releases those bindings later.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExhibitionListActivity_ViewBinder implements ViewBinder<ExhibitionListActivity> {
  @Override
  public Unbinder bind(Finder finder, ExhibitionListActivity target, Object source) {
    return new ExhibitionListActivity_ViewBinding<>(target, finder, source);
  }
}

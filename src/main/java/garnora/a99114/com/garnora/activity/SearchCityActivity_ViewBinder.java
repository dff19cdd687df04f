/*
 * Supplies the binding for SearchCityActivity: bind hands the activity, Finder and source to a new
 * SearchCityActivity_ViewBinding, which does the view lookups and serves as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCityActivity_ViewBinder implements ViewBinder<SearchCityActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchCityActivity target, Object source) {
    return new SearchCityActivity_ViewBinding<>(target, finder, source);
  }
}

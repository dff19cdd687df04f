/*
 * Hands ButterKnife a LocationActivity_ViewBinding that binds the activity's views and click
 * handlers from the given source.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationActivity_ViewBinder implements ViewBinder<LocationActivity> {
  @Override
  public Unbinder bind(Finder finder, LocationActivity target, Object source) {
    return new LocationActivity_ViewBinding<>(target, finder, source);
  }
}

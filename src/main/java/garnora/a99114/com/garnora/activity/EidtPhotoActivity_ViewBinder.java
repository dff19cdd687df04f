/*
 * Butter Knife factory for EidtPhotoActivity: bind builds an EidtPhotoActivity_ViewBinding, which
 * finds the views, attaches click listeners and acts as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EidtPhotoActivity_ViewBinder implements ViewBinder<EidtPhotoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final EidtPhotoActivity target, Object source) {
    return new EidtPhotoActivity_ViewBinding<>(target, finder, source);
  }
}

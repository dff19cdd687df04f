/*
 * Hands binding for GoodsExhibitionActivity to GoodsExhibitionActivity_ViewBinding, passing
 * target, finder and source unchanged.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsExhibitionActivity_ViewBinder implements ViewBinder<GoodsExhibitionActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsExhibitionActivity target, Object source) {
    return new GoodsExhibitionActivity_ViewBinding<>(target, finder, source);
  }
}

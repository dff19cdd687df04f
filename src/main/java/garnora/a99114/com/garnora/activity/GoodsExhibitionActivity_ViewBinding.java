/*
 * Fills the goods exhibition screen's photo ImageView, five TextViews and RecyclerView into the
 * target activity's fields, and clears them again. The constructor looks up each view in source by
 * its resource id, and a view that is missing or of the wrong type fails the lookup. unbind nulls
 * the same seven fields and may run only once.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class GoodsExhibitionActivity_ViewBinding<T extends GoodsExhibitionActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as cleared.
   */
  protected T target;

  public GoodsExhibitionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goodsexhibition_iv_photo = finder.findRequiredViewAsType(source, R.id.goodsexhibition_iv_photo, "field 'goodsexhibition_iv_photo'", ImageView.class);
    target.goodsexhibition_tv_name = finder.findRequiredViewAsType(source, R.id.goodsexhibition_tv_name, "field 'goodsexhibition_tv_name'", TextView.class);
    target.goodsexhibition_tv_location = finder.findRequiredViewAsType(source, R.id.goodsexhibition_tv_location, "field 'goodsexhibition_tv_location'", TextView.class);
    target.goodsexhibition_tv_price = finder.findRequiredViewAsType(source, R.id.goodsexhibition_tv_price, "field 'goodsexhibition_tv_price'", TextView.class);
    target.goodsexhibition_tv_unit = finder.findRequiredViewAsType(source, R.id.goodsexhibition_tv_unit, "field 'goodsexhibition_tv_unit'", TextView.class);
    target.goodsexhibition_tv_sales = finder.findRequiredViewAsType(source, R.id.goodsexhibition_tv_sales, "field 'goodsexhibition_tv_sales'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.goodsexhibition_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsexhibition_iv_photo = null;
    target.goodsexhibition_tv_name = null;
    target.goodsexhibition_tv_location = null;
    target.goodsexhibition_tv_price = null;
    target.goodsexhibition_tv_unit = null;
    target.goodsexhibition_tv_sales = null;
    target.mRecyclerView = null;

    // Dropping the reference stops this binder from holding the activity after unbind.
    this.target = null;
  }
}

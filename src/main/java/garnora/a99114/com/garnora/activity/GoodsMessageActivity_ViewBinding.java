/*
 * Stores the list RecyclerView found by id on GoodsMessageActivity; unbind nulls that field and
 * then the target.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the list of GoodsMessageActivity; unbind() clears it.
 */
public class GoodsMessageActivity_ViewBinding<T extends GoodsMessageActivity> implements Unbinder {
  protected T target;

  public GoodsMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}

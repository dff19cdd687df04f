/*
 * Finds the order RecyclerView by id and stores it on the activity; unbind nulls the field and
 * then the target.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the order list of ChoseOrderActivity; unbind() clears it.
 */
public class ChoseOrderActivity_ViewBinding<T extends ChoseOrderActivity> implements Unbinder {
  protected T target;

  public ChoseOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.choseorder_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}

/*
 * Looks up the required RecyclerView systemmessage_rv in source and stores it in the target's
 * mRecyclerView_rv. unbind nulls that field and drops the target, so it can run once only.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the message list of SystemMessageActivity; unbind() clears it.
 */
public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  public SystemMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView_rv = finder.findRequiredViewAsType(source, R.id.systemmessage_rv, "field 'mRecyclerView_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView_rv = null;

    this.target = null;
  }
}

/*
 * Looks up the required RecyclerView topicsort_rl_list in source and stores it in the target's
 * mRecyclerView. unbind nulls the field and releases the target, and it works once only.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the list of TopicSortListActivity; unbind() clears it.
 */
public class TopicSortListActivity_ViewBinding<T extends TopicSortListActivity> implements Unbinder {
  protected T target;

  public TopicSortListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.topicsort_rl_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when called again, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}

/*
 * Stores the required RecyclerView activity_rl_add in the target's mRecyclerView and attaches a
 * click handler to activity_tv_add that calls target.click(). The clicked view is kept so that
 * unbind can detach its listener. unbind then nulls the field and drops the target, so it may be
 * called once only.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds UserAdressActivity's address list and its "add" click, which calls the no-argument click();
 * unbind() undoes both.
 */
public class UserAdressActivity_ViewBinding<T extends UserAdressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View activityTvAddView;

  /**
   * The target is final because the anonymous listener captures it.
   */
  public UserAdressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_rl_add, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.activity_tv_add, "method 'click'");
    activityTvAddView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession, so a
    // double tap runs click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // Removing the listener first stops the view from holding the target through it.
    activityTvAddView.setOnClickListener(null);
    activityTvAddView = null;

    this.target = null;
  }
}

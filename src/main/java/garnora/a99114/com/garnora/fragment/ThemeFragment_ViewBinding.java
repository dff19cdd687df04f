/*
 * Sets ThemeFragment's mRecyclerView_list to the RecyclerView found under id theme_rl_list in
 * source. unbind() nulls that field and the stored fragment.
 */
package garnora.a99114.com.garnora.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the list of ThemeFragment; unbind() clears it.
 */
public class ThemeFragment_ViewBinding<T extends ThemeFragment> implements Unbinder {
  protected T target;

  public ThemeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView_list = finder.findRequiredViewAsType(source, R.id.theme_rl_list, "field 'mRecyclerView_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a second call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView_list = null;

    this.target = null;
  }
}

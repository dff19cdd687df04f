/*
 * Binds ExhibitionListActivity's annotated fields to views in source and routes clicks on iv_back
 * and ll_search to target.onclick. Each clickable view is remembered in a private field so unbind
 * can detach its listener. unbind then nulls the five bound fields and may run only once.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class ExhibitionListActivity_ViewBinding<T extends ExhibitionListActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewLlSearch;

  public ExhibitionListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found once and used both as the ivBack field and as the click source. findRequiredView
    // throws, naming the field, if the id is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores an immediate repeat click, so a quick double tap on back
    // calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onclick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvNoResult = finder.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv_search_text = finder.findRequiredViewAsType(source, R.id.iv_search_text, "field 'iv_search_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.llSearch = null;
    target.tvNoResult = null;
    target.rv = null;
    target.iv_search_text = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;

    this.target = null;
  }
}

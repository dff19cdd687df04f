/*
 * Wires the search screen's views into a SearchActivity and routes three click targets to its
 * onclick method, then undoes all of it on unbind. The constructor looks up each required view by
 * id in source through the Finder and stores it in the activity's fields. unbind nulls those
 * fields, detaches the listeners and clears target, so it may be called only once per binding.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.widget.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, not only in target, so unbind can remove their listeners;
   * iv_search has no field on the activity at all.
   */
  private View btnClearView;

  private View btnReleaseView;

  private View ivSearchView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvCacel = finder.findRequiredViewAsType(source, R.id.tv_cacel, "field 'tvCacel'", TextView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The description string names the field and method, and the Finder uses it in the error it
    // raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onclick'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. btn_clear, btn_release and iv_search
    // all call the same onclick, so that method must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FlowLayout.class);
    target.llHistory = finder.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", RelativeLayout.class);
    target.tvNoResult = finder.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onclick'");
    target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llNoResult = finder.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onclick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, instead of reaching the already cleared view
    // fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.llSearch = null;
    target.tvCacel = null;
    target.etSearch = null;
    target.btnClear = null;
    target.container = null;
    target.llHistory = null;
    target.tvNoResult = null;
    target.btnRelease = null;
    target.llNoResult = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    this.target = null;
  }
}

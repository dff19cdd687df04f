/*
 * Connects FindFragment to its layout. It stores three views in the fragment's fields and sets a
 * debouncing click listener on four views. Each listener forwards the clicked view to
 * target.click, so click must tell them apart by id. The four clicked views are also kept here so
 * that unbind can remove their listeners. unbind nulls the fragment fields, detaches the listeners
 * and clears target, and a second call then throws IllegalStateException.
 */
package garnora.a99114.com.garnora.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds FindFragment's header views and its four click targets, which all call click;
 * unbind() clears the fields and detaches the listeners.
 */
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept only for unbind. Shopcar and release have no fragment field, while screen
   * and search also sit in fragment fields.
   */
  private View findIvShopcarView;

  private View findIvScreenView;

  private View findTvReleaseView;

  private View findLlSearchView;

  public FindFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each lookup before the view is stored in its field.
    View view;
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.ll, "field 'mLinearLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.find_iv_screen, "field 'mImageView' and method 'click'");
    // castView fails at bind time if this view is not a TextView.
    target.mImageView = finder.castView(view, R.id.find_iv_screen, "field 'mImageView'", TextView.class);
    findIvScreenView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_ll_search, "field 'llSearch' and method 'click'");
    target.llSearch = finder.castView(view, R.id.find_ll_search, "field 'llSearch'", LinearLayout.class);
    findLlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_iv_shopcar, "method 'click'");
    findIvShopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_tv_release, "method 'click'");
    findTvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout = null;
    target.mImageView = null;
    target.llSearch = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbind.
    findIvShopcarView.setOnClickListener(null);
    findIvShopcarView = null;
    findIvScreenView.setOnClickListener(null);
    findIvScreenView = null;
    findTvReleaseView.setOnClickListener(null);
    findTvReleaseView = null;
    findLlSearchView.setOnClickListener(null);
    findLlSearchView = null;

    this.target = null;
  }
}

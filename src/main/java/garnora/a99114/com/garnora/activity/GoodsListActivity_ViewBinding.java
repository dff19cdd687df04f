/*
 * Connects GoodsListActivity's views and its onclick handler to the layout, and undoes both on
 * unbind. The constructor looks up each id in source, casting where a field is filled, and gives
 * four clickable views a debouncing listener that forwards to target.onclick. Those four views are
 * kept in private fields so unbind can detach the listeners after nulling the target's fields;
 * unbind may run only once.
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

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View llSearchView;

  /**
   * ll_price and tv_sales are bound only for clicks and have no field on the target, so this
   * binding holds them itself.
   */
  private View llPriceView;

  private View tvSalesView;

  public GoodsListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ll_price_orderby = finder.findRequiredViewAsType(source, R.id.ll_price_orderby, "field 'll_price_orderby'", ImageView.class);
    target.ll_sales_orderby = finder.findRequiredViewAsType(source, R.id.ll_sales_orderby, "field 'll_sales_orderby'", ImageView.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.ll, "field 'mLinearLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onclick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // No field is filled for this id, so the view is looked up without a cast.
    view = finder.findRequiredView(source, R.id.ll_price, "method 'onclick'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sales, "method 'onclick'");
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_price_orderby = null;
    target.ll_sales_orderby = null;
    target.mLinearLayout = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.rv = null;

    // The four views remain reachable through this binding's own fields, so their listeners can be
    // removed after the target's fields are nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;

    this.target = null;
  }
}

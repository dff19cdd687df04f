/*
 * Five of the activity's views are stored in its fields and also forward clicks, and five more
 * forward clicks with no field at all. Since all of them call the same click method, that method
 * has to branch on the id of the view it is given. Each clickable view is also held in a private
 * field of this binder, because unbind must reach every one to remove its listener, even the five
 * the activity never stores. unbind clears the activity's fields first, then detaches and drops
 * each listener view, then clears target.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds GoodDetailActivity's tab and buy labels and its ten click targets, which all call click;
 * unbind() clears the fields and detaches the listeners.
 */
public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, the click-only ones included, is kept so unbind can detach every
   * listener.
   */
  private View gooddetailIvBackView;

  private View gooddetailRbGoodsView;

  private View gooddetailRbDetailView;

  private View gooddetailIvShareView;

  private View findIvShopcarView;

  private View gooddetailLlServiceView;

  private View gooddetailLlExhibitionView;

  private View gooddetailTvPurchaseView;

  private View gooddetailTvAddshopcartView;

  private View gooddetailTvBuyView;

  public GoodDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so every id used here
    // must be in the activity's layout.
    view = finder.findRequiredView(source, R.id.gooddetail_tv_buy, "field 'mTextView_buy' and method 'click'");
    target.mTextView_buy = finder.castView(view, R.id.gooddetail_tv_buy, "field 'mTextView_buy'", TextView.class);
    gooddetailTvBuyView = view;
    // Each listener is its own object that only forwards the tapped view p0 to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gooddetail_tv_addshopcart, "field 'mTextView_addshopcart' and method 'click'");
    target.mTextView_addshopcart = finder.castView(view, R.id.gooddetail_tv_addshopcart, "field 'mTextView_addshopcart'", TextView.class);
    gooddetailTvAddshopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gooddetail_tv_purchase, "field 'mTextView_purchase' and method 'click'");
    target.mTextView_purchase = finder.castView(view, R.id.gooddetail_tv_purchase, "field 'mTextView_purchase'", TextView.class);
    gooddetailTvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gooddetail_rb_goods, "field 'mRadioButton_good' and method 'click'");
    // The view is stored as a TextView, so the field's declared type must be TextView or a
    // supertype.
    target.mRadioButton_good = finder.castView(view, R.id.gooddetail_rb_goods, "field 'mRadioButton_good'", TextView.class);
    gooddetailRbGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gooddetail_rb_detail, "field 'mRadioButton_detail' and method 'click'");
    target.mRadioButton_detail = finder.castView(view, R.id.gooddetail_rb_detail, "field 'mRadioButton_detail'", TextView.class);
    gooddetailRbDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound only for its click. The activity has no field for this view, so this binder's private
    // field is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.gooddetail_iv_back, "method 'click'");
    gooddetailIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gooddetail_iv_share, "method 'click'");
    gooddetailIvShareView = view;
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
    view = finder.findRequiredView(source, R.id.gooddetail_ll_service, "method 'click'");
    gooddetailLlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gooddetail_ll_exhibition, "method 'click'");
    gooddetailLlExhibitionView = view;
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
    // Calling unbind twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled so it no longer holds these views; reading them after
    // unbind gives null.
    target.mTextView_buy = null;
    target.mTextView_addshopcart = null;
    target.mTextView_purchase = null;
    target.mRadioButton_good = null;
    target.mRadioButton_detail = null;

    // Removing the listeners cuts the path from each view back to the activity through target.
    gooddetailIvBackView.setOnClickListener(null);
    gooddetailIvBackView = null;
    gooddetailRbGoodsView.setOnClickListener(null);
    gooddetailRbGoodsView = null;
    gooddetailRbDetailView.setOnClickListener(null);
    gooddetailRbDetailView = null;
    gooddetailIvShareView.setOnClickListener(null);
    gooddetailIvShareView = null;
    findIvShopcarView.setOnClickListener(null);
    findIvShopcarView = null;
    gooddetailLlServiceView.setOnClickListener(null);
    gooddetailLlServiceView = null;
    gooddetailLlExhibitionView.setOnClickListener(null);
    gooddetailLlExhibitionView = null;
    gooddetailTvPurchaseView.setOnClickListener(null);
    gooddetailTvPurchaseView = null;
    gooddetailTvAddshopcartView.setOnClickListener(null);
    gooddetailTvAddshopcartView = null;
    gooddetailTvBuyView.setOnClickListener(null);
    gooddetailTvBuyView = null;

    this.target = null;
  }
}

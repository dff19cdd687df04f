/*
 * Binds the order-details screen's views to fields of an OrderDetailsActivity and routes the
 * cancel and pay views to its click method, then undoes both on unbind. The constructor resolves
 * each view by resource id through the Finder against the given source. It must run before unbind,
 * and unbind may run only once, because a second call throws.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * The type parameter lets the binding also serve subclasses of OrderDetailsActivity, since it only
 * writes fields and calls click on the target.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Stays non-null until unbind, so unbind uses a null value here to detect bindings that were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the raw cancel view so unbind can remove its listener after the target's field is
   * nulled.
   */
  private View tvCancleView;

  private View llPayView;

  /**
   * Each findRequired call throws when the id is absent from source or the view has the wrong
   * type, so a layout missing any of these views fails here instead of leaving a null field.
   */
  public OrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.orderdetail_tv_5 = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_5, "field 'orderdetail_tv_5'", TextView.class);
    // The description names both the field and the method because this one lookup feeds the field
    // and the click listener, and it appears in the error if the view is missing.
    View view = finder.findRequiredView(source, R.id.orderdetail_tv_cancle, "field 'orderdetail_tv_cancle' and method 'click'");
    target.orderdetail_tv_cancle = finder.castView(view, R.id.orderdetail_tv_cancle, "field 'orderdetail_tv_cancle'", TextView.class);
    tvCancleView = view;
    // The debouncing listener ignores a second click that arrives before its re-enable runs on the
    // main thread, so a rapid double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and pay share this handler, so click must tell them apart by the view it
        // receives.
        target.click(p0);
      }
    });
    // The local view variable is reused, so the cancel view must already be stored in tvCancleView
    // before this reassignment.
    view = finder.findRequiredView(source, R.id.orderdetail_ll_pay, "field 'mLinearLayout_pay' and method 'click'");
    target.mLinearLayout_pay = finder.castView(view, R.id.orderdetail_ll_pay, "field 'mLinearLayout_pay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLinearLayout_1 = finder.findRequiredViewAsType(source, R.id.orderdetail_ll_2, "field 'mLinearLayout_1'", LinearLayout.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.orderdetail_ll_1, "field 'mLinearLayout'", LinearLayout.class);
    target.orderdetail_tv_3 = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_3, "field 'orderdetail_tv_3'", TextView.class);
    target.mRecyclerView_1 = finder.findRequiredViewAsType(source, R.id.orderdetail_rv_1, "field 'mRecyclerView_1'", RecyclerView.class);
    target.mTextView_orderID = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_orderNumber, "field 'mTextView_orderID'", TextView.class);
    target.mTextView_type = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_orderType, "field 'mTextView_type'", TextView.class);
    target.mTextView_payTpye = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_payTpye, "field 'mTextView_payTpye'", TextView.class);
    target.mTextView_name = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_name, "field 'mTextView_name'", TextView.class);
    target.mTextView_phone = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_phone, "field 'mTextView_phone'", TextView.class);
    target.mTextView_area = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_area, "field 'mTextView_area'", TextView.class);
    target.mTextView_message = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_message, "field 'mTextView_message'", TextView.class);
    target.mLinearLayout_rv = finder.findRequiredViewAsType(source, R.id.orderdetail_ll, "field 'mLinearLayout_rv'", LinearLayout.class);
    target.orderdetail_tv_invoice = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_invoice, "field 'orderdetail_tv_invoice'", TextView.class);
    target.orderdetail_tv_price = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_price, "field 'orderdetail_tv_price'", TextView.class);
    target.orderdetail_tv_wuliu = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_wuliu, "field 'orderdetail_tv_wuliu'", TextView.class);
    target.orderdetail_tv_shouldprice = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_shouldprice, "field 'orderdetail_tv_shouldprice'", TextView.class);
    target.orderdetail_tv_time = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_time, "field 'orderdetail_tv_time'", TextView.class);
    target.orderdetail_tv_tm = finder.findRequiredViewAsType(source, R.id.orderdetail_tv_tm, "field 'orderdetail_tv_tm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its view references once unbound.
    target.orderdetail_tv_5 = null;
    target.orderdetail_tv_cancle = null;
    target.mLinearLayout_pay = null;
    target.mLinearLayout_1 = null;
    target.mLinearLayout = null;
    target.orderdetail_tv_3 = null;
    target.mRecyclerView_1 = null;
    target.mTextView_orderID = null;
    target.mTextView_type = null;
    target.mTextView_payTpye = null;
    target.mTextView_name = null;
    target.mTextView_phone = null;
    target.mTextView_area = null;
    target.mTextView_message = null;
    target.mLinearLayout_rv = null;
    target.orderdetail_tv_invoice = null;
    target.orderdetail_tv_price = null;
    target.orderdetail_tv_wuliu = null;
    target.orderdetail_tv_shouldprice = null;
    target.orderdetail_tv_time = null;
    target.orderdetail_tv_tm = null;

    // Removing the listeners matters because each anonymous listener captures the target, and the
    // views would otherwise keep the activity reachable.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;

    // Setting target to null arms the guard above for any later unbind call.
    this.target = null;
  }
}

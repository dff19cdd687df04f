/*
 * Wires PayActivity's annotated fields and its click method to views that the Finder locates in a
 * source, and unbind undoes that wiring. Every lookup is required, so a layout lacking any listed
 * id fails at bind time. The pay button and the choose-card row both route to target.click, which
 * switches on the view id.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.CircleImageView;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewPayBt;

  private View viewPayChoose;

  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The pay button is found once and used both for the field and for the click listener.
    view = finder.findRequiredView(source, R.id.activity_pay_bt, "field 'mButton_pay' and method 'click'");
    target.mButton_pay = finder.castView(view, R.id.activity_pay_bt, "field 'mButton_pay'", Button.class);
    viewPayBt = view;
    // Debouncing drops repeat clicks until a re-enable posted after the first click runs, so a
    // quick double tap sends one payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCircleImageView = finder.findRequiredViewAsType(source, R.id.activity_pay_iv_logo, "field 'mCircleImageView'", CircleImageView.class);
    target.mTextView_bankname = finder.findRequiredViewAsType(source, R.id.activity_pay_tv_bankname, "field 'mTextView_bankname'", TextView.class);
    target.mTextView_cardtype = finder.findRequiredViewAsType(source, R.id.activity_pay_tv_cardtype, "field 'mTextView_cardtype'", TextView.class);
    target.mTextView_cardnumber = finder.findRequiredViewAsType(source, R.id.activity_pay_tv_cardnumber, "field 'mTextView_cardnumber'", TextView.class);
    target.mTextView_price = finder.findRequiredViewAsType(source, R.id.activity_pay_tv_price, "field 'mTextView_price'", TextView.class);
    // The choose row has no field, only a listener, so only its View is kept.
    view = finder.findRequiredView(source, R.id.activity_pay_choose, "method 'click'");
    viewPayChoose = view;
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton_pay = null;
    target.mCircleImageView = null;
    target.mTextView_bankname = null;
    target.mTextView_cardtype = null;
    target.mTextView_cardnumber = null;
    target.mTextView_price = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    viewPayBt.setOnClickListener(null);
    viewPayBt = null;
    viewPayChoose.setOnClickListener(null);
    viewPayChoose = null;

    this.target = null;
  }
}

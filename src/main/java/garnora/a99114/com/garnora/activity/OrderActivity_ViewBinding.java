/*
 * Looks up the order screen's views in source and assigns them to OrderActivity's fields. It
 * attaches one debounced listener that forwards to setclick to each of three views: the invoice
 * row, the submit button and the address row. unbind reverses all of this and may run only once; a
 * second call throws because target is already null.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners; the address
   * row has no field on the activity.
   */
  private View viewInvoice;

  private View viewSubmit;

  private View viewAddress;

  public OrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTextView_header = finder.findRequiredViewAsType(source, R.id.order_tv_header, "field 'mTextView_header'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.order_rv, "field 'mRecyclerView'", RecyclerView.class);
    // A required view that is missing from the layout makes the lookup throw, with a message
    // naming the field and the method.
    view = finder.findRequiredView(source, R.id.order_rl_2, "field 'mRelativeLayout_2' and method 'setclick'");
    target.mRelativeLayout_2 = finder.castView(view, R.id.order_rl_2, "field 'mRelativeLayout_2'", RelativeLayout.class);
    viewInvoice = view;
    // Debounced, so a rapid double tap on the invoice row opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setclick(v);
      }
    });
    target.mTextView_phone = finder.findRequiredViewAsType(source, R.id.order_phone, "field 'mTextView_phone'", TextView.class);
    target.mTextView_address_name = finder.findRequiredViewAsType(source, R.id.order_name, "field 'mTextView_address_name'", TextView.class);
    target.mTextView_moren = finder.findRequiredViewAsType(source, R.id.order_tv_moren, "field 'mTextView_moren'", TextView.class);
    target.mTextView_detail_address = finder.findRequiredViewAsType(source, R.id.order_tv_detail_address, "field 'mTextView_detail_address'", TextView.class);
    target.mTextView_fapiao = finder.findRequiredViewAsType(source, R.id.order_tv_gongsi, "field 'mTextView_fapiao'", TextView.class);
    target.mTextView_message = finder.findRequiredViewAsType(source, R.id.order_et_message, "field 'mTextView_message'", EditText.class);
    target.mTextView_goodsprice = finder.findRequiredViewAsType(source, R.id.order_tv_goodsprice, "field 'mTextView_goodsprice'", TextView.class);
    target.mTextView_totalprice = finder.findRequiredViewAsType(source, R.id.order_tv_total_price, "field 'mTextView_totalprice'", TextView.class);
    view = finder.findRequiredView(source, R.id.order_tv_submit, "field 'mTextView_submit' and method 'setclick'");
    target.mTextView_submit = finder.castView(view, R.id.order_tv_submit, "field 'mTextView_submit'", TextView.class);
    viewSubmit = view;
    // Debouncing here keeps one double tap on submit from posting the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setclick(v);
      }
    });
    // The address row is bound only for its click, so setclick sees the id R.id.order_rl and opens
    // the address picker.
    view = finder.findRequiredView(source, R.id.order_rl, "method 'setclick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_header = null;
    target.mRecyclerView = null;
    target.mRelativeLayout_2 = null;
    target.mTextView_phone = null;
    target.mTextView_address_name = null;
    target.mTextView_moren = null;
    target.mTextView_detail_address = null;
    target.mTextView_fapiao = null;
    target.mTextView_message = null;
    target.mTextView_goodsprice = null;
    target.mTextView_totalprice = null;
    target.mTextView_submit = null;

    // Detaching the listeners drops the anonymous classes that hold target.
    viewInvoice.setOnClickListener(null);
    viewInvoice = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;

    // Set last, so a repeat call fails at the null check.
    this.target = null;
  }
}

/*
 * Binds PayDeaultActivity's price text and image fields and routes taps on the confirm view to its
 * click method, and unbind clears them again. Every lookup is required, so the layout must contain
 * all three ids.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class PayDeaultActivity_ViewBinding<T extends PayDeaultActivity> implements Unbinder {
  protected T target;

  private View viewPayresultSure;

  public PayDeaultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.payresult_price = finder.findRequiredViewAsType(source, R.id.payresult_price, "field 'payresult_price'", TextView.class);
    target.payresult_iv = finder.findRequiredViewAsType(source, R.id.payresult_iv, "field 'payresult_iv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.payresult_sure, "method 'click'");
    viewPayresultSure = view;
    // Debouncing drops a repeat tap that arrives before the first is released, so one tap opens
    // one order list.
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
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payresult_price = null;
    target.payresult_iv = null;

    viewPayresultSure.setOnClickListener(null);
    viewPayresultSure = null;

    this.target = null;
  }
}

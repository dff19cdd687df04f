/*
 * Wires CashierDesk's three text fields and its pay row when constructed, and undoes that wiring
 * in unbind. The constructor keeps the target and the pay view so that unbind can clear them. A
 * second unbind finds target null and throws.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class CashierDesk_ViewBinding<T extends CashierDesk> implements Unbinder {
    protected T target;
    private View cashierRlPayView;

    public CashierDesk_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mTextView_orderId = finder.findRequiredViewAsType(source, R.id.cashier_number, "field 'mTextView_orderId'", TextView.class);
        target.mTextView_time = finder.findRequiredViewAsType(source, R.id.cashier_time, "field 'mTextView_time'", TextView.class);
        target.mTextView_price = finder.findRequiredViewAsType(source, R.id.cashier_tv_price, "field 'mTextView_price'", TextView.class);
        View view = finder.findRequiredView(source, R.id.cashier_rl_pay, "method 'click'");
        this.cashierRlPayView = view;
        // DebouncingOnClickListener drops quick repeat taps, so they don't each start a bank-card
        // query through click().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and clearing again is treated as a caller error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTextView_orderId = null;
        target.mTextView_time = null;
        target.mTextView_price = null;
        this.cashierRlPayView.setOnClickListener(null);
        this.cashierRlPayView = null;
        this.target = null;
    }
}

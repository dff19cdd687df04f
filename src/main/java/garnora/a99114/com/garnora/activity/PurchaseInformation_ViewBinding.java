/*
 * Binds PurchaseInformation's submit button and three text fields to its fields and forwards
 * submit clicks to click; unbind clears them and detaches the listener.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class PurchaseInformation_ViewBinding<T extends PurchaseInformation> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the submit listener.
     */
    private View purchaseSubmitView;

    public PurchaseInformation_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        // The submit view is found once, cast into mButton_submit and given the listener; a
        // missing id throws with this description.
        view = finder.findRequiredView(source, R.id.purchase_bt_submit, "field 'mButton_submit' and method 'click'");
        target.mButton_submit = finder.castView(view, R.id.purchase_bt_submit, "field 'mButton_submit'", Button.class);
        purchaseSubmitView = view;
        // Debouncing collapses rapid repeat taps into a single click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEditText_message = finder.findRequiredViewAsType(source, R.id.purchase_et_message, "field 'mEditText_message'", EditText.class);
        target.mEditText_name = finder.findRequiredViewAsType(source, R.id.purchase_et_name, "field 'mEditText_name'", EditText.class);
        target.mEditText_phone = finder.findRequiredViewAsType(source, R.id.purchase_et_phone, "field 'mEditText_phone'", EditText.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mButton_submit = null;
        target.mEditText_message = null;
        target.mEditText_name = null;
        target.mEditText_phone = null;

        // Detaching the listener drops its captured reference to the activity.
        purchaseSubmitView.setOnClickListener(null);
        purchaseSubmitView = null;

        this.target = null;
    }
}

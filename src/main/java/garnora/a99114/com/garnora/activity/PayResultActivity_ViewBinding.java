/*
 * Connects PayResultActivity's price text, image and confirm view to the activity, and routes
 * confirm clicks to its click method; unbind later reverses all of it.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
    protected T target;
    /**
     * The confirm view has no field on the activity, so it is held here for unbind to remove its
     * listener.
     */
    private View payresultSureView;

    public PayResultActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.payresult_price = finder.findRequiredViewAsType(source, R.id.payresult_price, "field 'payresult_price'", TextView.class);
        target.payresult_iv = finder.findRequiredViewAsType(source, R.id.payresult_iv, "field 'payresult_iv'", ImageView.class);
        View view;
        view = finder.findRequiredView(source, R.id.payresult_sure, "method 'click'");
        payresultSureView = view;
        // Debouncing collapses rapid repeat taps into a single click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.payresult_price = null;
        target.payresult_iv = null;

        payresultSureView.setOnClickListener(null);
        payresultSureView = null;

        this.target = null;
    }
}

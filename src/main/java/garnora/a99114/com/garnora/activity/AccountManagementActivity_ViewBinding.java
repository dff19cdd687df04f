/*
 * Binds the two setting rows and the phone text view into AccountManagementActivity. It gives each
 * row a DebouncingOnClickListener that forwards to target.click. The row views are also kept in
 * private fields so that unbind can detach their listeners after clearing the activity's fields.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class AccountManagementActivity_ViewBinding<T extends AccountManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Row views kept only so unbind can remove their click listeners.
   */
  private View accountmangementRlChangepasswordView;

  private View accountmangementRlChangephoneView;

  public AccountManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps here because the untyped view is also
    // needed for the listener and for the private field.
    view = finder.findRequiredView(source, R.id.accountmangement_rl_changepassword, "field 'mRelativeLayout_changepassword' and method 'click'");
    target.mRelativeLayout_changepassword = finder.castView(view, R.id.accountmangement_rl_changepassword, "field 'mRelativeLayout_changepassword'", RelativeLayout.class);
    accountmangementRlChangepasswordView = view;
    // The debouncing listener ignores further clicks until it re-enables on the main thread, so a
    // quick double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accountmangement_rl_changephone, "field 'mRelativeLayout_changephone' and method 'click'");
    target.mRelativeLayout_changephone = finder.castView(view, R.id.accountmangement_rl_changephone, "field 'mRelativeLayout_changephone'", RelativeLayout.class);
    accountmangementRlChangephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextView_phone = finder.findRequiredViewAsType(source, R.id.accountmangement_tv_phone, "field 'mTextView_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once: target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelativeLayout_changepassword = null;
    target.mRelativeLayout_changephone = null;
    target.mTextView_phone = null;

    // Removing the listeners drops the anonymous classes that hold target, so the row views no
    // longer keep the activity reachable.
    accountmangementRlChangepasswordView.setOnClickListener(null);
    accountmangementRlChangepasswordView = null;
    accountmangementRlChangephoneView.setOnClickListener(null);
    accountmangementRlChangephoneView = null;

    this.target = null;
  }
}

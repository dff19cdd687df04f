/*
 * Binds ResetPasswordActivity's four views by id through the Finder. Three of them (code button,
 * phone text view, next button) get debouncing click listeners that forward to click. The code
 * input is bound with findRequiredViewAsType and gets no listener. Those three clickable views are
 * kept in fields so unbind can detach them. unbind clears the activity's fields and listeners and
 * throws IllegalStateException if called a second time.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.TimeButton;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View btYzmView;

  private View etPhoneView;

  private View btNextView;

  public ResetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.reset_bt_yzm, "field 'mButton_yzm' and method 'click'");
    target.mButton_yzm = finder.castView(view, R.id.reset_bt_yzm, "field 'mButton_yzm'", TimeButton.class);
    btYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The phone is bound as a TextView, matching the activity field type, and its taps reach a
    // click case that does nothing.
    view = finder.findRequiredView(source, R.id.resetpassword_et_phone, "field 'mEditText_phone' and method 'click'");
    target.mEditText_phone = finder.castView(view, R.id.resetpassword_et_phone, "field 'mEditText_phone'", TextView.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Looks up and casts the view in one call; no click handling is attached because click has no
    // case for the code input.
    target.mEditText_yzm = finder.findRequiredViewAsType(source, R.id.resetpassword_et_yzm, "field 'mEditText_yzm'", EditText.class);
    view = finder.findRequiredView(source, R.id.resetpassword_bt_next, "field 'mButton_next' and method 'click'");
    target.mButton_next = finder.castView(view, R.id.resetpassword_bt_next, "field 'mButton_next'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Fields are cleared before listeners, and target is nulled last so a repeat call fails at the
   * null check.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton_yzm = null;
    target.mEditText_phone = null;
    target.mEditText_yzm = null;
    target.mButton_next = null;

    btYzmView.setOnClickListener(null);
    btYzmView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;

    this.target = null;
  }
}

/*
 * Binds ForgetPasswordActivity's phone, code and button fields to views in source. Clicks on the
 * code button, the phone field and the next button are forwarded to target.click. The three
 * clickable views are kept in private fields so unbind can remove their listeners. unbind clears
 * the four fields and throws if called again.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.TimeButton;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  private View viewResetBtYzm;

  private View viewEtPhone;

  private View viewBtNext;

  public ForgetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found once because the same view fills mButton_yzm and receives the listener; castView fails
    // unless the view is a TimeButton.
    view = finder.findRequiredView(source, R.id.reset_bt_yzm, "field 'mButton_yzm' and method 'click'");
    target.mButton_yzm = finder.castView(view, R.id.reset_bt_yzm, "field 'mButton_yzm'", TimeButton.class);
    viewResetBtYzm = view;
    // Debounced, so a rapid double tap on the code button makes a single click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.resetpassword_et_phone, "field 'mEditText_phone' and method 'click'");
    target.mEditText_phone = finder.castView(view, R.id.resetpassword_et_phone, "field 'mEditText_phone'", EditText.class);
    viewEtPhone = view;
    // The phone field also forwards its clicks, although click has no branch for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The code field is only assigned to its field; it gets no click listener.
    target.mEditText_yzm = finder.findRequiredViewAsType(source, R.id.resetpassword_et_yzm, "field 'mEditText_yzm'", EditText.class);
    view = finder.findRequiredView(source, R.id.resetpassword_bt_next, "field 'mButton_next' and method 'click'");
    target.mButton_next = finder.castView(view, R.id.resetpassword_bt_next, "field 'mButton_next'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so this rejects repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton_yzm = null;
    target.mEditText_phone = null;
    target.mEditText_yzm = null;
    target.mButton_next = null;

    // Clearing the listeners drops the anonymous classes that point back at the activity.
    viewResetBtYzm.setOnClickListener(null);
    viewResetBtYzm = null;
    viewEtPhone.setOnClickListener(null);
    viewEtPhone = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;

    this.target = null;
  }
}

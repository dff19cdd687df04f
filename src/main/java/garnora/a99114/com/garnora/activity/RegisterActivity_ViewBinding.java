/*
 * Binds RegisterActivity's seven views by id through the Finder, casting each to its field type.
 * Each of the seven views gets a DebouncingOnClickListener that forwards taps to the activity's
 * click method. The views are also kept in private fields so unbind can detach those listeners
 * later. unbind clears the activity's view fields and the listeners, and works only once: a second
 * call finds target null and throws IllegalStateException.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.TimeButton;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View btYzmView;

  private View btRegisterView;

  private View cbView;

  private View etPasswordView;

  private View etPhoneView;

  private View etYzmView;

  private View tvXieyiView;

  /**
   * Binding order matters only for error messages: a missing id fails at findRequiredView, and the
   * description string names the field and method involved.
   */
  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The same view object is assigned to the activity field and kept in btYzmView, so unbind can
    // remove the listener even after the activity field is nulled.
    view = finder.findRequiredView(source, R.id.register_bt_yzm, "field 'mButton_yzm' and method 'click'");
    target.mButton_yzm = finder.castView(view, R.id.register_bt_yzm, "field 'mButton_yzm'", TimeButton.class);
    btYzmView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before forwarding, which
    // matters here because each forwarded tap can start a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_bt_register, "field 'mButton_register' and method 'click'");
    target.mButton_register = finder.castView(view, R.id.register_bt_register, "field 'mButton_register'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The checkbox also forwards taps to click, which has no case for this id, so a tap only
    // toggles the box.
    view = finder.findRequiredView(source, R.id.register_cb, "field 'mCheckBox' and method 'click'");
    target.mCheckBox = finder.castView(view, R.id.register_cb, "field 'mCheckBox'", CheckBox.class);
    cbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three edit texts get click listeners as well; click ignores their ids, so text entry is
    // unaffected.
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'mEditText_password' and method 'click'");
    target.mEditText_password = finder.castView(view, R.id.register_et_password, "field 'mEditText_password'", EditText.class);
    etPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_phone, "field 'mEditText_phone' and method 'click'");
    target.mEditText_phone = finder.castView(view, R.id.register_et_phone, "field 'mEditText_phone'", EditText.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_yzm, "field 'mEditText_yzm' and method 'click'");
    target.mEditText_yzm = finder.castView(view, R.id.register_et_yzm, "field 'mEditText_yzm'", EditText.class);
    etYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_xieyi, "field 'mTextView_xieyi' and method 'click'");
    target.mTextView_xieyi = finder.castView(view, R.id.register_tv_xieyi, "field 'mTextView_xieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the activity's references first, then detaches each listener before dropping its view,
   * so no view keeps calling click on a torn-down activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton_yzm = null;
    target.mButton_register = null;
    target.mCheckBox = null;
    target.mEditText_password = null;
    target.mEditText_phone = null;
    target.mEditText_yzm = null;
    target.mTextView_xieyi = null;

    btYzmView.setOnClickListener(null);
    btYzmView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    cbView.setOnClickListener(null);
    cbView = null;
    etPasswordView.setOnClickListener(null);
    etPasswordView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    etYzmView.setOnClickListener(null);
    etYzmView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;

    // Nulling target last makes the check at the top of unbind reject any repeat call.
    this.target = null;
  }
}

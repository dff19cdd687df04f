/*
 * Looks up the login screen's views in the source, assigns them to the activity's fields, and
 * routes clicks on the login button, register text and forgot-password text to LoginActivity.click
 * through debouncing listeners. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind then clears every bound field and the target, and calling it a second time
 * throws IllegalStateException.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginBtLoginView;

  private View loginTvRegisterView;

  private View loginTvForgetpasswordView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.login_bt_login, "field 'mButton_login' and method 'click'");
    target.mButton_login = finder.castView(view, R.id.login_bt_login, "field 'mButton_login'", Button.class);
    loginBtLoginView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on login does not
    // send two requests through click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The edit texts are only bound here without listeners, because LoginActivity attaches its own
    // TextWatcher in initLogin.
    target.mEditText_password = finder.findRequiredViewAsType(source, R.id.login_et_password, "field 'mEditText_password'", EditText.class);
    target.mEditText_phone = finder.findRequiredViewAsType(source, R.id.login_et_phone, "field 'mEditText_phone'", EditText.class);
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'mTextView_register' and method 'click'");
    target.mTextView_register = finder.castView(view, R.id.login_tv_register, "field 'mTextView_register'", TextView.class);
    loginTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forgetpassword, "field 'mTextView_forgetpassword' and method 'click'");
    target.mTextView_forgetpassword = finder.castView(view, R.id.login_tv_forgetpassword, "field 'mTextView_forgetpassword'", TextView.class);
    loginTvForgetpasswordView = view;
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
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton_login = null;
    target.mEditText_password = null;
    target.mEditText_phone = null;
    target.mTextView_register = null;
    target.mTextView_forgetpassword = null;

    // Removing the listeners stops these views from holding the activity through the click
    // callbacks.
    loginBtLoginView.setOnClickListener(null);
    loginBtLoginView = null;
    loginTvRegisterView.setOnClickListener(null);
    loginTvRegisterView = null;
    loginTvForgetpasswordView.setOnClickListener(null);
    loginTvForgetpasswordView = null;

    this.target = null;
  }
}

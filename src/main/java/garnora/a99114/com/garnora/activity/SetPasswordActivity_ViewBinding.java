/*
 * Binds the set-password button and two password fields into SetPasswordActivity and sends button
 * clicks to its click method. unbind reverses this and may run only once.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the button's listener after the activity's own field has been
   * nulled.
   */
  private View setpasswordBtMakeView;

  public SetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.setpassword_bt_make, "field 'mButton_commit' and method 'click'");
    target.mButton_commit = finder.castView(view, R.id.setpassword_bt_make, "field 'mButton_commit'", Button.class);
    setpasswordBtMakeView = view;
    // Clicks arrive through DebouncingOnClickListener, which ignores rapid repeat clicks before
    // passing the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEditText_password_1 = finder.findRequiredViewAsType(source, R.id.activity_ed_newpassword_1, "field 'mEditText_password_1'", EditText.class);
    target.mEditText_password_2 = finder.findRequiredViewAsType(source, R.id.setpassword_tv_password_2, "field 'mEditText_password_2'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mButton_commit = null;
    target.mEditText_password_1 = null;
    target.mEditText_password_2 = null;

    setpasswordBtMakeView.setOnClickListener(null);
    setpasswordBtMakeView = null;

    this.target = null;
  }
}

/*
 * Looks up the nickname input in the given source and stores it on the activity.
 * findRequiredViewAsType fails with the field description if the view is missing or of another
 * type.
 */
package garnora.a99114.com.garnora.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the nickname field of ChangeNickNameActivity; unbind() clears it.
 */
public class ChangeNickNameActivity_ViewBinding<T extends ChangeNickNameActivity> implements Unbinder {
  protected T target;

  public ChangeNickNameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEditText_nickname = finder.findRequiredViewAsType(source, R.id.changenickname_et_nickname, "field 'mEditText_nickname'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText_nickname = null;

    this.target = null;
  }
}

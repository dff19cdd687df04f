/*
 * Binds the three text inputs and the next button of an AddBankNumberActivity to its fields and
 * routes button clicks to its no-argument click(). unbind clears them again and may be called only
 * once.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class AddBankNumberActivity_ViewBinding<T extends AddBankNumberActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the button's listener.
   */
  private View viewNext;

  public AddBankNumberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent or the view is not an EditText.
    target.mEditText_name = finder.findRequiredViewAsType(source, R.id.addbanknumber_et_name, "field 'mEditText_name'", EditText.class);
    target.mEditText_bankcard = finder.findRequiredViewAsType(source, R.id.addbanknumber_et_bankcard, "field 'mEditText_bankcard'", EditText.class);
    target.mEditText_peoplecard = finder.findRequiredViewAsType(source, R.id.addbanknumber_et_peoplecard, "field 'mEditText_peoplecard'", EditText.class);
    view = finder.findRequiredView(source, R.id.addbanknumber_bt_next, "field 'mButton_next' and method 'click'");
    target.mButton_next = finder.castView(view, R.id.addbanknumber_bt_next, "field 'mButton_next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is discarded because the activity's click takes no argument.
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText_name = null;
    target.mEditText_bankcard = null;
    target.mEditText_peoplecard = null;
    target.mButton_next = null;

    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}

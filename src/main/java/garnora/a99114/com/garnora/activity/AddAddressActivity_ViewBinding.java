/*
 * Looks up the address-entry views of an AddAddressActivity by resource id and stores them in its
 * fields. Clicks on three of those views go to the activity's single click(View) method. The
 * constructor does all the binding at once. unbind undoes it by nulling the fields, removing the
 * listeners and dropping the target. Calls must go constructor, then unbind exactly once; a second
 * unbind throws because target is already null.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the typed target fields so unbind can still reach this view to remove its
   * click listener.
   */
  private View viewSave;

  private View viewReceive;

  private View viewDefault;

  public AddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.mTextView_default = finder.findRequiredViewAsType(source, R.id.activity_addaddress_tv_default, "field 'mTextView_default'", TextView.class);
    target.mTextView_receive = finder.findRequiredViewAsType(source, R.id.activity_addaddress_tv_receive, "field 'mTextView_receive'", TextView.class);
    target.mEditText_name = finder.findRequiredViewAsType(source, R.id.activity_addaddress_et_name, "field 'mEditText_name'", EditText.class);
    target.mEditText_detailreceive = finder.findRequiredViewAsType(source, R.id.activity_addaddress_et_detailreceive, "field 'mEditText_detailreceive'", EditText.class);
    target.mEditText_phone = finder.findRequiredViewAsType(source, R.id.activity_addaddress_et_phone, "field 'mEditText_phone'", EditText.class);
    // Fetched as a plain View first so the same reference serves both the typed field and the
    // listener below.
    view = finder.findRequiredView(source, R.id.activity_addaddress_bt_save, "field 'mButton_save' and method 'click'");
    target.mButton_save = finder.castView(view, R.id.activity_addaddress_bt_save, "field 'mButton_save'", Button.class);
    viewSave = view;
    // Debounced listener, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share click(View), so the activity must branch on the clicked
        // view's id.
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_addaddress_rl_receive, "field 'mRelativeLayout_receive' and method 'click'");
    target.mRelativeLayout_receive = finder.castView(view, R.id.activity_addaddress_rl_receive, "field 'mRelativeLayout_receive'", RelativeLayout.class);
    viewReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_addaddress_ll_default, "field 'mLinearLayout_default' and method 'click'");
    target.mLinearLayout_default = finder.castView(view, R.id.activity_addaddress_ll_default, "field 'mLinearLayout_default'", LinearLayout.class);
    viewDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mCheckBox_default = finder.findRequiredViewAsType(source, R.id.activity_addaddress_ck_default, "field 'mCheckBox_default'", CheckBox.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_default = null;
    target.mTextView_receive = null;
    target.mEditText_name = null;
    target.mEditText_detailreceive = null;
    target.mEditText_phone = null;
    target.mButton_save = null;
    target.mRelativeLayout_receive = null;
    target.mLinearLayout_default = null;
    target.mCheckBox_default = null;
    target.rootview = null;

    // Listeners are removed so the views stop calling into the released activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewReceive.setOnClickListener(null);
    viewReceive = null;
    viewDefault.setOnClickListener(null);
    viewDefault = null;

    this.target = null;
  }
}

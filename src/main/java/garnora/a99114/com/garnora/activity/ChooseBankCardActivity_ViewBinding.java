/*
 * Binds the bank-card chooser's list, header text views and logo view onto the activity by id, and
 * routes clicks on the area view to the activity's click method. Each lookup fails if the view is
 * missing from the source. unbind nulls those fields and removes the area listener, and it may run
 * only once.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.CircleImageView;

public class ChooseBankCardActivity_ViewBinding<T extends ChooseBankCardActivity> implements Unbinder {
  protected T target;

  private View viewRlArea;

  public ChooseBankCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView_bankname = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_tv_bankname, "field 'mTextView_bankname'", TextView.class);
    target.mTextView_type = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_tv_cardtype, "field 'mTextView_type'", TextView.class);
    target.mTextView_cardnumber = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_tv_cardnumber, "field 'mTextView_cardnumber'", TextView.class);
    target.mCircleImageView_logo = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_iv_logo, "field 'mCircleImageView_logo'", CircleImageView.class);
    // Only the method needs this view, so it is not stored on the activity. The local copy lets
    // unbind detach the listener.
    view = finder.findRequiredView(source, R.id.activity_choosebankcard_rl_area, "method 'click'");
    viewRlArea = view;
    // The debouncing listener drops a click that comes while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRecyclerView = null;
    target.mTextView_bankname = null;
    target.mTextView_type = null;
    target.mTextView_cardnumber = null;
    target.mCircleImageView_logo = null;

    viewRlArea.setOnClickListener(null);
    viewRlArea = null;

    this.target = null;
  }
}

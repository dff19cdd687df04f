/*
 * Looks up each of the activity's bound views by id, assigns them to its fields and routes taps on
 * the header area to its click method. unbind later clears those fields and the listener. A second
 * unbind throws because target is already null.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.CircleImageView;

public class NewChooseBankCardActivity_ViewBinding<T extends NewChooseBankCardActivity> implements Unbinder {
  protected T target;

  private View rlAreaView;

  public NewChooseBankCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the view is kept in rlAreaView so
    // unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.activity_choosebankcard_rl_area, "field 'mRelativeLayout' and method 'click'");
    target.mRelativeLayout = finder.castView(view, R.id.activity_choosebankcard_rl_area, "field 'mRelativeLayout'", RelativeLayout.class);
    rlAreaView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // frame ends, so a double tap cannot set the result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each required lookup throws if the layout lacks the id; the quoted text names the field in
    // that error.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView_bankname = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_tv_bankname, "field 'mTextView_bankname'", TextView.class);
    target.mTextView_type = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_tv_cardtype, "field 'mTextView_type'", TextView.class);
    target.mTextView_cardnumber = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_tv_cardnumber, "field 'mTextView_cardnumber'", TextView.class);
    target.mCircleImageView_logo = finder.findRequiredViewAsType(source, R.id.activity_choosebankcard_iv_logo, "field 'mCircleImageView_logo'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelativeLayout = null;
    target.mRecyclerView = null;
    target.mTextView_bankname = null;
    target.mTextView_type = null;
    target.mTextView_cardnumber = null;
    target.mCircleImageView_logo = null;

    // Removing the listener drops the view's reference to the activity before the field is
    // cleared.
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;

    this.target = null;
  }
}

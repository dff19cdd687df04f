/*
 * Connects MotifyRefundActivity to its layout. The constructor looks up each view by id, casts it
 * and stores it in the activity's matching field. The back icon, the reason row and the commit
 * button also get a debouncing click listener that forwards to onclick. A missing required view
 * makes the finder fail, using the description strings passed along. unbind reverses all of this,
 * clearing fields and listeners, and may be called only once.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class MotifyRefundActivity_ViewBinding<T extends MotifyRefundActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View rlReasonView;

  private View btnCommitView;

  public MotifyRefundActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, for use in the error when it
    // is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefundReason = finder.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'onclick'");
    target.rlReason = finder.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    rlReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
    target.rlPic = finder.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    // The commit button has no field; it is looked up only to attach its click listener.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onclick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRefundReason = null;
    target.rlReason = null;
    target.tvPrice = null;
    target.et = null;
    target.rv = null;
    target.tvTip = null;
    target.loading = null;
    target.rlPic = null;

    // The listeners are removed so that the views no longer reach back to the activity through
    // them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlReasonView.setOnClickListener(null);
    rlReasonView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}

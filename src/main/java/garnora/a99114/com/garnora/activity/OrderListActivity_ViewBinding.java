/*
 * Looks up each view of the activity, casts it and writes it into the activity's package-visible
 * fields, and wires iv_back's click to onclick. unbind clears the same fields and that listener.
 * The constructor needs the layout already set, because every lookup is required and fails when a
 * view is absent, and unbind works only once.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  /**
   * Held until unbind, which also uses it to tell whether the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivBackView;

  public OrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when iv_back is absent, and the description names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener ignores repeat clicks until its pending re-enable runs, so a
    // quick double tap on back calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Each findRequiredViewAsType both looks up the view and checks its type, failing on either a
    // missing view or a wrong class.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoContent = finder.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNoContent = null;
    target.rv = null;
    target.loading = null;

    // Removing the listener drops the view's reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

/*
 * Binds AfterSaleDetailActivity's view fields: each field is looked up by resource id and cast to
 * its declared type, and a missing or wrongly typed view raises an error that names the field. The
 * back icon also gets a debounced click listener that forwards to the activity's onclick. unbind
 * reverses all of this: it nulls every field, removes that listener and clears the target, so
 * calling it a second time throws IllegalStateException.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.widget.CustomRecycleView;

public class AfterSaleDetailActivity_ViewBinding<T extends AfterSaleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view separately so that unbind can still remove its listener after
   * target.ivBack has been set to null.
   */
  private View ivBackView;

  public AfterSaleDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description text is used in the error message when the view is missing, and it names
    // both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRefundPrice = finder.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.tv5 = finder.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tvSellerName = finder.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvSellerPhone = finder.findRequiredViewAsType(source, R.id.tv_seller_phone, "field 'tvSellerPhone'", TextView.class);
    target.tvSellerAddress = finder.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tvSellerAddress'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", CustomRecycleView.class);
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.rlRecever = finder.findRequiredViewAsType(source, R.id.rl_recever, "field 'rlRecever'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvCode = null;
    target.tvTime = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvRefundPrice = null;
    target.tv5 = null;
    target.tvSellerName = null;
    target.tvSellerPhone = null;
    target.tvSellerAddress = null;
    target.rv = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.rlRecever = null;

    // Detaching the listener releases its reference to the activity captured through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

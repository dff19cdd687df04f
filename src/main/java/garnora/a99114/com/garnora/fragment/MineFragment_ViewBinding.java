/*
 * Binds MineFragment's views from source when it is constructed. The head image and the nickname
 * text are assigned to fragment fields and also made clickable, while nine further rows and the
 * logout text are only made clickable. Every listener passes the tapped view to the fragment's
 * single click method, and each of the twelve clickable views is also kept in a private field.
 * unbind() nulls the two fragment fields, removes all twelve listeners through those private
 * fields and then drops the fragment, so it can run only once.
 */
package garnora.a99114.com.garnora.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds MineFragment's head and nickname and its twelve click targets, which all call click;
 * unbind() clears the fields and detaches the listeners.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these twelve View fields holds one clickable view found in the constructor. unbind()
   * calls setOnClickListener(null) on every one, so a field added here but never assigned would
   * make unbind() throw a NullPointerException.
   */
  private View mineRlMineorderView;

  private View mineLlObligationView;

  private View mineLlTosendthegoodsView;

  private View mineLlWaitforreceivingView;

  private View mineLlEvaluateView;

  private View mineLlReturnedgoodsView;

  private View mineRlShoppingcartView;

  private View mineRlAddressAdministrationView;

  private View mineLlAccountmanagementView;

  private View mineTvLogoutView;

  private View mineIvHeadView;

  private View mineTvNicknameView;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The head is looked up once as a plain View, and castView then checks that it is an ImageView
    // before it goes into the field. The listener goes on the same object, so the field and the
    // click target cannot differ.
    view = finder.findRequiredView(source, R.id.mine_iv_head, "field 'mImageView_head' and method 'click'");
    target.mImageView_head = finder.castView(view, R.id.mine_iv_head, "field 'mImageView_head'", ImageView.class);
    // Kept for unbind(), which nulls target.mImageView_head first and then detaches the listener
    // through this field.
    mineIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click gets the tapped view as its only argument, so the fragment must tell the twelve
        // sources apart from that view.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tv_nickname, "field 'mTextView_nickname' and method 'click'");
    // As with the head, the cast checks that the found view is a TextView before the field is set.
    target.mTextView_nickname = finder.castView(view, R.id.mine_tv_nickname, "field 'mTextView_nickname'", TextView.class);
    mineTvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on the views are only click targets, and the description string names just the
    // method, so a missing id is reported against click rather than a field.
    view = finder.findRequiredView(source, R.id.mine_rl_mineorder, "method 'click'");
    mineRlMineorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_obligation, "method 'click'");
    mineLlObligationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_tosendthegoods, "method 'click'");
    mineLlTosendthegoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_waitforreceiving, "method 'click'");
    mineLlWaitforreceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_evaluate, "method 'click'");
    mineLlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_returnedgoods, "method 'click'");
    mineLlReturnedgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_rl_shoppingcart, "method 'click'");
    mineRlShoppingcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_rl_address_administration, "method 'click'");
    mineRlAddressAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_accountmanagement, "method 'click'");
    mineLlAccountmanagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tv_logout, "method 'click'");
    mineTvLogoutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment fields are cleared before the listeners, but the head and nickname listeners
    // can still be reached because those views were also stored in mineIvHeadView and
    // mineTvNicknameView.
    target.mImageView_head = null;
    target.mTextView_nickname = null;

    // Each view is detached and then its field is nulled, so no listener keeps the fragment alive
    // after unbind().
    mineRlMineorderView.setOnClickListener(null);
    mineRlMineorderView = null;
    mineLlObligationView.setOnClickListener(null);
    mineLlObligationView = null;
    mineLlTosendthegoodsView.setOnClickListener(null);
    mineLlTosendthegoodsView = null;
    mineLlWaitforreceivingView.setOnClickListener(null);
    mineLlWaitforreceivingView = null;
    mineLlEvaluateView.setOnClickListener(null);
    mineLlEvaluateView = null;
    mineLlReturnedgoodsView.setOnClickListener(null);
    mineLlReturnedgoodsView = null;
    mineRlShoppingcartView.setOnClickListener(null);
    mineRlShoppingcartView = null;
    mineRlAddressAdministrationView.setOnClickListener(null);
    mineRlAddressAdministrationView = null;
    mineLlAccountmanagementView.setOnClickListener(null);
    mineLlAccountmanagementView = null;
    mineTvLogoutView.setOnClickListener(null);
    mineTvLogoutView = null;
    mineIvHeadView.setOnClickListener(null);
    mineIvHeadView = null;
    mineTvNicknameView.setOnClickListener(null);
    mineTvNicknameView = null;

    // Nulling target last makes any later unbind() fail at the check above.
    this.target = null;
  }
}

/*
 * Looks up the activity's views, stores them in its fields, and routes the three clickable ones to
 * onViewClicked; unbind later undoes all of this. The constructor must run before unbind, and
 * unbind may run only once.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Keeps the target and the three clickable views so that unbind can reach them after the
 * constructor has finished.
 */
public class RefundGoodsActivity_ViewBinding<T extends RefundGoodsActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View llLogisticsView;

  private View btnCommitView;

  /**
   * Looks up each required view in source through finder, casts it to the field's type and stores
   * it on target. The description strings name the field and method for the error finder reports
   * when a view is missing or has the wrong type.
   */
  public RefundGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The back icon, the courier row and the commit button each get a debouncing listener that
    // forwards the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_logistics, "field 'llLogistics' and method 'onViewClicked'");
    target.llLogistics = finder.castView(view, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    llLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlPic = finder.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity no longer holds its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCompany = null;
    target.llLogistics = null;
    target.etCode = null;
    target.etPhone = null;
    target.etMessage = null;
    target.rv = null;
    target.tvTip = null;
    target.rlPic = null;
    target.btnCommit = null;

    // Detaches the click listeners, which refer to the target, and then drops the kept views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLogisticsView.setOnClickListener(null);
    llLogisticsView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}

/*
 * Connects an ExhibitionDetailActivity to its layout. The constructor looks up each required view
 * by id in source and stores it in the matching field of target. It also hooks iv_back, iv_share,
 * ll_tial and ll_order to target.onclick through debouncing listeners. Those four views are kept
 * in private fields so that unbind can later detach their listeners. The constructor must run
 * before the activity reads any bound field, and unbind may run only once; afterwards all 21 bound
 * fields of target are null.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.AutoScrollViewPager;
import garnora.a99114.com.garnora.widget.CustomRecycleView;
import garnora.a99114.com.garnora.widget.PagerIndicator;

public class ExhibitionDetailActivity_ViewBinding<T extends ExhibitionDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Back icon, kept so unbind can remove the click listener installed on it.
   */
  private View viewIvBack;

  private View viewIvShare;

  /**
   * ll_tial and ll_order have no field on the activity, so these references are the only handle
   * unbind has on their listeners.
   */
  private View viewLlTial;

  private View viewLlOrder;

  public ExhibitionDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from source, so a
    // layout lacking any of these views stops binding at that point.
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Looked up once and then cast, because the same view both fills ivBack and receives the click
    // listener. The shared local view is reassigned before each such pair.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onclick once. onclick tells the four sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onclick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoScrollViewPager.class);
    target.tvTotleOrder = finder.findRequiredViewAsType(source, R.id.tv_totle_order, "field 'tvTotleOrder'", TextView.class);
    target.pagerIndicator = finder.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", PagerIndicator.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitleIn = finder.findRequiredViewAsType(source, R.id.tv_title_in, "field 'tvTitleIn'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIntroduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.rvGoods = finder.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", CustomRecycleView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rvOrder = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", CustomRecycleView.class);
    target.rlMantle = finder.findRequiredViewAsType(source, R.id.rl_mantle, "field 'rlMantle'", RelativeLayout.class);
    target.llAppointment = finder.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // ll_tial is only a click source: it is found as a plain View and never stored on the
    // activity.
    view = finder.findRequiredView(source, R.id.ll_tial, "method 'onclick'");
    viewLlTial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "method 'onclick'");
    viewLlOrder = view;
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
    // A second unbind finds target already null and throws here, before touching the cleared
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView = null;
    target.tv = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.viewpager = null;
    target.tvTotleOrder = null;
    target.pagerIndicator = null;
    target.imageView = null;
    target.tvName = null;
    target.tvTitleIn = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvCount = null;
    target.tvIntroduce = null;
    target.rvGoods = null;
    target.tvOrderNum = null;
    target.rvOrder = null;
    target.rlMantle = null;
    target.llAppointment = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous classes that refer back to the activity through
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLlTial.setOnClickListener(null);
    viewLlTial = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;

    // Cleared last, so the null check above catches repeat calls.
    this.target = null;
  }
}

/*
 * Binds LocationActivity's annotated fields to views found in the source. It routes clicks on the
 * close icon, search bar, district toggle and located-city label to target.onclick. The
 * constructor does every lookup at once, so a missing or wrongly typed view fails at bind time
 * rather than on later use. The four clickable views are kept so that unbind can remove their
 * listeners and then null every bound field, and unbind may run only once.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.widget.CustomRecycleView;
import garnora.a99114.com.garnora.widget.SideBar;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  protected T target;

  /**
   * The clickable views are held only so that unbind can clear their listeners.
   */
  private View ivCloseView;

  private View llSearchView;

  private View tvChoiceDistrictView;

  private View tvCurrentCityView;

  public LocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view is not of the given
    // class. The description string names the field in that error.
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    // For clickable views, lookup and cast are separate steps so the same View can be stored and
    // given a listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
    // forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onclick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llRecently = finder.findRequiredViewAsType(source, R.id.ll_recently, "field 'llRecently'", LinearLayout.class);
    target.tvCurrentLocation = finder.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_choice_district, "field 'tvChoiceDistrict' and method 'onclick'");
    target.tvChoiceDistrict = finder.castView(view, R.id.tv_choice_district, "field 'tvChoiceDistrict'", TextView.class);
    tvChoiceDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rvDistrict = finder.findRequiredViewAsType(source, R.id.rv_district, "field 'rvDistrict'", CustomRecycleView.class);
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity' and method 'onclick'");
    target.tvCurrentCity = finder.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    tvCurrentCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rvRecentlyCity = finder.findRequiredViewAsType(source, R.id.rv_recently_city, "field 'rvRecentlyCity'", CustomRecycleView.class);
    target.rvHotCity = finder.findRequiredViewAsType(source, R.id.rv_hot_city, "field 'rvHotCity'", CustomRecycleView.class);
    target.rvArea = finder.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", CustomRecycleView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sidebar = null;
    target.ivClose = null;
    target.llSearch = null;
    target.llRecently = null;
    target.tvCurrentLocation = null;
    target.dialog = null;
    target.tvChoiceDistrict = null;
    target.rvDistrict = null;
    target.tvCurrentCity = null;
    target.rvRecentlyCity = null;
    target.rvHotCity = null;
    target.rvArea = null;
    target.scrollView = null;

    // Removing the listeners drops the views' references to the listeners, which capture target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvChoiceDistrictView.setOnClickListener(null);
    tvChoiceDistrictView = null;
    tvCurrentCityView.setOnClickListener(null);
    tvCurrentCityView = null;

    this.target = null;
  }
}

/*
 * Connects the views of a LookFragment layout to the fragment's fields and sends taps on the
 * search and location rows to its onclick method. unbind undoes all of this. The constructor uses
 * the Finder to look up each required view in the given source. It also keeps the two clickable
 * views in fields of its own, because unbind must reach them to remove their listeners. unbind may
 * run only once: the target is cleared last, and a second call throws IllegalStateException.
 */
package garnora.a99114.com.garnora.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.widget.DragWidget;

public class LookFragment_ViewBinding<T extends LookFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  private View llSearchView;

  private View llLocationView;

  public LookFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    View view;
    // One lookup serves both purposes: the same view becomes the llSearch field and the click
    // source.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onclick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.dragWidget = finder.findRequiredViewAsType(source, R.id.dragWidget, "field 'dragWidget'", DragWidget.class);
    // ll_location is bound only for its click and has no field on the target, so this binding
    // keeps the only reference to it.
    view = finder.findRequiredView(source, R.id.ll_location, "method 'onclick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.llSearch = null;
    target.mMapView = null;
    target.rv = null;
    target.dragWidget = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // fragment that has been unbound.
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    llLocationView.setOnClickListener(null);
    llLocationView = null;

    this.target = null;
  }
}

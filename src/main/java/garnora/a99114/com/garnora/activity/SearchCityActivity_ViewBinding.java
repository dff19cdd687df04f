/*
 * Looks up six required views of the city search screen by id and assigns them to
 * SearchCityActivity's fields, with no click handling. unbind clears those fields and drops
 * target.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class SearchCityActivity_ViewBinding<T extends SearchCityActivity> implements Unbinder {
  protected T target;

  public SearchCityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup both finds and casts the view; a missing id or a view of another type makes the
    // Finder fail, and its error uses the quoted field description.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvCacel = finder.findRequiredViewAsType(source, R.id.tv_cacel, "field 'tvCacel'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run, because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivClose = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvCacel = null;
    target.rv = null;

    this.target = null;
  }
}

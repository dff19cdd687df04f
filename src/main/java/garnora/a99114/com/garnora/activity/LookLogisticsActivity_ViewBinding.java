/*
 * Finds the company label, number label and RecyclerView by id and assigns them to
 * LookLogisticsActivity's fields. No click listeners are attached, so unbind only nulls the three
 * fields and the target. It throws IllegalStateException if it is called again after the bindings
 * are cleared.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class LookLogisticsActivity_ViewBinding<T extends LookLogisticsActivity> implements Unbinder {
  protected T target;

  public LookLogisticsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or its view is not of the
    // requested class.
    target.looklogistics_company = finder.findRequiredViewAsType(source, R.id.looklogistics_company, "field 'looklogistics_company'", TextView.class);
    target.looklogistics_number = finder.findRequiredViewAsType(source, R.id.looklogistics_number, "field 'looklogistics_number'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.looklogistics_company = null;
    target.looklogistics_number = null;
    target.rv = null;

    this.target = null;
  }
}

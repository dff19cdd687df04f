/*
 * Wires the shopping-cart screen's views into the fields of a NewShopCarActivity with Butter Knife
 * and sends taps on the go-shopping button to its click method; unbind undoes all of it. The
 * constructor must run before unbind, and unbind may run only once, because a second call throws.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.SmoothCheckBox;

public class NewShopCarActivity_ViewBinding<T extends NewShopCarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener from the same button it was attached to.
   */
  private View viewGoShopping;

  public NewShopCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mListView = finder.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mCheckAll = finder.findRequiredViewAsType(source, R.id.check_box_all, "field 'mCheckAll'", SmoothCheckBox.class);
    target.mPriceAll = finder.findRequiredViewAsType(source, R.id.activity_shopcar_tv_price, "field 'mPriceAll'", TextView.class);
    target.mTextView_pay = finder.findRequiredViewAsType(source, R.id.activity_shopcar_tv_pay, "field 'mTextView_pay'", TextView.class);
    target.empty_view = finder.findRequiredViewAsType(source, R.id.activity_shopcar_ll_empty, "field 'empty_view'", LinearLayout.class);
    // The button is looked up once and used twice: it is cast into the field and it is given the
    // click listener.
    view = finder.findRequiredView(source, R.id.activity_shopcar_bt_goshopping, "field 'activity_shopcar_bt_goshopping' and method 'click'");
    target.activity_shopcar_bt_goshopping = finder.castView(view, R.id.activity_shopcar_bt_goshopping, "field 'activity_shopcar_bt_goshopping'", Button.class);
    viewGoShopping = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one double tap does not run click(v)
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mCheckAll = null;
    target.mPriceAll = null;
    target.mTextView_pay = null;
    target.empty_view = null;
    target.activity_shopcar_bt_goshopping = null;

    // Removing the listener releases the anonymous class, which holds the activity as target.
    viewGoShopping.setOnClickListener(null);
    viewGoShopping = null;

    // Nulling target last marks the binding as cleared for the check above.
    this.target = null;
  }
}

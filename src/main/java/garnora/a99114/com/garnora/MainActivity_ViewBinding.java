/*
 * Copies the tab bar's RadioGroup and five RadioButtons from the source into MainActivity's fields
 * when constructed, and nulls them again on unbind. Each lookup uses findRequiredViewAsType, which
 * fails when the id is absent or the view has another type; the quoted field name is used in that
 * failure message. mMainViewPager is not bound here because MainActivity finds it itself as a
 * fragment.
 */
package garnora.a99114.com.garnora;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.activitymain_radiogroup_tabber, "field 'mRadioGroup'", RadioGroup.class);
    target.activitymain_radiobtn_home = finder.findRequiredViewAsType(source, R.id.tabbar_home, "field 'activitymain_radiobtn_home'", RadioButton.class);
    target.activitymain_radiobtn_look = finder.findRequiredViewAsType(source, R.id.tabbar_look, "field 'activitymain_radiobtn_look'", RadioButton.class);
    target.activitymain_radiobtn_find = finder.findRequiredViewAsType(source, R.id.tabbar_find, "field 'activitymain_radiobtn_find'", RadioButton.class);
    target.activitymain_radiobtn_message = finder.findRequiredViewAsType(source, R.id.tabbar_message, "field 'activitymain_radiobtn_message'", RadioButton.class);
    target.activitymain_radiobtn_mine = finder.findRequiredViewAsType(source, R.id.tabbar_mine, "field 'activitymain_radiobtn_mine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.activitymain_radiobtn_home = null;
    target.activitymain_radiobtn_look = null;
    target.activitymain_radiobtn_find = null;
    target.activitymain_radiobtn_message = null;
    target.activitymain_radiobtn_mine = null;

    this.target = null;
  }
}

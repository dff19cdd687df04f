/*
 * Fills WelcomeGuideActivity's mLinearLayout and vp fields from the views with ids ll and vp,
 * failing when either view is missing or has another type. unbind sets both fields and the kept
 * target to null, so a second unbind throws IllegalStateException.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class WelcomeGuideActivity_ViewBinding<T extends WelcomeGuideActivity>
    implements Unbinder {
  protected T target;

  public WelcomeGuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.ll, "field 'mLinearLayout'", LinearLayout.class);
    target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout = null;
    target.vp = null;

    this.target = null;
  }
}

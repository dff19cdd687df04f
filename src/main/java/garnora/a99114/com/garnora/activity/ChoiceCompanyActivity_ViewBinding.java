/*
 * Binds the company-choice screen's views onto an activity's fields and wires its two clickable
 * views, the back icon and the commit button, to the activity's onViewClicked. The constructor
 * looks up each view by id in the source and fails if any is absent, and unbind reverses that work
 * in one call. The two stored views are kept only so that their listeners can be removed on
 * unbind.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.widget.CustomRecycleView;
import garnora.a99114.com.garnora.widget.SideBar;

public class ChoiceCompanyActivity_ViewBinding<T extends ChoiceCompanyActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewBtnCommit;

  public ChoiceCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not found, naming both the
    // field and the method that need this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once. Both clickable views share this one handler and
    // pass in the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", CustomRecycleView.class);
    target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivBack = null;
    target.tvTitle = null;
    target.dialog = null;
    target.sidebar = null;
    target.rv = null;
    target.et = null;
    target.btnCommit = null;
    target.scrollView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    // Clearing target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}

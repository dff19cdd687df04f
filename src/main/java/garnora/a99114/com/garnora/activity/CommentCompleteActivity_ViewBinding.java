/*
 * Fills CommentCompleteActivity's back button, title and list fields from the given source and
 * hooks the back button to onclick. unbind nulls the three fields, removes the listener and drops
 * the target, in that order.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds CommentCompleteActivity's title bar and list, and its back click; unbind() undoes both.
 */
public class CommentCompleteActivity_ViewBinding<T extends CommentCompleteActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view apart from the activity field so its listener can still be removed in
   * unbind.
   */
  private View ivBackView;

  public CommentCompleteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup gives both the field and the click hook; if the id is missing, the error
    // carries this description.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

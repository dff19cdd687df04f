/*
 * Sets ImageActivity's SquareImage field from the given source and sends clicks on the close view
 * to its click method. unbind clears the field, removes the listener and drops the target.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.SquareImage;

/**
 * Binds ImageActivity's picture and its close click; unbind() undoes both.
 */
public class ImageActivity_ViewBinding<T extends ImageActivity> implements Unbinder {
  protected T target;

  /**
   * The close view has no field on the activity, so this binder keeps it to remove the listener in
   * unbind.
   */
  private View ivCancleView;

  public ImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSquareImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mSquareImage'", SquareImage.class);
    // Bound only for its click; the description appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_cancle, "method 'click'");
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSquareImage = null;

    ivCancleView.setOnClickListener(null);
    ivCancleView = null;

    this.target = null;
  }
}

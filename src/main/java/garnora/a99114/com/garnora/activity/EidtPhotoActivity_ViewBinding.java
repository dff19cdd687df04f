/*
 * Butter Knife binding for EidtPhotoActivity. The constructor fills mImageView and wires debounced
 * clicks on the save and back views to tosave and back. It keeps both views so that unbind can
 * detach their listeners. unbind clears the field, the listeners and the target, and a second call
 * throws IllegalStateException.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class EidtPhotoActivity_ViewBinding<T extends EidtPhotoActivity> implements Unbinder {
  protected T target;

  private View btnPhotoSaveView;

  private View editPhotoBackView;

  public EidtPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the source, and the quoted description
    // names the field or method in that error.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_photo_info, "field 'mImageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_photo_save, "method 'tosave'");
    btnPhotoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tosave();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_photo_back, "method 'back'");
    editPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    btnPhotoSaveView.setOnClickListener(null);
    btnPhotoSaveView = null;
    editPhotoBackView.setOnClickListener(null);
    editPhotoBackView = null;

    this.target = null;
  }
}

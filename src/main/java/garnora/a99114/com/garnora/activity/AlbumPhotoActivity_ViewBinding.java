/*
 * Links AlbumPhotoActivity's grid, empty text and send button to its fields and sends the button's
 * clicks to its click method. unbind undoes all of it and may run only once.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

public class AlbumPhotoActivity_ViewBinding<T extends AlbumPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the send view apart from the activity field so unbind can still detach the listener
   * after it has cleared that field.
   */
  private View albumTvSendView;

  public AlbumPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGridView_photos = finder.findRequiredViewAsType(source, R.id.album_gv_photos, "field 'mGridView_photos'", GridView.class);
    target.mTextView_empty = finder.findRequiredViewAsType(source, R.id.album_tv_empty, "field 'mTextView_empty'", TextView.class);
    // One lookup serves both the field and the click hook. The description names both and appears
    // in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.album_tv_send, "field 'mTextView_send' and method 'click'");
    target.mTextView_send = finder.castView(view, R.id.album_tv_send, "field 'mTextView_send'", TextView.class);
    albumTvSendView = view;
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
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView_photos = null;
    target.mTextView_empty = null;
    target.mTextView_send = null;

    albumTvSendView.setOnClickListener(null);
    albumTvSendView = null;

    this.target = null;
  }
}

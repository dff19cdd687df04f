/*
 * Fills H5FindFragment's mWebView with the WebView found under id h5find_wv in source. unbind()
 * nulls the field and the held fragment, and the binding cannot be used after that.
 */
package garnora.a99114.com.garnora.fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the web view of H5FindFragment; unbind() clears it.
 */
public class H5FindFragment_ViewBinding<T extends H5FindFragment> implements Unbinder {
  protected T target;

  public H5FindFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.h5find_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind(), because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}

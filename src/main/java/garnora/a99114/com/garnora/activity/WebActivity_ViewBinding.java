/*
 * Looks up the required WebView base_webactivity_web_content in source and stores it in the
 * target's mWebView. unbind nulls the field and drops the target, so it can be called once.
 */
package garnora.a99114.com.garnora.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds the web view of WebActivity; unbind() clears it.
 */
public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.base_webactivity_web_content, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}

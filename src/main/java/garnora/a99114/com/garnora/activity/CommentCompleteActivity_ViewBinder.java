/*
 * Butter Knife binder factory for CommentCompleteActivity: bind passes the target, finder and
 * source to CommentCompleteActivity_ViewBinding, and the caller uses the returned Unbinder to
 * release the bindings.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentCompleteActivity_ViewBinder implements ViewBinder<garnora.a99114.com.garnora.activity.CommentCompleteActivity> {
  @Override
  public Unbinder bind(final Finder finder, final garnora.a99114.com.garnora.activity.CommentCompleteActivity target, Object source) {
    return new garnora.a99114.com.garnora.activity.CommentCompleteActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects CommentCommitActivity to ButterKnife by creating a CommentCommitActivity_ViewBinding
 * for the given target and source.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentCommitActivity_ViewBinder implements ViewBinder<CommentCommitActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentCommitActivity target, Object source) {
    return new CommentCommitActivity_ViewBinding<>(target, finder, source);
  }
}

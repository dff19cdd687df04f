/*
 * Binding hook for TopicSortListActivity: it returns a TopicSortListActivity_ViewBinding that is
 * built from the target, finder and source.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicSortListActivity_ViewBinder implements ViewBinder<TopicSortListActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicSortListActivity target, Object source) {
    return new TopicSortListActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a LookFragment's views by returning a LookFragment_ViewBinding built from the target,
 * finder and source.
 */
package garnora.a99114.com.garnora.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookFragment_ViewBinder implements ViewBinder<LookFragment> {
  @Override public Unbinder bind(Finder finder, LookFragment target, Object source) {
    return new LookFragment_ViewBinding<>(target, finder, source);
  }
}

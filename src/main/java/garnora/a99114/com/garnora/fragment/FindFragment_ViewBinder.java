/*
 * Gives Butter Knife a factory for FindFragment: bind builds a FindFragment_ViewBinding from the
 * target, finder and source, and returns it as the Unbinder.
 */
package garnora.a99114.com.garnora.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindFragment_ViewBinder implements ViewBinder<FindFragment> {
    @Override public Unbinder bind(Finder finder, FindFragment target, Object source) {
        return new FindFragment_ViewBinding<>(target, finder, source);
    }
}

/*
 * Gives Butter Knife a factory for DetailFragment: bind builds a DetailFragment_ViewBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package garnora.a99114.com.garnora.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailFragment_ViewBinder implements ViewBinder<DetailFragment> {
    @Override public Unbinder bind(Finder finder, DetailFragment target, Object source) {
        return new DetailFragment_ViewBinding<>(target, finder, source);
    }
}

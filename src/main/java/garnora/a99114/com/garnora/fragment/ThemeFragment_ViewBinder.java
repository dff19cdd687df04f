package garnora.a99114.com.garnora.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife its entry point for ThemeFragment. bind creates the ThemeFragment_ViewBinding,
 * which attaches views and later unbinds them.
 */
public final class ThemeFragment_ViewBinder implements ViewBinder<ThemeFragment> {
  @Override public Unbinder bind(Finder finder, ThemeFragment target, Object source) {
    return new ThemeFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects H5FindFragment to ButterKnife: bind returns a new H5FindFragment_ViewBinding built from
 * the target, finder and source, which serves as the Unbinder.
 */
package garnora.a99114.com.garnora.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5FindFragment_ViewBinder implements ViewBinder<H5FindFragment> {
    public H5FindFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, H5FindFragment target, Object source) {
        return new H5FindFragment_ViewBinding<>(target, finder, source);
    }
}

/*
 * Connects GoodsFragment to ButterKnife: bind returns a new GoodsFragment_ViewBinding built from
 * the target, finder and source, which serves as the Unbinder.
 */
package garnora.a99114.com.garnora.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsFragment_ViewBinder implements ViewBinder<GoodsFragment> {
    public GoodsFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, GoodsFragment target, Object source) {
        return new GoodsFragment_ViewBinding<>(target, finder, source);
    }
}

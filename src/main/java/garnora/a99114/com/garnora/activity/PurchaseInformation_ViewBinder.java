/*
 * Gives ButterKnife a factory that binds PurchaseInformation's views through a
 * PurchaseInformation_ViewBinding, returned as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchaseInformation_ViewBinder implements ViewBinder<PurchaseInformation> {

    @Override public Unbinder bind(Finder finder, PurchaseInformation target, Object source) {
        return new PurchaseInformation_ViewBinding<>(target, finder, source);
    }
}

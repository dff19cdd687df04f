/*
 * Butter Knife entry for CashierDesk: bind passes the target, finder and source to
 * CashierDesk_ViewBinding, which binds in its constructor and is returned as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierDesk_ViewBinder implements ViewBinder<CashierDesk> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, CashierDesk target, Object source) {
        return new CashierDesk_ViewBinding(target, finder, source);
    }
}

/*
 * Hooks the company list screen into ButterKnife's bind step by returning its ViewBinding as the
 * Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 *针对Activity
 * 专用处理类,用于每个界面
 */
public final class ChoiceCompanyActivity_ViewBinder implements ViewBinder<ChoiceCompanyActivity> {
    //找到ViewBinding类
    @Override
    public Unbinder bind(Finder finder, ChoiceCompanyActivity target, Object source) {
        return new ChoiceCompanyActivity_ViewBinding<>(target, finder, source);
    }
}

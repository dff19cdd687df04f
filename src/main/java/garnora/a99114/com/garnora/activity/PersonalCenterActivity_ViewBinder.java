/*
 * Gives ButterKnife a factory that binds PersonalCenterActivity's views by building a
 * PersonalCenterActivity_ViewBinding and returning it as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCenterActivity_ViewBinder implements ViewBinder<PersonalCenterActivity> {

    @Override public Unbinder bind(Finder finder, PersonalCenterActivity target, Object source) {
        return new PersonalCenterActivity_ViewBinding<>(target, finder, source);
    }
}

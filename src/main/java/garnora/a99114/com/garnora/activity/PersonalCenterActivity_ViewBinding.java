/*
 * Looks up the eight views that PersonalCenterActivity declares with @BindView, stores them in its
 * fields, and forwards clicks on the head and nickname rows to its click method. unbind nulls
 * those fields and detaches both listeners, so it may run only once for each binding.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.CircleImageView;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
    protected T target;
    /**
     * The two row views are kept so that unbind can remove their click listeners.
     */
    private View rlHeadView;
    private View rlNicknameView;

    public PersonalCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The view is found once and used twice: it is cast into the field, then given the click
        // listener. A missing id throws with this description.
        view = finder.findRequiredView(source, R.id.personalcenter_rl_head, "field 'mRelativeLayout_head' and method 'click'");
        target.mRelativeLayout_head = finder.castView(view, R.id.personalcenter_rl_head, "field 'mRelativeLayout_head'", RelativeLayout.class);
        rlHeadView = view;
        // DebouncingOnClickListener collapses rapid repeat taps into one call of click, which
        // tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views without a click binding are found and cast in one step.
        target.mCircleImageView_head = finder.findRequiredViewAsType(source, R.id.personalcenter_ci_head, "field 'mCircleImageView_head'", CircleImageView.class);
        view = finder.findRequiredView(source, R.id.personalcenter_rl_nickname, "field 'mRelativeLayout_nickname' and method 'click'");
        target.mRelativeLayout_nickname = finder.castView(view, R.id.personalcenter_rl_nickname, "field 'mRelativeLayout_nickname'", RelativeLayout.class);
        rlNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The nickname view is bound as an EditText to match the declared field; a different view
        // type in the layout fails the cast here.
        target.mTextView_nickname = finder.findRequiredViewAsType(source, R.id.personalcenter_tv_nickename, "field 'mTextView_nickname'", EditText.class);
        target.mTextView_user_id = finder.findRequiredViewAsType(source, R.id.personalcenter_tv_userid, "field 'mTextView_user_id'", TextView.class);
        target.mRadioButton_boy = finder.findRequiredViewAsType(source, R.id.personalcenter_rb_boy, "field 'mRadioButton_boy'", RadioButton.class);
        target.mRadioButton_gril = finder.findRequiredViewAsType(source, R.id.personalcenter_rb_gril, "field 'mRadioButton_gril'", RadioButton.class);
        target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.personalcenter_rg, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Called a second time, target is already null and this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRelativeLayout_head = null;
        target.mCircleImageView_head = null;
        target.mRelativeLayout_nickname = null;
        target.mTextView_nickname = null;
        target.mTextView_user_id = null;
        target.mRadioButton_boy = null;
        target.mRadioButton_gril = null;
        target.mRadioGroup = null;

        // The anonymous listeners capture target, so removing them drops the rows' reference to
        // the activity.
        rlHeadView.setOnClickListener(null);
        rlHeadView = null;
        rlNicknameView.setOnClickListener(null);
        rlNicknameView = null;

        this.target = null;
    }
}

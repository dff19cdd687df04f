/*
 * Account settings screen. It sets its title and back handling, and shows the mobile number saved
 * in preferences under "mobile". It has two rows that open the change-phone screen and the
 * reset-password screen. Butter Knife binds the rows and the text view, and routes clicks on both
 * rows to the single click handler.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

/**
 * 账号管理界面
 */
public class AccountManagementActivity extends BaseActivity {
    @BindView(R.id.accountmangement_rl_changephone)
    RelativeLayout mRelativeLayout_changephone;
    @BindView(R.id.accountmangement_rl_changepassword)
    RelativeLayout mRelativeLayout_changepassword;
    @BindView(R.id.accountmangement_tv_phone)
    TextView mTextView_phone;
    public static final String  TAG = "AccountManagementActivi";

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * One handler serves both rows and chooses the target screen by the clicked view's id.
     */
    @OnClick({R.id.accountmangement_rl_changepassword,R.id.accountmangement_rl_changephone})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.accountmangement_rl_changephone:
                ChangeBindingPhoneAcitivity.openActivity(this);
                break;
            case R.id.accountmangement_rl_changepassword:
                ResetPasswordActivity.openActivity(this);
                break;

        }
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_accountmanagemant;
    }
    @Override
    protected void initViews() {
        setActivityTitle("账号管理");
        registerBack();
        // Returns "" when nothing is saved. The empty check then leaves the text view with
        // whatever the layout gives it, instead of blanking it.
        String mobile = PreferenceUtils.getPrefString(this,"mobile","");
        if(!TextUtils.isEmpty(mobile))
            mTextView_phone.setText(mobile);

    }

    /**
     * Starts the screen without extras; it needs no input because the phone number comes from
     * preferences.
     */
    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, AccountManagementActivity.class);
        baseActivity.startActivity(intent);
    }
}

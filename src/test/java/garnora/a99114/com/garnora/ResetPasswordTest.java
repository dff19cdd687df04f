/*
 * Robolectric test of a logged-in user resetting the password from the Mine tab. accountManagement
 * opens the Mine tab through LogoutTest.mineTab and follows the account-management row; the test
 * then walks AccountManagementActivity, ResetPasswordActivity and SetPasswordActivity, each built
 * from the intent the screen before it started. Setting the new password logs the user out and
 * starts LoginActivity, where the old password fails and the new one logs in. Those screens stay
 * open until the final login, after which all three are finishing.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.AccountManagementActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.ResetPasswordActivity;
import garnora.a99114.com.garnora.activity.SetPasswordActivity;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine → account management → reset password: logged out, then the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /** Mine tab → account management (behind the /user/isLogin check). */
    static AccountManagementActivity accountManagement() {
        MainActivity main = LogoutTest.mineTab();
        main.mMainViewPager.mMineFragment.getView().findViewById(R.id.mine_ll_accountmanagement).performClick();
        // The started intent is read only after settling, since account management opens only once
        // the login check answers.
        Backend.settle();
        return Robolectric.buildActivity(AccountManagementActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void resetWithSmsCodeLogsOutAndNewPasswordLogsIn() {
        AccountManagementActivity account = accountManagement();
        // The phone is read from the stored preferences of the logged-in user, and the account
        // screen must show the same value.
        String phone = PreferenceUtils.getPrefString(account, "mobile", "");
        assertEquals(phone, ((TextView) account.findViewById(R.id.accountmangement_tv_phone)).getText().toString());
        account.findViewById(R.id.accountmangement_rl_changepassword).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        // The reset screen receives the phone already filled in, so only the code is typed.
        assertEquals(phone, ((TextView) reset.findViewById(R.id.resetpassword_et_phone)).getText().toString());

        reset.findViewById(R.id.reset_bt_yzm).performClick();
        Backend.settle();
        ((EditText) reset.findViewById(R.id.resetpassword_et_yzm)).setText(Backend.server().account.smsCode(phone));
        reset.findViewById(R.id.resetpassword_bt_next).performClick();
        Backend.settle();
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(reset).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.activity_ed_newpassword_1)).setText("xyz789");
        ((EditText) set.findViewById(R.id.setpassword_tv_password_2)).setText("xyz789");
        // Both password fields hold the same new value, so the only outcome checked is the reset
        // itself.
        set.findViewById(R.id.setpassword_bt_make).performClick();
        Backend.settle();
        // Setting the password removes the login, and the next screen is the login screen.
        assertFalse(ConfigHelper.getInstance().checkLoginState(set));
        Intent toLogin = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // the old password is refused, the new one logs in and closes the screens of the reset
        LoginActivity login = LoginTest.type(Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get(), phone, "abc123");
        login.findViewById(R.id.login_bt_login).performClick();
        Backend.settle();
        // The refusal proves the server replaced the password rather than adding a second one.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        LoginTest.type(login, phone, "xyz789").findViewById(R.id.login_bt_login).performClick();
        Backend.settle();
        // Logging in with the new password restores the login state on the login screen itself.
        assertTrue(ConfigHelper.getInstance().checkLoginState(login));
        assertTrue(login.isFinishing());
        assertTrue(account.isFinishing() && reset.isFinishing() && set.isFinishing());
    }
}

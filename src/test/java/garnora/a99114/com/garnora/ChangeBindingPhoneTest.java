/*
 * Walks the two-step change of the bound phone, starting from account management. Step 1 confirms
 * a code sent to the old phone, and step 2 confirms a code sent to the new phone. Each code is
 * read back from the backend's SMS record, so the test never has to know it. Afterwards the
 * account screen shows the new phone. Login with the old phone fails, and login with the new phone
 * reaches the same user id.
 */
package garnora.a99114.com.garnora;

import android.widget.EditText;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.AccountManagementActivity;
import garnora.a99114.com.garnora.activity.ChangeBindingPhoneAcitivity;
import garnora.a99114.com.garnora.activity.ChangeBindingPhoneAcitivity2;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.bean.LoginBean;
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

/** Account management → change the bound phone with a code to each phone; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangeBindingPhoneTest {

    @Test
    public void newPhoneIsBoundShownAndLogsIn() {
        LoginBean user = Backend.login();
        // The old phone comes from the login answer, and the new one is a fresh number from
        // `Backend.phone`.
        String oldPhone = user.getMobile(), newPhone = Backend.phone();
        AccountManagementActivity account = Robolectric.setupActivity(AccountManagementActivity.class);
        account.findViewById(R.id.accountmangement_rl_changephone).performClick();
        ChangeBindingPhoneAcitivity step1 = Robolectric.buildActivity(ChangeBindingPhoneAcitivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        // Step 1 is already filled with the currently bound phone.
        assertEquals(oldPhone, ((TextView) step1.findViewById(R.id.changebindingphone_et_phone)).getText().toString());
        step1.findViewById(R.id.changebindingphone_tb_yzm).performClick();
        Backend.settle();
        ((EditText) step1.findViewById(R.id.changebindingphone_et_yzm)).setText(Backend.server().account.smsCode(oldPhone));
        step1.findViewById(R.id.changebindingphone_bt_next).performClick();
        Backend.settle();

        ChangeBindingPhoneAcitivity2 step2 = Robolectric.buildActivity(ChangeBindingPhoneAcitivity2.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        ((EditText) step2.findViewById(R.id.changebindingphone2_et_phone)).setText(newPhone);
        step2.findViewById(R.id.changebindingphone2_tb_yzm).performClick();
        Backend.settle();
        ((EditText) step2.findViewById(R.id.changebindingphone2_et_yzm)).setText(Backend.server().account.smsCode(newPhone));
        step2.findViewById(R.id.changebindingphone2_bt_next).performClick();
        Backend.settle();
        assertEquals("更新绑定新手机号成功!", ShadowToast.getTextOfLatestToast());
        // Success finishes both steps and the account screen together.
        assertTrue(step2.isFinishing() && step1.isFinishing() && account.isFinishing());

        // A new account screen reads the bound phone again rather than reusing the finished one.
        AccountManagementActivity again = Robolectric.setupActivity(AccountManagementActivity.class);
        assertEquals(newPhone, ((TextView) again.findViewById(R.id.accountmangement_tv_phone)).getText().toString());

        // the old phone is no account any more; the new one logs in with the same password
        ConfigHelper.getInstance().removeUserData(again);
        LoginActivity login = LoginTest.type(Robolectric.setupActivity(LoginActivity.class), oldPhone, "abc123");
        login.findViewById(R.id.login_bt_login).performClick();
        Backend.settle();
        // The old phone's login is refused, and the state stays logged out.
        assertFalse(ConfigHelper.getInstance().checkLoginState(login));
        LoginTest.type(login, newPhone, "abc123").findViewById(R.id.login_bt_login).performClick();
        Backend.settle();
        assertTrue(ConfigHelper.getInstance().checkLoginState(login));
        // The same user id as before shows that the account moved to the new phone rather than a
        // new account being made.
        assertEquals(user.getUserId(), PreferenceUtils.getPrefInt(login, "userId", 0));
    }
}

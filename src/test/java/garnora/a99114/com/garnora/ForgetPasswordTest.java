/*
 * Robolectric test of resetting a forgotten password, run against the stub account server. A phone
 * is registered with one password, and the flow starts from the login screen's forget link. Three
 * cases of the code button are tried in turn: no server, an unregistered phone, then the member.
 * The code recorded by the stub is typed back, two differing passwords are refused, and matching
 * ones end with the user logged in and MainActivity started.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.widget.EditText;

import garnora.a99114.com.garnora.activity.ForgetPasswordActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.SetPasswordActivity2;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password from the login screen: a code to the registered phone, a new password, logged in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void newPasswordAfterSmsCodeLogsIn() {
        // Backend.phone is called again later for the stranger, and the test relies on that number
        // being unregistered.
        String phone = Backend.phone();
        Backend.server().store().addUser(phone, "abc123");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_tv_forgetpassword).performClick();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        EditText phoneField = forget.findViewById(R.id.resetpassword_et_phone);

        // with no server to ask, the member check fails and sends no code
        phoneField.setText(phone);
        // The click runs inside Backend.offline, so the member check gets no answer.
        Backend.offline(() -> {
            forget.findViewById(R.id.reset_bt_yzm).performClick();
            Backend.settle();
        });
        // The stub records no code for the phone, proving nothing was sent.
        assertNull(Backend.server().account.smsCode(phone));

        // a phone that is no member gets no code
        String stranger = Backend.phone();
        phoneField.setText(stranger);
        forget.findViewById(R.id.reset_bt_yzm).performClick();
        Backend.settle();
        assertEquals("该手机号不是示例商城会员,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.server().account.smsCode(stranger));

        phoneField.setText(phone);
        forget.findViewById(R.id.reset_bt_yzm).performClick();
        Backend.settle();
        assertEquals("验证码已发送到手机", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.resetpassword_et_yzm)).setText(Backend.server().account.smsCode(phone));
        forget.findViewById(R.id.resetpassword_bt_next).performClick();
        Backend.settle();
        Intent next = shadowOf(forget).getNextStartedActivity();
        SetPasswordActivity2 set = Robolectric.buildActivity(SetPasswordActivity2.class, next).setup().get();

        ((EditText) set.findViewById(R.id.activity_ed_newpassword_1)).setText("new456");
        ((EditText) set.findViewById(R.id.setpassword_tv_password_2)).setText("new457");
        // The two fields differ, new456 against new457, so this first press must be refused.
        set.findViewById(R.id.setpassword_bt_make).performClick();
        Backend.settle(); // ButterKnife takes the next click only after this frame
        assertEquals("密码不一致,请核对后填写", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.setpassword_tv_password_2)).setText("new456");
        set.findViewById(R.id.setpassword_bt_make).performClick();
        Backend.settle();
        // logged in with the new password
        assertTrue(ConfigHelper.getInstance().checkLoginState(set));
        assertEquals(phone, PreferenceUtils.getPrefString(set, "mobile", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
}

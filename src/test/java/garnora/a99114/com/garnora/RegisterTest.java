/*
 * Robolectric tests of RegisterActivity as the login screen's register link opens it.
 * openFromLogin sets up LoginActivity, clicks the link and builds the activity it started; askCode
 * types a phone, asks for an SMS code and returns the code the backend holds for that phone, or
 * null when none was sent. The tests cover a full registration after one password refusal, a taken
 * phone and a wrong code, and a run with no server followed by the phone being registered
 * elsewhere between getting the code and submitting.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import garnora.a99114.com.garnora.activity.AgreementActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.RegisterActivity;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen; a taken phone gets no code, a wrong code registers nobody. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegisterActivity openFromLogin() {
        Backend.server();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_tv_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private static void set(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the phone and asks for a code; returns the code the phone received. */
    private static String askCode(RegisterActivity reg, String phone) {
        set(reg, R.id.register_et_phone, phone);
        reg.findViewById(R.id.register_bt_yzm).performClick();
        Backend.settle();
        // Reading the code from the server stands in for reading the phone's SMS; the tests below
        // get null when no code was sent.
        return Backend.server().account.smsCode(phone);
    }

    @Test
    public void registerWithSmsCodeLogsInOnMainScreen() {
        RegisterActivity reg = openFromLogin();
        reg.findViewById(R.id.register_tv_xieyi).performClick();
        Backend.settle(); // ButterKnife takes the next click only after this frame
        assertEquals(AgreementActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

        String phone = Backend.phone();
        // The phone is new to the backend, so the toast below confirms a code was sent.
        String code = askCode(reg, phone);
        assertEquals("验证码已发送到手机", ShadowToast.getTextOfLatestToast());
        set(reg, R.id.register_et_yzm, code);
        set(reg, R.id.register_et_password, "abcdef");
        ((CheckBox) reg.findViewById(R.id.register_cb)).setChecked(true);
        reg.findViewById(R.id.register_bt_register).performClick();
        Backend.settle();
        // "abcdef" has letters only and is refused by the digits-and-letters rule; the code stays
        // valid for the next try.
        assertEquals("密码为6-20位数字字母组合", ShadowToast.getTextOfLatestToast());

        set(reg, R.id.register_et_password, "abc123");
        reg.findViewById(R.id.register_bt_register).performClick();
        Backend.settle();
        assertEquals("注册成功并且已帮你登陆", ShadowToast.getTextOfLatestToast());
        // A successful registration also logs in: login state, the stored mobile, the closing
        // screen and MainActivity all follow from one click.
        assertTrue(ConfigHelper.getInstance().checkLoginState(reg));
        assertEquals(phone, PreferenceUtils.getPrefString(reg, "mobile", ""));
        assertTrue(reg.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenPhoneGetsNoCodeAndWrongCodeRegistersNobody() {
        RegisterActivity reg = openFromLogin();
        String taken = Backend.login().getMobile();
        // Backend.login leaves a session; removing it makes the register screen act for a visitor
        // while the phone stays registered.
        ConfigHelper.getInstance().removeUserData(reg);
        assertNull(askCode(reg, taken));
        assertEquals("手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());

        String phone = Backend.phone();
        String code = askCode(reg, phone);
        assertNotNull(code);
        set(reg, R.id.register_et_yzm, code.equals("000000") ? "111111" : "000000");
        set(reg, R.id.register_et_password, "abc123");
        ((CheckBox) reg.findViewById(R.id.register_cb)).setChecked(true);
        reg.findViewById(R.id.register_bt_register).performClick();
        Backend.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ConfigHelper.getInstance().checkLoginState(reg));
        // A wrong code leaves no login and keeps the screen open for another try.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void noServerAndPhoneTakenMeanwhileRegisterNobody() {
        RegisterActivity reg = openFromLogin();
        String phone = Backend.phone();
        set(reg, R.id.register_et_yzm, "123456");
        set(reg, R.id.register_et_password, "abc123");
        ((CheckBox) reg.findViewById(R.id.register_cb)).setChecked(true);
        Backend.offline(() -> {
            // With the server offline no code reaches the backend, and the register click still
            // must not finish the screen.
            assertNull(askCode(reg, phone));
            reg.findViewById(R.id.register_bt_register).performClick();
            Backend.settle();
        });
        assertFalse(reg.isFinishing());

        // the phone is registered elsewhere after its code came
        set(reg, R.id.register_et_yzm, askCode(reg, phone));
        // The user is added after the code was sent, so only the register request itself can find
        // the phone taken.
        Backend.server().store().addUser(phone, "abc999");
        reg.findViewById(R.id.register_bt_register).performClick();
        Backend.settle();
        assertEquals("手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());
        // The taken-phone refusal at registration leaves no login, just as the refusal at code
        // request does.
        assertFalse(ConfigHelper.getInstance().checkLoginState(reg));
    }
}

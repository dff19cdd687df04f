/*
 * Covers logging in. type() fills the phone and password fields and settles, and typing alone can
 * already raise the unregistered-phone toast. Tests then tap login and check the latest toast,
 * ConfigHelper's login state and the next screen started. Registered users are added with
 * Backend.server().store().addUser under a fresh Backend.phone(), so another fresh phone serves as
 * an unregistered one. Other tests type under Backend.offline, and tap the Mine tab's account row
 * with a stored loginCode of "expired".
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.widget.EditText;

import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the Mine tab, and the refusals of a wrong password and an unregistered phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns the same activity so a test can type and keep using it in one expression.
     */
    static LoginActivity type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        Backend.settle();
        return login;
    }

    @Test
    public void loginFromMineTabStoresUserAndReturnsToMineTab() {
        String phone = Backend.phone();
        // Registers the fresh phone with the password typed below.
        Backend.server().store().addUser(phone, "abc123");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        Backend.settle();
        main.findViewById(R.id.tabbar_mine).performClick();
        // With no one logged in, tapping the Mine tab starts LoginActivity.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = type(Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get(), phone, "abc123");

        // the stand-in takes a login only as a POST form, the password kept out of the url
        login.findViewById(R.id.login_bt_login).performClick();
        Backend.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ConfigHelper.getInstance().checkLoginState(login));
        // A successful login stores the phone under the "mobile" preference.
        assertEquals(phone, PreferenceUtils.getPrefString(login, "mobile", ""));
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Delivering the intent to the existing main activity through newIntent moves its pager to
        // item 3, the Mine tab.
        mc.newIntent(back);
        assertEquals(3, main.mMainViewPager.getViewPager().getCurrentItem());
    }

    @Test
    public void wrongPasswordAndUnregisteredPhoneAreRefused() {
        String phone = Backend.phone();
        Backend.server().store().addUser(phone, "abc123");
        // Same registered phone, wrong password.
        LoginActivity login = type(Robolectric.setupActivity(LoginActivity.class), phone, "abc999");
        login.findViewById(R.id.login_bt_login).performClick();
        Backend.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ConfigHelper.getInstance().checkLoginState(login));
        // A refused login starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        // typing a phone nobody registered is flagged at once, and logging in with it fails
        ShadowToast.reset();
        type(login, Backend.phone(), "abc123");
        // The unregistered toast appears from typing alone, before the login button is tapped.
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        login.findViewById(R.id.login_bt_login).performClick();
        Backend.settle();
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(ConfigHelper.getInstance().checkLoginState(login));
        // A refused login leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneCheckWithoutServerKeepsLoginScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The phone check runs with the server unreachable and an empty password; the screen must
        // stay open.
        Backend.offline(() -> type(login, Backend.phone(), ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void unknownLoginCodeOnMineRowOpensLogin() {
        Backend.server();
        // Stored before the main screen is created, so the Mine tab starts with this login code.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "loginCode", "expired");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.findViewById(R.id.tabbar_mine).performClick();
        Backend.settle();
        main.mMainViewPager.mMineFragment.getView().findViewById(R.id.mine_ll_accountmanagement).performClick();
        Backend.settle();
        // Tapping the account row with that code shows the expired-session toast and starts
        // LoginActivity.
        assertEquals("用户信息过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Logs a user in with Backend.login() and opens the Mine tab through mineTab(). It taps logout and
 * confirms in the dialog, then checks four outcomes: the toast, the cleared login state, the
 * dismissed dialog and the start of LoginActivity.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.user.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the Mine tab after confirming. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** The main screen on the Mine tab of a freshly logged-in user. */
    static MainActivity mineTab() {
        Backend.login();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.findViewById(R.id.tabbar_mine).performClick();
        Backend.settle();
        // Pager item 3 is the Mine tab.
        assertEquals(3, main.mMainViewPager.getViewPager().getCurrentItem());
        return main;
    }

    @Test
    public void confirmedLogoutForgetsUserAndOpensLogin() {
        MainActivity main = mineTab();
        main.mMainViewPager.mMineFragment.getView().findViewById(R.id.mine_tv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录?", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // Confirms the logout; all four outcomes are checked right after this tap, with no settle.
        dialog.findViewById(R.id.dialog_right).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ConfigHelper.getInstance().checkLoginState(main));
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

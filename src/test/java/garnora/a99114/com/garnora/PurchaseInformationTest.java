/*
 * Robolectric tests of the purchase-request form that the Find tab's release button opens in
 * MainActivity. releaseFromFindTab sets up MainActivity, clicks release and returns whichever
 * intent the click started; fromFindTab requires that intent to target PurchaseInformation and
 * builds the form from it; fill types the three fields. Logging in must come before fromFindTab,
 * because without a login the same click starts LoginActivity. One test submits a complete form
 * and checks the stored request; the other checks the login redirect, when the button is enabled,
 * and the refusal of a short phone.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.PurchaseInformation;
import garnora.a99114.com.garnora.bean.LoginBean;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase request: from the Find tab with a login; the form needs description, name and a valid phone. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseInformationTest {

    /** What the Find tab's "release purchase" opens. */
    private static Intent releaseFromFindTab() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        // The click goes through the Find fragment's view, and settle runs before the started
        // intent is read.
        main.mMainViewPager.mFindFragment.getView().findViewById(R.id.find_tv_release).performClick();
        Backend.settle();
        // This may be a LoginActivity intent rather than the form, as the second test asserts
        // before anyone logs in.
        return shadowOf(main).getNextStartedActivity();
    }

    private static PurchaseInformation fromFindTab() {
        Intent next = releaseFromFindTab();
        // Fails at once if the click went to login, so callers log in first.
        assertEquals(PurchaseInformation.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseInformation.class, next).setup().get();
    }

    private static void fill(PurchaseInformation form, String message, String name, String phone) {
        ((EditText) form.findViewById(R.id.purchase_et_message)).setText(message);
        ((EditText) form.findViewById(R.id.purchase_et_name)).setText(name);
        ((EditText) form.findViewById(R.id.purchase_et_phone)).setText(phone);
    }

    @Test
    public void loggedInUserSendsAPurchaseRequest() {
        LoginBean user = Backend.login();
        PurchaseInformation form = fromFindTab();
        fill(form, "采购实木餐桌20张，1.6米，含椅子", "张经理", "13812345678");
        Button submit = form.findViewById(R.id.purchase_bt_submit);
        // All three fields are filled, so the button is enabled before the click.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Backend.settle();
        assertEquals("您的采购需求已经收到,采购经纪人将在半个小时内与您联系", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Reads back what the server stored for this user id; exactly one entry means the click
        // sent one request, under the keys asserted below.
        List<JsonObject> sent = Backend.server().goods.purchases(String.valueOf(user.getUserId()));
        assertEquals(1, sent.size());
        assertEquals("采购实木餐桌20张，1.6米，含椅子", sent.get(0).get("descrition").getAsString());
        assertEquals("13812345678", sent.get(0).get("mobile").getAsString());
    }

    @Test
    public void needsLoginAndAFullFormWithAValidPhone() {
        assertEquals(LoginActivity.class.getName(), releaseFromFindTab().getComponent().getClassName());

        LoginBean user = Backend.login();
        PurchaseInformation form = fromFindTab();
        Button submit = form.findViewById(R.id.purchase_bt_submit);
        // An empty form keeps the button disabled.
        assertFalse(submit.isEnabled());
        // A name made only of spaces still counts as missing.
        fill(form, "采购吊灯", "  ", "13812345678");
        assertFalse(submit.isEnabled());
        fill(form, "采购吊灯", "李女士", "1381234");
        // A seven-digit phone still enables the button: the phone rule is applied only on submit.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Backend.settle();
        assertEquals("手机号不符合规则", ShadowToast.getTextOfLatestToast());
        // After the refusal the form stays open and nothing is stored for the user.
        assertFalse(form.isFinishing());
        assertEquals(0, Backend.server().goods.purchases(String.valueOf(user.getUserId())).size());
    }
}

/*
 * Tests the bind-card flow from the cashier. A card is added through AddBankNumberActivity with
 * holder name, ID number and card number. The app then lands on PayActivity, which shows the bank,
 * card and price, and paying leads to PayDeaultActivity with the card stored on the server. The
 * second case fills the form first with a refused ID number, then with a valid ID but an
 * unaccepted card number, and checks each toast and that no screen starts. CashierTest supplies
 * the cashier, the bind and pay steps, and the ID and ICBC constants.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.AddBankNumberActivity;
import garnora.a99114.com.garnora.activity.PayActivity;
import garnora.a99114.com.garnora.activity.PayDeaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Binding a card and paying with it: holder, ID number and card number, the card checked by the payment host. */
@RunWith(RobolectricTestRunner.class)
public class BindCardPayTest {

    @Test
    public void bindsTheCardEnteredAndPaysWithIt() {
        AddBankNumberActivity form = CashierTest.addCard(CashierTest.cashier());
        PayActivity pay = CashierTest.bind(form, "张伟", CashierTest.ID, CashierTest.ICBC);
        // Binding opens PayActivity with where = 1; the default of -1 would show the extra was
        // missing.
        assertEquals(1, pay.getIntent().getIntExtra("where", -1));
        assertEquals("中国工商银行", text(pay, R.id.activity_pay_tv_bankname));
        assertEquals("0123", text(pay, R.id.activity_pay_tv_cardnumber));
        assertEquals("储蓄卡", text(pay, R.id.activity_pay_tv_cardtype));
        // The price matches the 813.00 that the second case passes to the form by hand.
        assertEquals("813.00", text(pay, R.id.activity_pay_tv_price));

        // the card number and the ID number reach the payment host each in its place
        Intent result = CashierTest.pay(pay);
        assertEquals(PayDeaultActivity.class.getName(), result.getComponent().getClassName());
        // The server keeps exactly one card for the user, whose full_no equals the number typed
        // and whose bank_code the server filled in.
        List<JsonObject> cards = Backend.server().orders.cards(CashierTest.user());
        assertEquals(1, cards.size());
        assertEquals(CashierTest.ICBC, cards.get(0).get("full_no").getAsString());
        assertEquals("01020000", cards.get(0).get("bank_code").getAsString());
    }

    @Test
    public void refusesAnInvalidIdNumberAndAnUnknownCard() {
        Backend.login();
        // The form is opened directly with an order code and a price, without the cashier, because
        // only its input checks are tested here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankNumberActivity.class)
                .putExtra("orderCode", "201712011200001001").putExtra("price", "813.00");
        AddBankNumberActivity form = Robolectric.buildActivity(AddBankNumberActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.addbanknumber_et_name)).setText("张伟");
        ((EditText) form.findViewById(R.id.addbanknumber_et_bankcard)).setText(CashierTest.ICBC);
        ((EditText) form.findViewById(R.id.addbanknumber_et_peoplecard)).setText("110105194912310021");
        // This ID number is refused before any card check, and the toast names the ID field.
        form.findViewById(R.id.addbanknumber_bt_next).performClick();
        Backend.settle();
        assertEquals("请输入有效的身份证号", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.addbanknumber_et_peoplecard)).setText(CashierTest.ID);
        ((EditText) form.findViewById(R.id.addbanknumber_et_bankcard)).setText("6011000000000004");
        // With a valid ID, this card number is not accepted, and the card toast appears instead.
        form.findViewById(R.id.addbanknumber_bt_next).performClick();
        Backend.settle();
        assertEquals("请输入有效的银行卡号", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts another screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}

/*
 * Covers reaching the cashier from a placed order and paying there by bank card. `cashier` logs in
 * a new user, saves an address and submits an order. `addCard` answers the cashier's no-card
 * dialog and opens the card form, and `bind` fills that form and opens the pay screen. `pay` taps
 * pay and returns whatever screen comes next. The test chains these so that the second visit to
 * the cashier finds the card bound by the first.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import garnora.a99114.com.garnora.activity.AddBankNumberActivity;
import garnora.a99114.com.garnora.activity.CashierDesk;
import garnora.a99114.com.garnora.activity.OrderActivity;
import garnora.a99114.com.garnora.activity.PayActivity;
import garnora.a99114.com.garnora.dialog.AddBankNumberDialog;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier: with no bound card it asks to add one; with cards it goes on to pay with them. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    /**
     * Fixed inputs for the card form: an identity number and two card numbers.
     */
    static final String ID = "11010519491231002X";
    /**
     * The card bound in the test. Its last four digits, 0123, are what the pay screen shows.
     */
    static final String ICBC = "6222021234567890123";
    static final String ABC = "6228481234567890";

    @Test
    public void noCardAsksToAddOneAndWithACardOpensPay() {
        CashierDesk cashier = cashier();
        AddBankNumberActivity form = addCard(cashier);
        // The order code shown on the cashier and the price both pass to the card form, as
        // "orderCode" and "price".
        assertEquals(text(cashier, R.id.cashier_number), form.getIntent().getStringExtra("orderCode"));
        assertEquals("813.00", form.getIntent().getStringExtra("price"));
        // The result of this first payment is not checked. It only has to bind the card before the
        // cashier is used again.
        pay(bind(form, "张伟", ID, ICBC));

        // back at the cashier, the bound card is offered
        cashier.findViewById(R.id.cashier_rl_pay).performClick();
        Backend.settle();
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // From the cashier the pay screen is opened with "where" 0. From the card form it is
        // opened with 1.
        assertEquals(0, next.getIntExtra("where", -1));
        // "agreement_list" carries the bound cards, here only the one just added.
        assertEquals(1, ((List<?>) next.getSerializableExtra("agreement_list")).size());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("中国工商银行", text(pay, R.id.activity_pay_tv_bankname));
        assertEquals("0123", text(pay, R.id.activity_pay_tv_cardnumber));
        assertEquals("储蓄卡", text(pay, R.id.activity_pay_tv_cardtype));
        // The same 813.00 as the order: 2 × 399.00 + 15.00 freight.
        assertEquals("813.00", text(pay, R.id.activity_pay_tv_price));
    }

    /** A new user with an address places an order (2 x 399 and freight 15) and reaches the cashier. */
    static CashierDesk cashier() {
        Backend.login();
        // The address is saved before the order screen opens, so the order has a default and does
        // not send the user to the address form.
        AddAddressTest.save("张伟", "13800138000", "科技园南区8栋");
        // Good 16 at spec 0 with one "+" gives quantity 2, so 2 × 399.00 + 15.00 = 813.00.
        OrderActivity order = PlaceOrderTest.orderScreen("16", 0, 1);
        order.findViewById(R.id.order_tv_submit).performClick();
        Backend.settle();
        // Submitting starts the cashier. That intent is replayed into a built `CashierDesk`, which
        // is then set up.
        CashierDesk cashier = Robolectric.buildActivity(CashierDesk.class, shadowOf(order).getNextStartedActivity()).setup().get();
        Backend.settle();
        return cashier;
    }

    /** The logged-in user's id. */
    static String user() {
        // Reads the "userId" that login stores in preferences, with 0 when none is stored.
        return String.valueOf(PreferenceUtils.getPrefInt(RuntimeEnvironment.getApplication(), "userId", 0));
    }

    /** Pays at the cashier with no card bound: the dialog asks, "add" opens the card form. */
    static AddBankNumberActivity addCard(CashierDesk cashier) {
        cashier.findViewById(R.id.cashier_rl_pay).performClick();
        Backend.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AddBankNumberDialog);
        assertEquals("银行卡快捷支付需添加一张支持提现的银联卡", AddToCartTest.text(ask, R.id.dialog_content));
        // The right button is "add". It starts the card form and returns nothing to the cashier.
        ask.findViewById(R.id.dialog_right).performClick();
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(AddBankNumberActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddBankNumberActivity.class, next).setup().get();
    }

    /** Fills the card form and goes on: the pay screen it opens (where 1). */
    static PayActivity bind(AddBankNumberActivity form, String name, String id, String card) {
        ((EditText) form.findViewById(R.id.addbanknumber_et_name)).setText(name);
        ((EditText) form.findViewById(R.id.addbanknumber_et_peoplecard)).setText(id);
        ((EditText) form.findViewById(R.id.addbanknumber_et_bankcard)).setText(card);
        // "Next" goes straight on to the pay screen once the backend has answered.
        form.findViewById(R.id.addbanknumber_bt_next).performClick();
        Backend.settle();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        Backend.settle();
        return pay;
    }

    /** Taps pay; the payment SDK stand-in answers unpaid. Returns the screen it opens. */
    static Intent pay(PayActivity pay) {
        // The click goes through the payment step and `settle` before the next started screen is
        // read.
        pay.findViewById(R.id.activity_pay_bt).performClick();
        Backend.settle();
        return shadowOf(pay).getNextStartedActivity();
    }
}

/*
 * Covers choosing which bound bank card pays. Cards are bound through the cashier's add-card form,
 * and a payment run by CashierTest.pay comes back unpaid, so the same order stays open for another
 * round. The pay screen shows one bound card in its header. Its choose action opens
 * NewChooseBankCardActivity, whose list holds the other cards and a footer that leads to the
 * add-card form. A pick finishes the choose screen, and its result intent is handed back to the
 * pay screen by hand, because Robolectric does not deliver results between activities it builds.
 */
package garnora.a99114.com.garnora;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.AddBankNumberActivity;
import garnora.a99114.com.garnora.activity.CashierDesk;
import garnora.a99114.com.garnora.activity.ChooseBankCardActivity;
import garnora.a99114.com.garnora.activity.NewChooseBankCardActivity;
import garnora.a99114.com.garnora.activity.PayActivity;
import garnora.a99114.com.garnora.activity.PayDeaultActivity;
import garnora.a99114.com.garnora.bean.BankCardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying with a bound card, another one chosen from the list, whose footer binds a new one. */
@RunWith(RobolectricTestRunner.class)
public class PayBoundCardTest {

    @Test
    public void paysWithAnotherBoundCardChosenFromTheList() {
        CashierDesk cashier = CashierTest.cashier();
        // The first card is bound and paid with. The unpaid answer leaves the order at the
        // cashier, so its pay row can be pressed again.
        CashierTest.pay(CashierTest.bind(CashierTest.addCard(cashier), "张伟", CashierTest.ID, CashierTest.ICBC));
        cashier.findViewById(R.id.cashier_rl_pay).performClick();
        Backend.settle();
        // The cashier's pay row starts PayActivity, which is built from the recorded intent and
        // settled so it has loaded the bound cards.
        PayActivity first = Robolectric.buildActivity(PayActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        Backend.settle();
        first.findViewById(R.id.activity_pay_choose).performClick();
        // With one card bound, that card sits in the choose screen's header and the list holds
        // only the footer. footer opens the form for a second card from there.
        AddBankNumberActivity form = footer(first);
        CashierTest.pay(CashierTest.bind(form, "张伟", CashierTest.ID, CashierTest.ABC));

        // two cards: the first in the header, the other in the list
        cashier.findViewById(R.id.cashier_rl_pay).performClick();
        Backend.settle();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        Backend.settle();
        assertEquals("中国工商银行", text(pay, R.id.activity_pay_tv_bankname));
        pay.findViewById(R.id.activity_pay_choose).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivity();
        NewChooseBankCardActivity choose = Robolectric.buildActivity(NewChooseBankCardActivity.class, pick).setup().get();
        Backend.settle();
        // The choose screen's header shows the first bound card's last digits, 0123.
        assertEquals("0123", text(choose, R.id.activity_choosebankcard_tv_cardnumber));
        RecyclerView list = choose.findViewById(R.id.activity_choosebankcard_rv);
        assertEquals(2, list.getAdapter().getItemCount()); // the other card and the footer
        // Row 0 is the second card, ahead of the footer. Tapping it sets a result and finishes the
        // choose screen.
        Backend.tap(list, 0);
        Backend.settle();
        assertTrue(choose.isFinishing());
        // Hands the choose screen's result to the pay screen as onActivityResult would, keyed by
        // the same request intent.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("中国农业银行", text(pay, R.id.activity_pay_tv_bankname));
        assertEquals("7890", text(pay, R.id.activity_pay_tv_cardnumber));

        // Paying with the chosen card still comes back unpaid and leads to PayDeaultActivity.
        Intent result = CashierTest.pay(pay);
        assertEquals(PayDeaultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void theOlderCardScreenShowsTheFirstOfSeveralCardsInItsHeader() {
        // The cards come in the intent under "agreement_list", so only a login is needed before
        // building the screen.
        Backend.login();
        ArrayList<BankCardBean.AgreementListBean> cards = new ArrayList<>();
        // Each entry is a bank code, a bank name and the card's last four digits.
        for (String[] c : new String[][]{{"01020000", "中国工商银行", "0123"}, {"01030000", "中国农业银行", "7890"}}) {
            BankCardBean.AgreementListBean card = new BankCardBean.AgreementListBean();
            card.setBank_code(c[0]);
            card.setBank_name(c[1]);
            card.setCard_no(c[2]);
            card.setCard_type("2");
            cards.add(card);
        }
        // The older choose screen also takes the price and an order number in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseBankCardActivity.class)
                .putExtra("agreement_list", cards).putExtra("price", "813.00").putExtra("no_order", "201712011200001001");
        ChooseBankCardActivity choose = Robolectric.buildActivity(ChooseBankCardActivity.class, intent).setup().get();
        Backend.settle();
        // The first card fills the header and the rest go into the list, so list row 0 shows the
        // second card, 7890.
        assertEquals("中国工商银行", text(choose, R.id.activity_choosebankcard_tv_bankname));
        assertEquals("0123", text(choose, R.id.activity_choosebankcard_tv_cardnumber));
        RecyclerView list = choose.findViewById(R.id.activity_choosebankcard_rv);
        assertEquals("7890", ((TextView) Backend.row(list, 0).findViewById(R.id.adapter_userbank_tv_cardnumber)).getText().toString());
    }

    @Test
    public void aTapOnTheHeaderBeforeAnyCardHasLoadedDoesNothing() {
        Backend.login(); // no card bound: the list does not load
        NewChooseBankCardActivity choose = Robolectric.buildActivity(NewChooseBankCardActivity.class).setup().get();
        Backend.settle();
        // With nothing loaded the header has no card to return, so the tap leaves the screen open
        // instead of finishing it.
        choose.findViewById(R.id.activity_choosebankcard_rl_area).performClick();
        assertFalse(choose.isFinishing());
    }

    /** From the pay screen's "choose" screen, its footer opens the card form. */
    private static AddBankNumberActivity footer(PayActivity pay) {
        // Takes the intent the pay screen's choose action started. Row 0 is the only row while the
        // header holds the single bound card, and its footer_tv_new opens the form.
        Intent pick = shadowOf(pay).getNextStartedActivity();
        assertEquals(NewChooseBankCardActivity.class.getName(), pick.getComponent().getClassName());
        NewChooseBankCardActivity choose = Robolectric.buildActivity(NewChooseBankCardActivity.class, pick).setup().get();
        Backend.settle();
        RecyclerView list = choose.findViewById(R.id.activity_choosebankcard_rv);
        Backend.row(list, 0).findViewById(R.id.footer_tv_new).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(AddBankNumberActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddBankNumberActivity.class, next).setup().get();
    }
}

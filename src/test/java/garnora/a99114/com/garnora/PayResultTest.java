/*
 * Follows one order through both payment answers. A bound card first pays with an unpaid answer:
 * the failure page opens and organStatus stays at 1. A paid answer is then injected by posting a
 * message to the pay screen's handler; after that the server holds the order at 2 and the success
 * page opens. On both pages the confirm button leads to the order list.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.CashierDesk;
import garnora.a99114.com.garnora.activity.OrderListActivity;
import garnora.a99114.com.garnora.activity.PayActivity;
import garnora.a99114.com.garnora.activity.PayDeaultActivity;
import garnora.a99114.com.garnora.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The payment's result: unpaid shows the failure page, paid marks the order paid; both go on to the orders. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void unpaidLeavesTheOrderUnpaidAndPaidMarksItPaid() {
        CashierDesk cashier = CashierTest.cashier();
        // The order code shown by the cashier is the key for every server lookup below.
        String code = text(cashier, R.id.cashier_number);
        PayActivity pay = CashierTest.bind(CashierTest.addCard(cashier), "张伟", CashierTest.ID, CashierTest.ICBC);

        // the payment SDK stand-in answers unpaid
        Intent result = CashierTest.pay(pay);
        // The unpaid answer leads to PayDeaultActivity, whose text carries the order's sum.
        assertEquals(PayDeaultActivity.class.getName(), result.getComponent().getClassName());
        PayDeaultActivity failed = Robolectric.buildActivity(PayDeaultActivity.class, result).setup().get();
        assertEquals("您支付813.00未成功", text(failed, R.id.payresult_price));
        assertEquals(1, Backend.server().orders.order(code).get("organStatus").getAsInt());
        failed.findViewById(R.id.payresult_sure).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        // the SDK answers paid (test-only): the app reports it and the order is paid
        JsonObject paid = new JsonObject();
        // ret_code, ret_msg and result_pay form the success reply, and money_order is the sum the
        // success page then shows.
        paid.addProperty("ret_code", "0000");
        paid.addProperty("ret_msg", "交易成功");
        paid.addProperty("result_pay", "SUCCESS");
        // no_order carries this order's code, so the reported payment is applied to this order.
        paid.addProperty("no_order", code);
        paid.addProperty("money_order", "813.00");
        // mHandler is private and is read by reflection. Message what 1 carries the reply as a
        // JSON string in obj.
        Handler handler = ReflectionHelpers.getField(pay, "mHandler");
        handler.sendMessage(Message.obtain(handler, 1, paid.toString()));
        // Settles the app's report to the server before the status is checked.
        Backend.settle();
        assertEquals(2, Backend.server().orders.order(code).get("organStatus").getAsInt());
        Intent ok = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), ok.getComponent().getClassName());
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, ok).setup().get();
        assertEquals("您已成功支付813.00元", text(done, R.id.payresult_price));
        done.findViewById(R.id.payresult_sure).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests the order confirmation screen. orderScreen puts a good in the cart, checks it out and
 * builds OrderActivity from the started intent. The tests then pick an address through
 * ChoseOrderActivity, fill the invoice dialog and a message, and submit. The new order is read
 * back from the shop server stub. The cashier is built from the next intent to check that it shows
 * the same code and sum. The address picker's result is passed back by hand, since Robolectric
 * records started activities without running them.
 */
package garnora.a99114.com.garnora;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.AddAddressActivity;
import garnora.a99114.com.garnora.activity.CashierDesk;
import garnora.a99114.com.garnora.activity.ChoseOrderActivity;
import garnora.a99114.com.garnora.activity.NewShopCarActivity;
import garnora.a99114.com.garnora.activity.OrderActivity;
import garnora.a99114.com.garnora.bean.DataBean;
import garnora.a99114.com.garnora.dialog.InvoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Placing the order: an address, an invoice, a message; submit creates the order and opens the cashier. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    @Test
    public void createsTheOrderEmptiesTheBoughtRowsAndOpensTheCashier() {
        String user = String.valueOf(Backend.login().getUserId());
        // Two addresses are saved, and the first becomes the one the order screen shows by
        // default.
        AddAddressTest.save("张伟", "13800138000", "科技园南区8栋");
        AddAddressTest.save("李娜", "13912345678", "东直门内大街5号");
        // Good 16, spec 0, with one "+" press means two items at 399, which is the 798.00 goods
        // price.
        OrderActivity order = orderScreen("16", 0, 1);
        assertEquals("张伟", text(order, R.id.order_name));
        assertEquals("¥798.00元", text(order, R.id.order_tv_goodsprice));

        // another address, chosen from the list
        order.findViewById(R.id.order_rl).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(ChoseOrderActivity.class.getName(), pick.getComponent().getClassName());
        ChoseOrderActivity chose = Robolectric.buildActivity(ChoseOrderActivity.class, pick).setup().get();
        Backend.settle();
        // Row 1 is the second saved address. The tap sets a result and finishes the picker.
        Backend.tap((RecyclerView) chose.findViewById(R.id.choseorder_rv), 1);
        Backend.settle();
        assertTrue(chose.isFinishing());
        // Delivers the picker's result as onActivityResult would, so the order screen switches to
        // the second address.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(chose).getResultIntent());
        assertEquals("李娜", text(order, R.id.order_name));

        // a company invoice for office supplies, and a message
        order.findViewById(R.id.order_rl_2).performClick();
        // The invoice row opens InvoiceDialog, which is then found as the latest dialog shown.
        Backend.settle();
        Dialog invoice = ShadowDialog.getLatestDialog();
        assertTrue(invoice instanceof InvoiceDialog);
        ((RadioButton) invoice.findViewById(R.id.dialog_invoice_rb_unit)).setChecked(true);
        ((RadioButton) invoice.findViewById(R.id.dialog_invoice_rb_office)).setChecked(true);
        ((EditText) invoice.findViewById(R.id.dialog_invoice_et_companyname)).setText("深圳市南山科技有限公司");
        // Submitting copies the company name onto the order screen. The office radio is what
        // reaches the server as invoiceContent 办公用品.
        invoice.findViewById(R.id.dialog_invoice_tv_submit).performClick();
        assertEquals("深圳市南山科技有限公司", text(order, R.id.order_tv_gongsi));
        ((EditText) order.findViewById(R.id.order_et_message)).setText("工作日送货");

        // Submit creates exactly one order at organStatus 1, with the chosen receiver, invoice and
        // message.
        order.findViewById(R.id.order_tv_submit).performClick();
        Backend.settle();
        List<JsonObject> orders = Backend.server().orders.orders(user);
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0);
        assertEquals(1, o.get("organStatus").getAsInt());
        assertEquals("李娜", o.get("receiveUsername").getAsString());
        assertEquals("深圳市南山科技有限公司", o.get("invoiceCorporation").getAsString());
        assertEquals("办公用品", o.get("invoiceContent").getAsString());
        assertEquals("工作日送货", o.get("leaveMessage").getAsString());
        assertEquals("813.00", o.get("actualMoney").getAsString()); // 2 x 399 and the freight 15
        // The bought row is removed from the user's cart on the server.
        assertTrue(Backend.server().orders.cart(user).isEmpty());

        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(CashierDesk.class.getName(), next.getComponent().getClassName());
        CashierDesk cashier = Robolectric.buildActivity(CashierDesk.class, next).setup().get();
        assertEquals(o.get("orderCode").getAsString(), text(cashier, R.id.cashier_number));
        assertEquals(o.get("actualMoney").getAsString(), text(cashier, R.id.cashier_tv_price));
        // Two seconds of looper time let the cashier's countdown tick, and it is expected to read
        // 29 minutes.
        shadowOf(cashier.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(cashier, R.id.cashier_time).startsWith("29分"));
    }

    @Test
    public void withoutAnAddressSubmitAsksForOne() {
        String user = String.valueOf(Backend.login().getUserId());
        // bought at once from the goods detail, which opens this screen whether or not there is an address
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("dataBean", new ArrayList<DataBean>())
                .putExtra("entity", "").putExtra("totalPrice", "0.00")).setup().get();
        Backend.settle();
        // With no address saved, the screen starts AddAddressActivity at once, even with an empty
        // goods list and a total of 0.00.
        assertEquals(AddAddressActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        order.findViewById(R.id.order_tv_submit).performClick();
        // Submit is refused with a toast, and no order reaches the server.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server().orders.orders(user).isEmpty());
    }

    /** The order screen as the cart's checkout opens it, with one good (spec, "+" times) bought. */
    static OrderActivity orderScreen(String goodsId, int spec, int more) {
        // CartTest.add puts the good with the given spec into the cart, pressing "+" the given
        // number of times.
        CartTest.add(goodsId, spec, more);
        NewShopCarActivity cart = Robolectric.buildActivity(NewShopCarActivity.class).setup().get();
        Backend.settle();
        // Row 0 is checked before paying, so the checkout carries that row into the order screen.
        CartTest.tap(CartTest.rows(cart), 0);
        cart.findViewById(R.id.activity_shopcar_tv_pay).performClick();
        Backend.settle();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        Backend.settle();
        return order;
    }
}

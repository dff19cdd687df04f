/*
 * Drives the order detail screen against the shop server stub. Each test places orders through
 * Backend and moves them along on the server (paid, shipped). It then opens the screen on the
 * order's id and checks what the screen shows and what its buttons start or send. Every step that
 * talks to the server is followed by Backend.settle, so the reply has been applied before anything
 * is asserted. Each change is checked twice: on screen, and as the order's organStatus on the
 * server. open is the shared entry point and builds the activity from the server's order JSON.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.CashierDesk;
import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.LookLogisticsActivity;
import garnora.a99114.com.garnora.activity.OrderDetailsActivity;
import garnora.a99114.com.garnora.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopstub.ShopServer;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order detail: receiver, invoice, amounts, items unpaid or in packages; cancel, pay, logistics, receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Test
    public void showsAnUnpaidOrderPaysOrCancelsIt() {
        LoginBean user = Backend.login();
        ShopServer s = Backend.server();
        // One order with two goods, 16 and 20, each with its spec. Their item total is the 588.0
        // asserted below, shown with one decimal, while the payable sum keeps two decimals.
        String code = Backend.order(user, "16", "灰色", "20", "白色");
        OrderDetailsActivity detail = open(s.orders.order(code));
        assertEquals(code, text(detail, R.id.orderdetail_tv_orderNumber));
        assertEquals("待支付", text(detail, R.id.orderdetail_tv_orderType));
        assertEquals("张伟", text(detail, R.id.orderdetail_tv_name));
        assertEquals("不需要开发票", text(detail, R.id.orderdetail_tv_invoice));
        assertEquals("588.0", text(detail, R.id.orderdetail_tv_price));
        assertEquals("613.00", text(detail, R.id.orderdetail_tv_shouldprice)); // and the freight 15 + 10
        RecyclerView items = detail.findViewById(R.id.orderdetail_rv_1);
        // The adapter's data holds only the two goods and does not count the header view. That is
        // why the tap below uses position 2 to reach the second good.
        assertEquals(2, ((BaseQuickAdapter) items.getAdapter()).getData().size());

        Backend.tap(items, 2); // under the header
        // Runs whatever the tap posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent good = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), good.getComponent().getClassName());
        // Position 0 is the header and position 1 is good 16, so position 2 opens the goods screen
        // with id "20".
        assertEquals("20", good.getStringExtra("id"));

        detail.findViewById(R.id.orderdetail_ll_pay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(CashierDesk.class.getName(), pay.getComponent().getClassName());
        assertEquals(code, pay.getStringExtra("orderCode"));

        // Pending main-looper work is run first, so the dialog that OrderListTest.confirm finds is
        // the one the cancel click opens.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.orderdetail_tv_cancle).performClick();
        OrderListTest.confirm();
        assertEquals("订单已取消！", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", text(detail, R.id.orderdetail_tv_orderType));
        // Once cancelled, the status text changes in place and the orderdetail_ll_2 block is
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.orderdetail_ll_2).getVisibility());
        // The server records organStatus -1 for the cancelled order, the same value the list test
        // gets when it cancels.
        assertEquals(-1, s.orders.order(code).get("organStatus").getAsInt());
    }

    @Test
    public void aShippedPackageShowsItsLogisticsAndIsReceived() {
        LoginBean user = Backend.login();
        ShopServer s = Backend.server();
        String code = Backend.order(user, "19", "三头");
        // The order is paid and shipped on the server before the screen opens, so the screen loads
        // straight into the 待收货 state with one package.
        s.orders.markPaid(code);
        // ship returns the package JSON; its logisticsNo is what the logistics screen must show.
        JsonObject pkg = s.orderFollowUp.ship(code);
        OrderDetailsActivity detail = open(s.orders.order(code));
        assertEquals("待收货", text(detail, R.id.orderdetail_tv_orderType));
        assertEquals("已付金额", text(detail, R.id.orderdetail_tv_5));
        // Each package is a card added as a child of orderdetail_ll. Child 0 is the first and only
        // package, labelled 包裹1.
        View card = ((LinearLayout) detail.findViewById(R.id.orderdetail_ll)).getChildAt(0);
        assertEquals("包裹1", ((TextView) card.findViewById(R.id.orderdetail_head_tv_package)).getText().toString());
        assertEquals("未收货", ((TextView) card.findViewById(R.id.orderdetail_head_tv_type)).getText().toString());

        // Robolectric only records the started intent, so the test builds LookLogisticsActivity
        // from it and settles that screen's own query.
        card.findViewById(R.id.orderdetail_rv_item_logistics).performClick();
        Intent look = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookLogisticsActivity.class.getName(), look.getComponent().getClassName());
        LookLogisticsActivity logistics = Robolectric.buildActivity(LookLogisticsActivity.class, look).setup().get();
        Backend.settle();
        assertEquals(pkg.get("logisticsNo").getAsString(), text(logistics, R.id.looklogistics_number));
        assertEquals("顺丰速运", text(logistics, R.id.looklogistics_company));
        RecyclerView traces = logistics.findViewById(R.id.rv);
        // The package returns two trace entries, and row 0 holds the newer one.
        assertEquals(2, traces.getAdapter().getItemCount());
        assertEquals("【深圳市】快件已从深圳转运中心发出，准备发往下一站", // newest first
                ((TextView) Backend.row(traces, 0).findViewById(R.id.tv_content)).getText().toString());

        // Receipt goes through the same confirmation dialog as cancel. Afterwards the card is
        // looked up again in orderdetail_ll, so the check reads whatever child now sits first.
        card.findViewById(R.id.orderdetail_rv_item_Receiving).performClick();
        OrderListTest.confirm();
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("交易完成", text(detail, R.id.orderdetail_tv_orderType));
        card = ((LinearLayout) detail.findViewById(R.id.orderdetail_ll)).getChildAt(0);
        assertEquals("已收货", ((TextView) card.findViewById(R.id.orderdetail_head_tv_type)).getText().toString());
        // organStatus 10 goes with the 交易完成 status shown for a received order.
        assertEquals(10, s.orders.order(code).get("organStatus").getAsInt());
    }

    @Test
    public void closingAnUnpaidOrderStopsItsCountdown() {
        // Only the order's id is needed. It is taken from the server's JSON for an order of good
        // 16.
        JsonObject order = Backend.server().orders.order(Backend.order(Backend.login(), "16", "灰色"));
        ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent()
                .putExtra("orderId", order.get("id").getAsString()).putExtra("type", "1")).setup();
        Backend.settle();
        // Pausing and resuming reloads the order, which starts a second countdown alongside the
        // first.
        c.pause().resume(); // reloaded: its countdown replaces the first
        Backend.settle();
        // No assertion follows. The test passes only if running three seconds of main-looper time
        // after destroy raises nothing from either countdown.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Builds the detail screen for the order's id with type "1", then settles so the first load
     * has been applied before the screen is returned.
     */
    static OrderDetailsActivity open(JsonObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("orderId", order.get("id").getAsString()).putExtra("type", "1");
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        Backend.settle();
        return detail;
    }
}

/*
 * Exercises the order list. Orders are created and moved through their states on the shop server
 * stub, and the list is opened with a status filter. Then each row's buttons are pressed and the
 * results checked on screen, in the intents started and in the server's organStatus. Confirmation
 * dialogs are answered by confirm and row fields are read by text; both helpers are also used by
 * the order detail tests. open and every server action end in Backend.settle, so the list reflects
 * the reply before anything is asserted.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garnora.a99114.com.garnora.activity.CashierDesk;
import garnora.a99114.com.garnora.activity.CommentCommitActivity;
import garnora.a99114.com.garnora.activity.OrderDetailsActivity;
import garnora.a99114.com.garnora.activity.OrderListActivity;
import garnora.a99114.com.garnora.bean.AllOrderListBean;
import garnora.a99114.com.garnora.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list: by status, ten a page; per row pay, cancel, confirm receipt, comment, detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void listsOrdersAndActsOnEachRow() {
        LoginBean user = Backend.login();
        ShopServer s = Backend.server();
        String unpaid = Backend.order(user, "16", "灰色");
        String shipped = Backend.order(user, "20", "白色");
        // Paid and shipped on the server before the list opens, so this order shows as awaiting
        // receipt.
        s.orders.markPaid(shipped);
        s.orderFollowUp.ship(shipped);
        OrderListActivity list = open(OrderListActivity.ALL);
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(2, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        // Rows come newest first: the shipped order, created second, is row 0 and the unpaid one
        // is row 1.
        assertEquals("订单号：" + shipped, text(rv, 0, R.id.tv_order_code));
        assertEquals("等待收货", text(rv, 0, R.id.tv_state));
        assertEquals("等待付款", text(rv, 1, R.id.tv_state));
        // tv_integer holds the whole part of the sum with its point. Good 16 at 399 plus freight
        // 15 gives 414, shown as "414.".
        assertEquals("414.", text(rv, 1, R.id.tv_integer));
        // Only the hours and the first minute digits are checked, since the seconds move with the
        // clock; just after ordering, under 30 minutes remain.
        assertTrue(text(rv, 1, R.id.tv_time).startsWith("（00:29:"));

        // pay hands the cashier the order code, which it shows and pays
        Backend.row(rv, 1).findViewById(R.id.topaybutton).performClick();
        // The pay button starts CashierDesk directly, carrying the unpaid order's code under
        // "orderCode".
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(CashierDesk.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderCode"));

        // On an unpaid row, btn_operation cancels. After confirm, the same row at position 1 is
        // rebound to 交易取消.
        Backend.row(rv, 1).findViewById(R.id.btn_operation).performClick();
        confirm();
        assertEquals("订单已取消！", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, s.orders.order(unpaid).get("organStatus").getAsInt());
        assertEquals("交易取消", text(rv, 1, R.id.tv_state));

        // On a shipped row the same button confirms receipt. At organStatus 10 it turns into 去评价,
        // and a second press opens the comment screen.
        Backend.row(rv, 0).findViewById(R.id.btn_operation).performClick();
        confirm();
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(10, s.orders.order(shipped).get("organStatus").getAsInt());
        assertEquals("去评价", text(rv, 0, R.id.btn_operation));
        Backend.row(rv, 0).findViewById(R.id.btn_operation).performClick();
        Intent comment = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentCommitActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen receives the whole row bean as a Parcelable under "order", not only
        // its code.
        assertEquals(shipped, ((AllOrderListBean.ListBean) comment.getParcelableExtra("order")).getOrderCode());

        // The detail button passes the server's id under "orderId", not the order code.
        Backend.row(rv, 0).findViewById(R.id.btn_detail).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(s.orders.order(shipped).get("id").getAsString(), detail.getStringExtra("orderId"));
    }

    @Test
    public void loadMoreStopsAtTheLastPageAndAPaidOrderCannotBeCancelled() {
        LoginBean user = Backend.login();
        ShopServer s = Backend.server();
        // Eleven unpaid orders make one full page of ten, plus one order on a second page.
        for (int i = 0; i < 11; i++) Backend.order(user, "20", "粉色");
        OrderListActivity list = open(OrderListActivity.WAIT_PAY);
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(10, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        // The first scroll to the end loads page two (10 + 1 = 11). The second scroll finds
        // nothing more, the count stays 11 and the list stays visible.
        StartTest.scrollToEnd(rv);
        assertEquals(11, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        StartTest.scrollToEnd(rv);
        assertEquals(11, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, rv.getVisibility());

        // paid elsewhere while the list still offers to cancel it
        String code = ((AllOrderListBean.ListBean) ((BaseQuickAdapter) rv.getAdapter()).getData().get(10)).getOrderCode();
        // Index 10 is the order that came with page two. Paying it on the server leaves the row as
        // it was, so its button still offers to cancel.
        s.orders.markPaid(code);
        Backend.row(rv, 10).findViewById(R.id.btn_operation).performClick();
        confirm();
        // The server refuses to cancel a paid order, so the success toast does not appear and
        // organStatus stays 2.
        assertNotEquals("订单已取消！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, s.orders.order(code).get("organStatus").getAsInt());

        // a countdown runs out with two pages shown: the list is read again from its first page
        list.onTimeOut();
        Backend.settle();
        // Only page one survives the reload, so 11 rows become 10.
        assertEquals(10, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
    }

    @Test
    public void leavingTheListStopsItsCountdownAndAFailedLoadDropsTheCover() throws Exception {
        // One unpaid order, so the list has a row whose countdown is running.
        Backend.order(Backend.login(), "16", "灰色");
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("type", OrderListActivity.WAIT_PAY)).setup();
        Backend.settle();
        AllOrderListBean.ListBean order = (AllOrderListBean.ListBean) ((BaseQuickAdapter) ((RecyclerView) c.get().findViewById(R.id.rv)).getAdapter()).getData().get(0);
        // The row bean is kept so its remaining time can be read after the activity is gone.
        c.pause().stop().destroy();
        String left = order.getLastTime();
        // Sleeps in real time and then runs what was posted to the main looper, so a tick from
        // either source would have changed getLastTime.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, order.getLastTime());

        // Backend.offline makes the load fail; the loading cover rl_loading must still end up
        // hidden.
        OrderListActivity list = Backend.offline(() -> open(OrderListActivity.ALL));
        assertEquals(View.GONE, list.findViewById(R.id.rl_loading).getVisibility());
    }

    /**
     * The status filter goes in "type", for example OrderListActivity.ALL or WAIT_PAY, and the
     * first page load is settled before returning.
     */
    static OrderListActivity open(int type) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("type", type);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        Backend.settle();
        return list;
    }

    /** Presses 确定 on the confirmation dialog just shown, and waits for the request. */
    static void confirm() {
        // ShadowDialog returns the last dialog shown, so this must run right after the click that
        // opens the confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // exact comparison makes sure only the 确定 button itself is clicked.
        for (View v : ok) if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
        Backend.settle();
    }

    /**
     * Finds the TextView with the given id in the row that Backend.row lays out for an adapter
     * position, and returns its text.
     */
    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) Backend.row(rv, position).findViewById(id)).getText().toString();
    }
}

/*
 * Tests AfterSaleListActivity, the paged list of a user's refunds, using refunds made through
 * RefundApplyTest. One case has the first page fail while the server cannot be reached, then load
 * on resume. Another pages ten rows and then the eleventh on scroll, and checks the target and
 * extras of each row button. The last has a cancel turn the row to 申请关闭 without the screen being
 * reopened. list() builds and settles the screen, and text() reads a TextView inside a row view
 * that Backend.row returns.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.AfterSaleDetailActivity;
import garnora.a99114.com.garnora.activity.AfterSaleListActivity;
import garnora.a99114.com.garnora.activity.MotifyRefundActivity;
import garnora.a99114.com.garnora.activity.RefundGoodsActivity;
import garnora.a99114.com.garnora.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The after-sale list from Mine: ten a page, newest first, each row's buttons by type and status. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListTest {

    /**
     * Builds the list screen and waits for its first page.
     */
    static AfterSaleListActivity list() {
        AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class).setup().get();
        Backend.settle();
        return list;
    }

    @Test
    public void aFailedFirstPageIsAskedAgainOnResume() {
        LoginBean user = Backend.login();
        RefundApplyTest.refund(user, RefundApplyTest.paidOrder(user), "1", "");
        // Backend.offline points shop.server at a port where nothing answers while the screen is
        // built and settled, so the first page request fails; the real address is restored
        // afterwards.
        ActivityController<AfterSaleListActivity> c = Backend.offline(() -> {
            ActivityController<AfterSaleListActivity> a = Robolectric.buildActivity(AfterSaleListActivity.class).setup();
            Backend.settle();
            return a;
        });
        // After the failure the loading overlay is hidden, not left showing.
        assertEquals(View.GONE, c.get().findViewById(R.id.rl_loading).getVisibility());
        // On resume the screen asks for the first page again, now with the server back, and gets
        // the single refund.
        c.pause().resume();
        Backend.settle();
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) c.get().findViewById(R.id.rv)).getAdapter()).getData().size());
    }

    /**
     * Reads a TextView inside a row view; AfterSaleDetailTest uses it for log rows too.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tenAPageThenTheRestAndEachRowOpensItsRefund() {
        LoginBean user = Backend.login();
        String last = null;
        // Eleven refunds, each on a new paid order; last keeps the newest code, which the list
        // shows first.
        for (int i = 0; i < 11; i++) last = RefundApplyTest.refund(user, RefundApplyTest.paidOrder(user), "1", "");
        AfterSaleListActivity list = list();
        RecyclerView rv = list.findViewById(R.id.rv);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // The first page holds ten of the eleven refunds.
        assertEquals(10, adapter.getData().size());
        View row = Backend.row(rv, 0);
        assertEquals("售后单号：" + last, text(row, R.id.tv_order_code));
        assertEquals("仅退款", text(row, R.id.tv_refund_type));
        assertEquals("待审核", text(row, R.id.tv_state));
        assertEquals("退款金额：¥399.00", text(row, R.id.tv_price));
        // btn_detail and btn_right both pass the refund code in the "id" extra to the screen they
        // start.
        row.findViewById(R.id.btn_detail).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AfterSaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(last, detail.getStringExtra("id"));
        assertEquals("修改申请", text(row, R.id.btn_right));
        row.findViewById(R.id.btn_right).performClick();
        Intent modify = shadowOf(list).getNextStartedActivity();
        assertEquals(MotifyRefundActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals(last, modify.getStringExtra("id"));

        // Scrolling to the end loads the second page, which brings in the eleventh refund.
        StartTest.scrollToEnd(rv);
        assertEquals(11, adapter.getData().size());
    }

    @Test
    public void agreedReturnGoesBackWithTheRefundIdAndCancelRemovesTheButtons() {
        LoginBean user = Backend.login();
        JsonObject order = RefundApplyTest.paidOrder(user);
        // As in the detail test, the order is received before a type "2" refund is applied for.
        RefundApplyTest.receive(user, order);
        String code = RefundApplyTest.refund(user, order, "2", "");
        // The server agrees to the return with a contact name, phone and address; the row then
        // shows 待买家退货, and the right button reads 去退货.
        Backend.server().refunds.agreeReturn(code, "林氏家居售后部", "0757-22338899", "广东省佛山市顺德区乐从镇家具城18号");
        AfterSaleListActivity list = list();
        RecyclerView rv = list.findViewById(R.id.rv);
        View row = Backend.row(rv, 0);
        assertEquals("退货退款", text(row, R.id.tv_refund_type));
        assertEquals("待买家退货", text(row, R.id.tv_state));
        assertEquals("去退货", text(row, R.id.btn_right));
        row.findViewById(R.id.btn_right).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(RefundGoodsActivity.class.getName(), goods.getComponent().getClassName());
        // the return is sent for the refund's id, as the detail hands it
        assertEquals(RefundApplyTest.refunds(user).get(0).get("id").getAsString(), goods.getStringExtra("orderId"));
        // refundCode carries the code, while orderId carries the refund's id.
        assertEquals(code, goods.getStringExtra("refundCode"));

        // Cancel is done from the row after the confirm dialog, with no reload, so the row is
        // checked in place.
        row.findViewById(R.id.btn_cancel).performClick();
        OrderListTest.confirm();
        assertEquals("撤销成功！", ShadowToast.getTextOfLatestToast());
        // After the cancel the server stores refundStatue "6", and the row shows it as 申请关闭.
        assertEquals("6", RefundApplyTest.refunds(user).get(0).get("refundStatue").getAsString());
        // The row view is fetched again after the cancel, not reused from before.
        row = Backend.row(rv, 0);
        assertEquals("申请关闭", text(row, R.id.tv_state));
        // The cancel and right buttons are no longer visible (gone or invisible both pass), while
        // the detail button stays.
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.btn_cancel).getVisibility());
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.btn_right).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_detail).getVisibility());
    }
}

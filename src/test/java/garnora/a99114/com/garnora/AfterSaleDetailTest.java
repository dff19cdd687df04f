/*
 * Tests the refund detail screen, which is opened with the refund code in the "id" extra. The
 * refunds are created through RefundApplyTest and moved along by server calls such as refuse. The
 * first case checks a refused return's fields and log timeline, then follows 修改申请 into
 * MotifyRefundActivity and resubmits. After pause().resume(), the detail is back at 待审核 with one
 * more log entry. The second case cancels a pending refund, then reopens the detail to find the
 * state 申退关闭 and both buttons gone.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.liuguangqiang.ipicker.IPickerActivity;

import garnora.a99114.com.garnora.activity.AfterSaleDetailActivity;
import garnora.a99114.com.garnora.activity.MotifyRefundActivity;
import garnora.a99114.com.garnora.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refund's detail: its fields, buttons by type and status, the log timeline; modify and cancel. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleDetailTest {

    /**
     * Builds the detail screen for a refund code and waits for its request; the controller is
     * returned so a caller can pause and resume it later.
     */
    static ActivityController<AfterSaleDetailActivity> detail(String refundCode) {
        ActivityController<AfterSaleDetailActivity> c = Robolectric.buildActivity(AfterSaleDetailActivity.class,
                new Intent().putExtra("id", refundCode)).setup();
        Backend.settle();
        return c;
    }

    @Test
    public void refusedReturnIsModifiedWithItsPictures() {
        LoginBean user = Backend.login();
        JsonObject order = RefundApplyTest.paidOrder(user);
        RefundApplyTest.receive(user, order);
        // Type "2" with one picture URL; the list test shows type "2" as 退货退款, and the modify form
        // later shows this stored picture.
        String code = RefundApplyTest.refund(user, order, "2", "http://images.shop.example/group1/M00/20240301/1.jpg");
        // The server refuses the refund with a reason, which then appears in the log timeline.
        Backend.server().refunds.refuse(code, "商品已使用，不影响二次销售");
        ActivityController<AfterSaleDetailActivity> c = detail(code);
        AfterSaleDetailActivity detail = c.get();
        assertEquals(code, text(detail, R.id.tv_code));
        assertEquals("已拒绝", text(detail, R.id.tv_state));
        assertEquals("懒人沙发", text(detail, R.id.tv_name));
        assertEquals("¥399.00", text(detail, R.id.tv_refund_price));
        assertEquals("×1", text(detail, R.id.tv_count));
        RecyclerView logs = detail.findViewById(R.id.rv);
        // Two log entries, with the refusal reason in the top row (row 0).
        assertEquals(2, logs.getAdapter().getItemCount());
        assertTrue(AfterSaleListTest.text(Backend.row(logs, 0), R.id.tv_content).contains("商品已使用，不影响二次销售"));
        // A refused request still shows the left button, and the right button reads 修改申请.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_left).getVisibility());
        assertEquals("修改申请", text(detail, R.id.btn_right));

        detail.findViewById(R.id.btn_right).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(code, intent.getStringExtra("id"));
        MotifyRefundActivity form = Robolectric.buildActivity(MotifyRefundActivity.class, intent).setup().get();
        Backend.settle();
        // A hidden rl_loading means the form has finished loading the refund.
        assertEquals(View.GONE, form.findViewById(R.id.rl_loading).getVisibility());
        assertEquals("商品质量问题", text(form, R.id.tv_refund_reason));
        assertEquals("坐垫塌陷", text(form, R.id.et));
        // the stored picture, then the add cell, which opens the picker
        RecyclerView pics = form.findViewById(R.id.rv);
        assertEquals(2, pics.getAdapter().getItemCount());
        // Row 1 is the add cell; tapping its iv starts IPickerActivity, and no picture is ever
        // picked.
        Backend.row(pics, 1).findViewById(R.id.iv).performClick();
        assertEquals(IPickerActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // The picker intent is left unanswered; the form keeps the one stored picture for the
        // submit.
        Backend.settle();
        ((EditText) form.findViewById(R.id.et)).setText("坐垫塌陷，已附照片");
        form.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonObject refund = RefundApplyTest.refunds(user).get(0);
        // Resubmitting sets refundStatue back to "0", shown as 待审核, and keeps the stored picture
        // URL.
        assertEquals("0", refund.get("refundStatue").getAsString());
        assertEquals("http://images.shop.example/group1/M00/20240301/1.jpg", refund.get("refundGoodsImg").getAsString());

        // back on the detail, it shows the request waiting again, with the new step on top
        c.pause().resume();
        Backend.settle();
        assertEquals("待审核", text(detail, R.id.tv_state));
        // Three log rows now, one more than before the modification.
        assertEquals(3, logs.getAdapter().getItemCount());
    }

    @Test
    public void cancelRemovesTheButtons() {
        LoginBean user = Backend.login();
        // Type "1" with no picture gives a pending refund, whose left button cancels it.
        String code = RefundApplyTest.refund(user, RefundApplyTest.paidOrder(user), "1", "");
        AfterSaleDetailActivity detail = detail(code).get();
        assertEquals("待审核", text(detail, R.id.tv_state));
        detail.findViewById(R.id.btn_left).performClick();
        // OrderListTest.confirm answers the cancel prompt.
        OrderListTest.confirm();
        assertEquals("撤销成功！", ShadowToast.getTextOfLatestToast());
        // A successful cancel finishes the detail, so the screen is built again below to see the
        // new state.
        assertTrue(detail.isFinishing());

        detail = detail(code).get();
        assertEquals("申退关闭", text(detail, R.id.tv_state));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_left).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_right).getVisibility());
    }
}

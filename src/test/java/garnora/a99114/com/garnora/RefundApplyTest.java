package garnora.a99114.com.garnora;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liuguangqiang.ipicker.IPickerActivity;

import garnora.a99114.com.garnora.activity.AfterSaleListActivity;
import garnora.a99114.com.garnora.activity.MotifyRefundActivity;
import garnora.a99114.com.garnora.activity.OrderDetailsActivity;
import garnora.a99114.com.garnora.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a refund from an item of the order detail: refund only while unsent, with return once received. */
@RunWith(RobolectricTestRunner.class)
public class RefundApplyTest {

    /** A paid order of one 懒人沙发 (灰色, ¥399) for the user (live). */
    static JsonObject paidOrder(LoginBean user) {
        String code = Backend.order(user, "16", "灰色");
        Backend.server().orders.markPaid(code);
        return Backend.server().orders.order(code);
    }

    /** The seller ships the order and the buyer confirms its package. */
    static void receive(LoginBean user, JsonObject order) {
        JsonObject pkg = Backend.server().orderFollowUp.ship(order.get("orderCode").getAsString());
        Backend.post(user, "/order/front/affirmReceiveByPackage?id=" + pkg.get("id").getAsString(), new JsonObject());
    }

    /** The refund form opened from the order detail's only item (unsent, or in a package). */
    static MotifyRefundActivity form(JsonObject order) {
        OrderDetailsActivity detail = OrderDetailTest.open(order);
        boolean shipped = order.getAsJsonArray("packages").size() > 0;
        RecyclerView items = detail.findViewById(shipped ? R.id.orderdetail_rv_item_rv : R.id.orderdetail_rv_1);
        Backend.row(items, shipped ? 0 : 1).findViewById(R.id.adapter_orderdetail_tv_tuihuo).performClick();
        MotifyRefundActivity form = Robolectric.buildActivity(MotifyRefundActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.settle();
        return form;
    }

    /** Picks the reason from the form's popup, explains, and submits. */
    static void submit(MotifyRefundActivity form, String reason, String explanation) {
        form.findViewById(R.id.rl_reason).performClick();
        PopupWindow pop = ReflectionHelpers.getField(form, "mPopupWindow");
        RecyclerView reasons = pop.getContentView().findViewById(R.id.rv);
        for (int i = 0; i < reasons.getAdapter().getItemCount(); i++) {
            TextView row = Backend.row(reasons, i).findViewById(R.id.tv);
            if (row.getText().toString().equals(reason)) row.performClick();
        }
        assertEquals(reason, text(form, R.id.tv_refund_reason));
        Backend.settle();
        ((EditText) form.findViewById(R.id.et)).setText(explanation);
        form.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
    }

    /** A refund of the order's item (¥399) asked as the form asks it (type "1" or "2"); its refund code. */
    static String refund(LoginBean user, JsonObject order, String type, String pictures) {
        JsonObject b = new JsonObject();
        b.addProperty("orderItemId", order.getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString());
        b.addProperty("refundMoney", "399.00");
        b.addProperty("refundType", type);
        b.addProperty("refundReason", "商品质量问题");
        b.addProperty("applyAccount", "坐垫塌陷");
        b.addProperty("refundGoodsImg", pictures);
        Backend.post(user, "/order/front/addRefund", b);
        List<JsonObject> all = refunds(user);
        return all.get(all.size() - 1).get("refundCode").getAsString();
    }

    /** The picker the add cell opened hands back a new picture, as if picked in the gallery. */
    static void pick(Activity form, String name) throws Exception {
        Activity picker = Robolectric.buildActivity(IPickerActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Backend.settle();
    }

    static List<JsonObject> refunds(LoginBean user) {
        return Backend.server().refunds.refunds(String.valueOf(user.getUserId()));
    }

    @Test
    public void unsentItemRefundOpensTheAfterSaleList() {
        LoginBean user = Backend.login();
        JsonObject order = paidOrder(user);
        MotifyRefundActivity form = form(order);
        // a new request has nothing to load: the form shows at once, for refund only without pictures
        assertEquals(View.GONE, form.findViewById(R.id.rl_loading).getVisibility());
        assertEquals("399.00", text(form, R.id.tv_price));
        submit(form, "不想要了", "拍错了颜色");
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(AfterSaleListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject refund = refunds(user).get(0);
        assertEquals("1", refund.get("refundType").getAsString());
        assertEquals("0", refund.get("refundStatue").getAsString());
        assertEquals("399.00", refund.get("refundMoney").getAsString());
        assertEquals("拍错了颜色", refund.get("applyAccount").getAsString());
        assertEquals(1, refund.getAsJsonArray("logs").size());
        // the order's item now leads to that refund
        assertEquals(refund.get("refundCode").getAsString(), order.getAsJsonArray("items").get(0).getAsJsonObject().get("refundId").getAsString());

        // the seller agrees: the after-sale list shows the money returned
        Backend.server().refunds.agree(refund.get("refundCode").getAsString());
        RecyclerView rv = AfterSaleListTest.list().findViewById(R.id.rv);
        assertEquals("退款成功", AfterSaleListTest.text(Backend.row(rv, 0), R.id.tv_state));
    }

    @Test
    public void receivedItemIsReturnedWithPictures() throws Exception {
        LoginBean user = Backend.login();
        JsonObject order = paidOrder(user);
        receive(user, order);
        MotifyRefundActivity form = form(order);
        assertEquals(2, form.getIntent().getIntExtra("refundType", 0));
        RecyclerView pics = form.findViewById(R.id.rv);
        assertEquals(1, pics.getAdapter().getItemCount());
        // the add cell opens the picker; the picked picture is uploaded and shown before the add cell
        Backend.row(pics, 0).findViewById(R.id.iv).performClick();
        pick(form, "broken.png");
        assertEquals(2, pics.getAdapter().getItemCount());
        submit(form, "收到商品破损", "沙发面料有破洞");
        JsonObject refund = refunds(user).get(0);
        assertEquals("2", refund.get("refundType").getAsString());
        assertTrue(refund.get("refundGoodsImg").getAsString().matches("http://images\\.shop\\.example/group1/\\S+\\.jpg"));
    }

    @Test
    public void refundPastSevenDaysAfterReceiptIsRefused() {
        LoginBean user = Backend.login();
        JsonObject order = paidOrder(user);
        receive(user, order);
        Backend.server().refunds.backdate(order.get("orderCode").getAsString(), 8);
        MotifyRefundActivity form = form(order);
        submit(form, "商品质量问题", "坐垫塌陷");
        assertEquals("交易完成已超过7天，不能再申请退货", ShadowToast.getTextOfLatestToast());
        assertTrue(refunds(user).isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv)).getAdapter().getItemCount()); // the add cell stays
    }
}

/*
 * Robolectric tests of sending goods back once the seller has agreed to a return refund.
 * returnScreen builds that state with RefundApplyTest's helpers, opens the after-sale detail and
 * follows its button to RefundGoodsActivity. chooser opens ChoiceCompanyActivity from the
 * logistics row, chosen hands the chooser's result back to the return screen, and company lays out
 * the list so any row can be found. One test picks a listed company, submits number and phone, and
 * follows the refund to its end. The other types an unlisted company and is refused, first for the
 * missing number, then because the refund was cancelled.
 */
package garnora.a99114.com.garnora;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.AfterSaleDetailActivity;
import garnora.a99114.com.garnora.activity.ChoiceCompanyActivity;
import garnora.a99114.com.garnora.activity.RefundGoodsActivity;
import garnora.a99114.com.garnora.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Returning the goods after the seller agreed: company from the A-Z list or typed, number, phone. */
@RunWith(RobolectricTestRunner.class)
public class RefundGoodsTest {

    /** The return screen as the detail of an agreed return opens it ("去退货"). */
    static RefundGoodsActivity returnScreen(LoginBean user) {
        JsonObject order = RefundApplyTest.paidOrder(user);
        RefundApplyTest.receive(user, order);
        // Refund type "2" is the type the form uses for a received item, so the seller's agreement
        // leads to a return.
        String code = RefundApplyTest.refund(user, order, "2", "");
        Backend.server().refunds.agreeReturn(code, "林氏家居售后部", "0757-22338899", "广东省佛山市顺德区乐从镇家具城18号");
        AfterSaleDetailActivity detail = AfterSaleDetailTest.detail(code).get();
        // The seller name passed to agreeReturn shows on the detail, which proves the agreement
        // reached it.
        assertEquals("林氏家居售后部", text(detail, R.id.tv_seller_name));
        detail.findViewById(R.id.btn_right).performClick();
        // The return screen is built from the intent the detail's button started, so it gets the
        // extras the detail put there.
        RefundGoodsActivity goods = Robolectric.buildActivity(RefundGoodsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.settle();
        return goods;
    }

    /** Opens the company chooser from the return screen (the list comes from the dictionary). */
    static ChoiceCompanyActivity chooser(RefundGoodsActivity goods) {
        goods.findViewById(R.id.ll_logistics).performClick();
        Backend.settle();
        Intent intent = shadowOf(goods).getNextStartedActivity();
        return Robolectric.buildActivity(ChoiceCompanyActivity.class, intent).setup().get();
    }

    /** Hands the chooser's answer back to the return screen. */
    static void chosen(RefundGoodsActivity goods, ChoiceCompanyActivity chooser) {
        assertTrue(chooser.isFinishing());
        // chooser.getIntent() is the very intent the return screen started, which lets Robolectric
        // match it to its request code. The code passed is RESULT_CANCELED, yet the tests expect
        // tv_company to change, so the return screen reads the company from the data intent
        // whatever the code.
        shadowOf(goods).receiveResult(chooser.getIntent(), Activity.RESULT_CANCELED, shadowOf(chooser).getResultIntent());
    }

    /** A row of the chooser's list, which grows to show every company inside its ScrollView. */
    static View company(RecyclerView list, int position) {
        // An unspecified height lets the RecyclerView bind every row, so
        // findViewHolderForAdapterPosition finds a holder at any position instead of null for rows
        // past a screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void goodsGoBackWithACompanyFromTheList() {
        LoginBean user = Backend.login();
        RefundGoodsActivity goods = returnScreen(user);
        ChoiceCompanyActivity chooser = chooser(goods);
        RecyclerView companies = chooser.findViewById(R.id.rv);
        // Ten companies come from the dictionary before any is chosen.
        assertEquals(10, companies.getAdapter().getItemCount());
        // A-Z by pinyin, each letter's first company under its letter
        View first = company(companies, 0);
        assertEquals("B", ((TextView) first.findViewById(R.id.tv_letter)).getText().toString());
        assertEquals("百世快递", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Each row is looked up again through company, and only the row whose name matches is
        // clicked.
        for (int i = 0; i < companies.getAdapter().getItemCount(); i++) {
            TextView name = company(companies, i).findViewById(R.id.tv_name);
            if (name.getText().toString().equals("中通快递")) name.performClick();
        }
        chosen(goods, chooser);
        assertEquals("中通快递", text(goods, R.id.tv_company));

        Backend.settle();
        ((EditText) goods.findViewById(R.id.et_code)).setText("ZTO75312468901");
        ((EditText) goods.findViewById(R.id.et_phone)).setText("13912345678");
        goods.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        JsonObject refund = RefundApplyTest.refunds(user).get(0);
        assertEquals("3", refund.get("refundStatue").getAsString());
        // The refund stores the company's code rather than the name shown on the return screen.
        assertEquals("ZTO", refund.get("logisticsCompany").getAsString());
        assertEquals("ZTO75312468901", refund.get("logisticsNo").getAsString());
        // The refund had one log entry after the application, as RefundApplyTest asserts; the
        // agreement and this return bring it to three.
        assertEquals(3, refund.getAsJsonArray("logs").size());
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(AfterSaleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail opened next gets the refund code as its "id" extra.
        assertEquals(refund.get("refundCode").getAsString(), next.getStringExtra("id"));

        // the seller gets the goods and refunds: the detail shows it done
        Backend.server().refunds.refundDone(refund.get("refundCode").getAsString());
        // A new detail built from the same intent loads the state after refundDone.
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("退款成功", text(detail, R.id.tv_state));
    }

    @Test
    public void returnWithNoLogisticsNumberIsRefused() {
        LoginBean user = Backend.login();
        RefundGoodsActivity goods = returnScreen(user);
        // a company not in the list is typed instead
        ChoiceCompanyActivity chooser = chooser(goods);
        ((EditText) chooser.findViewById(R.id.et)).setText("安能物流");
        // Committing the typed text sends it back as the chosen company.
        chooser.findViewById(R.id.btn_commit).performClick();
        chosen(goods, chooser);
        assertEquals("安能物流", text(goods, R.id.tv_company));

        Backend.settle();
        ((EditText) goods.findViewById(R.id.et_phone)).setText("13912345678");
        goods.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        assertEquals("请输入物流单号！", ShadowToast.getTextOfLatestToast());
        // The status is still "1", its value right after returnScreen, so the refused submit
        // changed nothing on the server.
        assertEquals("1", RefundApplyTest.refunds(user).get(0).get("refundStatue").getAsString());
        assertNull(shadowOf(goods).getNextStartedActivity());

        // cancelled elsewhere meanwhile: the server refuses the return, and the add tile stays
        Backend.post(user, "/order/front/cancelRefund?id=" + RefundApplyTest.refunds(user).get(0).get("refundCode").getAsString(), new JsonObject());
        ((EditText) goods.findViewById(R.id.et_code)).setText("ANE20240301");
        goods.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        assertNull(shadowOf(goods).getNextStartedActivity());
        // With a number typed the server is reached but refuses the cancelled refund: no screen
        // opens, and the picture list keeps its single add tile.
        assertEquals(1, ((RecyclerView) goods.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}

/*
 * Tests 立即购买 from a goods detail screen. The spec dialog opened through AddToCartTest is set up,
 * and committing it closes the dialog and starts OrderActivity with totalPrice and a non-empty
 * entity extra. The order screen is then built from that intent and checked for price, receiver
 * and its single row. The server's cart for the user must stay empty. text() reads an activity's
 * TextView by id and is shared with other tests.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.OrderActivity;
import garnora.a99114.com.garnora.dialog.StandardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now from goods detail: a pre-order of that good, then the order screen with it. */
@RunWith(RobolectricTestRunner.class)
public class BuyNowTest {

    @Test
    public void preOrdersTheGoodAndOpensTheOrderScreen() {
        String user = String.valueOf(Backend.login().getUserId());
        // A saved address gives the order screen a receiver, 张伟.
        AddAddressTest.save("张伟", "13800138000", "科技园南区8栋");
        GoodDetailActivity detail = AddToCartTest.detail("4");
        StandardDialog dialog = AddToCartTest.open(detail, R.id.gooddetail_tv_buy);
        assertEquals("立即购买", AddToCartTest.text(dialog, R.id.standard_bt_commit));
        ((RadioGroup) dialog.findViewById(R.id.standard_rg)).check(1);
        dialog.findViewById(R.id.standard_tv_add).performClick();
        dialog.findViewById(R.id.standard_bt_commit).performClick();
        Backend.settle();
        assertFalse(dialog.isShowing());

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // totalPrice travels as a plain string with two decimals, and the order screen shows it as
        // ¥5360.00元.
        assertEquals("5360.00", next.getStringExtra("totalPrice"));
        assertTrue(next.getStringExtra("entity").length() > 0);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("¥5360.00元", text(order, R.id.order_tv_goodsprice));
        assertEquals("张伟", text(order, R.id.order_name));
        RecyclerView rows = order.findViewById(R.id.order_rv);
        assertEquals(1, rows.getAdapter().getItemCount());
        // In the order row, order_tv_address holds the chosen spec text, here 1.8米.
        TextView row = (TextView) Backend.row(rows, 0).findViewById(R.id.order_tv_address);
        assertEquals("1.8米", row.getText().toString());
        // buying now leaves the cart alone
        assertTrue(Backend.server().orders.cart(user).isEmpty());
    }

    /**
     * Returns the text of an activity's view by id; the view must be a TextView or the cast fails.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests of adding goods to the cart from GoodDetailActivity through its StandardDialog
 * spec dialog. detail opens the page for a goods id, open clicks one of its buttons and returns
 * the newest showing spec dialog, and text reads a TextView from a dialog. Tests check what the
 * dialog shows, then read the user's cart rows back from Backend's server after Backend.settle().
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.dialog.StandardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Add to cart from goods detail: a spec and a quantity within the stock; the cart then holds it. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    @Test
    public void addsTheChosenSpecAndQuantityAndTheSameRowAddsUp() {
        String user = String.valueOf(Backend.login().getUserId());
        GoodDetailActivity detail = detail("1");
        StandardDialog dialog = open(detail, R.id.gooddetail_tv_addshopcart);
        // Opened from the add-to-cart button, the commit button reads as adding to the cart and
        // the stock line shows 27 sets.
        assertEquals("加入购物车", text(dialog, R.id.standard_bt_commit));
        assertEquals("库存：27套", text(dialog, R.id.standard_tv_store));
        ((RadioGroup) dialog.findViewById(R.id.standard_rg)).check(1);
        // Checking the radio button with id 1 shows that spec's price.
        assertEquals("¥3680.0", text(dialog, R.id.standard_tv_price));
        dialog.findViewById(R.id.standard_tv_add).performClick();
        dialog.findViewById(R.id.standard_tv_add).performClick();
        // Two taps on plus take the quantity from 1 to 3.
        assertEquals("3", text(dialog, R.id.standard_tv_num));
        dialog.findViewById(R.id.standard_bt_commit).performClick();
        Backend.settle();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // A successful add closes the dialog.
        assertTrue(!dialog.isShowing());

        // the same spec again adds up in its row
        dialog = open(detail, R.id.gooddetail_tv_addshopcart);
        ((RadioGroup) dialog.findViewById(R.id.standard_rg)).check(1);
        // The reopened dialog starts at 1 again, so the one row becomes 3 + 1 = 4.
        dialog.findViewById(R.id.standard_bt_commit).performClick();
        Backend.settle();
        List<JsonObject> cart = Backend.server().orders.cart(user);
        assertEquals(1, cart.size());
        assertEquals("三人位+脚踏", cart.get(0).get("goodsSpec").getAsString());
        assertEquals(4, cart.get(0).get("goodsNum").getAsInt());
        // Price is per unit: 3680.0 for the spec, not times the quantity.
        assertEquals(3680.0, cart.get(0).get("price").getAsDouble(), 0.001);
    }

    @Test
    public void quantityStopsAtTheStockAndPastItIsRefused() {
        String user = String.valueOf(Backend.login().getUserId());
        GoodDetailActivity detail = detail("1");
        StandardDialog dialog = open(detail, R.id.gooddetail_tv_addshopcart);
        // Thirty taps on plus stop at the stock of 27.
        for (int i = 0; i < 30; i++) dialog.findViewById(R.id.standard_tv_add).performClick();
        assertEquals("27", text(dialog, R.id.standard_tv_num));
        dialog.findViewById(R.id.standard_bt_commit).performClick();
        Backend.settle();
        assertEquals(27, Backend.server().orders.cart(user).get(0).get("goodsNum").getAsInt());

        // one more of it would pass the stock: the stand-in refuses, the cart keeps 27
        ShadowToast.reset();
        // The reopened dialog asks for 1 more; with 27 already in the cart that passes the stock,
        // so the add fails, the dialog stays open and the row keeps 27.
        dialog = open(detail, R.id.gooddetail_tv_addshopcart);
        dialog.findViewById(R.id.standard_bt_commit).performClick();
        Backend.settle();
        assertNotEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(27, Backend.server().orders.cart(user).get(0).get("goodsNum").getAsInt());

        // a good with nothing in stock
        dialog = open(detail("5"), R.id.gooddetail_tv_addshopcart);
        // Goods 5 has no stock, so commit is refused with a toast at once, before any settling,
        // and no second cart row appears.
        dialog.findViewById(R.id.standard_bt_commit).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.server().orders.cart(user).size());
    }

    static GoodDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("id", id);
        // Settling after setup lets the detail load before its buttons are clicked.
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Backend.settle();
        return detail;
    }

    /** Taps "add to cart" or "buy" on goods detail and returns the spec dialog it opens. */
    static StandardDialog open(GoodDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        Backend.settle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest, because dialogs from earlier opens may still be in the shown
        // list; the first showing StandardDialog wins, and none found fails the test.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof StandardDialog && shown.get(i).isShowing()) return (StandardDialog) shown.get(i);
        throw new AssertionError("no spec dialog");
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}

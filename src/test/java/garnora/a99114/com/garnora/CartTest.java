/*
 * Drives the cart screen the way a user would and checks both the screen and the backend's stored
 * cart. The static helpers `add`, `rows` and `tap` build this up: `add` fills the cart through the
 * goods detail and its spec dialog, `rows` lays the list out so its rows exist as views, and `tap`
 * selects a row. The first test covers choosing rows and the all box, changing a quantity,
 * deleting a row and the total. The second test covers checkout with no goods, with nothing chosen
 * and with no default address. `Backend.settle` is called after every click that reaches the
 * backend and before anything is read back.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.AddAddressActivity;
import garnora.a99114.com.garnora.activity.NewShopCarActivity;
import garnora.a99114.com.garnora.activity.OrderActivity;
import garnora.a99114.com.garnora.dialog.AddBankNumberDialog;
import garnora.a99114.com.garnora.dialog.StandardDialog;
import garnora.a99114.com.garnora.utils.SmoothCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: rows, choosing them and all, quantities, deleting, the total, and checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void choosesRowsAndAllChangesAQuantityDeletesARowAndTotals() {
        // The user id as a string is the key for reading this user's cart rows from the backend's
        // order store at the end.
        String user = String.valueOf(Backend.login().getUserId());
        // Good 1 goes in at spec 0 and its start quantity. Good 14 goes in at spec 0 with one "+",
        // so its row has quantity 2.
        add("1", 0, 0);
        add("14", 0, 1);
        NewShopCarActivity cart = Robolectric.buildActivity(NewShopCarActivity.class).setup().get();
        Backend.settle();
        ListView list = rows(cart);
        assertEquals(2, list.getCount());
        assertEquals("北欧实木三人沙发", BuyNowTest.text(cart, R.id.adapter_shopcar_tv_goodsname));
        SmoothCheckBox all = cart.findViewById(R.id.check_box_all);

        // the "all" box follows the rows tapped
        tap(list, 0);
        assertFalse(all.isChecked());
        // Only row 0 is chosen, so the total is that row's line total, 3280.00.
        assertEquals("3280.00", BuyNowTest.text(cart, R.id.activity_shopcar_tv_price));
        tap(list, 1);
        assertTrue(all.isChecked());
        // Both rows are chosen: 3676.00 = 3280.00 + 396.00. Row 1 therefore adds 396.00 at
        // quantity 2, which is 198.00 each.
        assertEquals("3676.00", BuyNowTest.text(cart, R.id.activity_shopcar_tv_price));
        tap(list, 1);
        assertFalse(all.isChecked());
        // With row 1 unchosen, the all box chooses every row again and gives the same sum back.
        // Its second click clears every row, so the total drops to 0.00.
        all.performClick();
        assertTrue(all.isChecked());
        assertEquals("3676.00", BuyNowTest.text(cart, R.id.activity_shopcar_tv_price));
        all.performClick();
        assertEquals("0.00", BuyNowTest.text(cart, R.id.activity_shopcar_tv_price));

        // one more of the second row: it is chosen and the stand-in keeps the quantity
        rows(cart).getChildAt(1).findViewById(R.id.tv_add).performClick();
        Backend.settle();
        // The quantity went from 2 to 3. With only this row chosen, the total is 3 × 198.00 =
        // 594.00.
        assertEquals("3", ((TextView) rows(cart).getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("594.00", BuyNowTest.text(cart, R.id.activity_shopcar_tv_price));
        // The backend's cart rows are read by index in the same order as the list, so index 1 is
        // the row just changed.
        assertEquals(3, Backend.server().orders.cart(user).get(1).get("goodsNum").getAsInt());

        // a long press asks first; confirming deletes the row
        rows(cart).getChildAt(0).findViewById(R.id.adapter_shopcar_ll).performLongClick();
        // The delete confirmation reuses the `AddBankNumberDialog` class, and its right button
        // confirms.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AddBankNumberDialog);
        assertEquals("您确定删除这个宝贝么", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        ask.findViewById(R.id.dialog_right).performClick();
        Backend.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(cart).getCount());
        List<JsonObject> left = Backend.server().orders.cart(user);
        assertEquals(1, left.size());
        // The one row left is good 14, so the long press on row 0 removed good 1.
        assertEquals(14, left.get(0).get("goodsId").getAsInt());

        // the reloaded rows are unchosen: total and "all" box follow them, and so does checkout
        assertEquals("0.00", BuyNowTest.text(cart, R.id.activity_shopcar_tv_price));
        assertFalse(all.isChecked());
        tap(rows(cart), 0);
        // With a single row left, choosing it is choosing all, so the all box turns on.
        assertTrue(all.isChecked());
        assertEquals("594.00", BuyNowTest.text(cart, R.id.activity_shopcar_tv_price));
        cart.findViewById(R.id.activity_shopcar_tv_pay).performClick();
        Backend.settle();
        // The shown total is handed to the next screen unchanged, as the string extra
        // "totalPrice".
        assertEquals("594.00", shadowOf(cart).getNextStartedActivity().getStringExtra("totalPrice"));
    }

    @Test
    public void checkoutNeedsARowAndWithoutAnAddressGoesThroughTheAddressForm() {
        Backend.login();
        NewShopCarActivity cart = Robolectric.buildActivity(NewShopCarActivity.class).setup().get();
        Backend.settle();
        // With no cart rows the empty view is shown, and its button leads back to `MainActivity`.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.activity_shopcar_ll_empty).getVisibility());
        cart.findViewById(R.id.activity_shopcar_bt_goshopping).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        add("14", 1, 0);
        // The cart is built again after the add, matching the first test, where goods are added
        // before the cart is set up.
        cart = Robolectric.buildActivity(NewShopCarActivity.class).setup().get();
        Backend.settle();
        cart.findViewById(R.id.activity_shopcar_tv_pay).performClick();
        Backend.settle();
        // Checkout with no row chosen only shows a toast and starts no screen.
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        tap(rows(cart), 0);
        cart.findViewById(R.id.activity_shopcar_tv_pay).performClick();
        Backend.settle();
        // With a row chosen but no default address, checkout shows a toast and opens the address
        // form instead of the order.
        assertEquals("没有默认地址", ShadowToast.getTextOfLatestToast());
        Intent form = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), form.getComponent().getClassName());
        // Saving the form goes on from the address screen itself to the order. It carries 188.00,
        // which is good 14 at spec 1 and quantity 1.
        AddAddressActivity address = AddAddressTest.fill(form, "张伟", "13800138000", "科技园南区8栋", 0, 0, 0);
        address.findViewById(R.id.activity_addaddress_bt_save).performClick();
        Backend.settle();
        Intent order = shadowOf(address).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("188.00", order.getStringExtra("totalPrice"));

        // with an address, checkout goes straight on to the order
        cart.findViewById(R.id.activity_shopcar_tv_pay).performClick();
        Backend.settle();
        order = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The order gets the chosen rows as a serializable list under "dataBean", here the single
        // row.
        assertEquals(1, ((List<?>) order.getSerializableExtra("dataBean")).size());
    }

    /** Adds a good to the cart as a user does: goods detail, a spec, "+" that many times, add. */
    static void add(String goodsId, int spec, int more) {
        // Opens the detail of the given good and presses its add-to-cart button, which shows the
        // spec dialog.
        StandardDialog dialog = AddToCartTest.open(AddToCartTest.detail(goodsId), R.id.gooddetail_tv_addshopcart);
        ((RadioGroup) dialog.findViewById(R.id.standard_rg)).check(spec);
        // Each "+" raises the quantity by one from its start, so `more` = 1 gives the quantity 2
        // seen in the first test.
        for (int i = 0; i < more; i++) dialog.findViewById(R.id.standard_tv_add).performClick();
        dialog.findViewById(R.id.standard_bt_commit).performClick();
        Backend.settle();
        // Every add must end with the added-to-cart toast, or the calling test fails here.
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
    }

    /** The cart's list after a layout pass, so its rows are views. */
    static ListView rows(NewShopCarActivity cart) {
        ListView list = cart.findViewById(R.id.listview);
        // A `ListView` creates no child views until it is measured and laid out, and `getChildAt`
        // returns null before that. The layout is exactly 480 × 800, which is enough for the rows
        // these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** A tap on a row outside its controls. */
    static void tap(ListView list, int position) {
        // The position is passed as both the adapter position and the row id. A tap like this
        // selects or unselects the row, as the first test shows.
        list.performItemClick(list.getChildAt(position), position, position);
    }
}

/*
 * Covers the address on an order screen. It is built straight from an intent with an empty goods
 * list, so no cart or goods are needed. With no address the order sends the user to the address
 * form. With two saved addresses it shows the first, which is the default. The chooser is started
 * for a result, lists both addresses, and returns the clicked one to the order, which shows that
 * address without the default tag.
 */
package garnora.a99114.com.garnora;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import garnora.a99114.com.garnora.activity.AddAddressActivity;
import garnora.a99114.com.garnora.activity.ChoseOrderActivity;
import garnora.a99114.com.garnora.activity.OrderActivity;
import garnora.a99114.com.garnora.activity.UserAdressActivity;
import garnora.a99114.com.garnora.bean.DataBean;
import garnora.a99114.com.garnora.bean.UserAdressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the address of an order: the order shows the default, the chosen one comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {

    @Test
    public void theOrderShowsTheDefaultAndTheChosenAddressComesBack() {
        Backend.login();
        // The smallest order intent these screens take: an empty goods list, entity "{}" and a
        // total of 56.00.
        Intent orderIntent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("dataBean", new ArrayList<DataBean>()).putExtra("entity", "{}").putExtra("totalPrice", "56.00");
        // no address yet: the order sends the user to add one
        OrderActivity empty = Robolectric.buildActivity(OrderActivity.class, orderIntent).setup().get();
        Backend.settle();
        // With no saved address, the order shows a toast and opens the address form.
        assertEquals("没有默认地址", ShadowToast.getTextOfLatestToast());
        assertEquals(AddAddressActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // The first address saved becomes the default, which is why the chooser's row 0 carries
        // the default tag and row 1 does not.
        AddAddressTest.save("张伟", "13800138000", "东直门内大街5号");
        AddAddressTest.save("李娜", "13912345678", "朝阳门外大街9号");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, orderIntent).setup().get();
        Backend.settle();
        assertEquals("张伟", text(order, R.id.order_name));
        // The detail line is the region names followed by the street saved.
        assertEquals("北京市北京市东城区东直门内大街5号", text(order, R.id.order_tv_detail_address));

        order.findViewById(R.id.order_rl).performClick();
        // The address area starts the chooser for a result. `pick.intent` is used both to build
        // the chooser and, later, to deliver its result.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(ChoseOrderActivity.class.getName(), pick.intent.getComponent().getClassName());
        ChoseOrderActivity chooser = Robolectric.buildActivity(ChoseOrderActivity.class, pick.intent).setup().get();
        Backend.settle();
        RecyclerView list = chooser.findViewById(R.id.choseorder_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Backend.row(list, 0).findViewById(R.id.adapter_address_tv_default).getVisibility());
        assertTrue(Backend.row(list, 1).findViewById(R.id.adapter_address_tv_default).getVisibility() != View.VISIBLE);

        // "管理" opens the address list
        chooser.findViewById(R.id.btn_right).performClick();
        // "管理" only starts the address list. The chooser stays open, so a row can still be clicked
        // below.
        assertEquals(UserAdressActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        Backend.settle();

        // Clicking a row finishes the chooser with `RESULT_OK` and the address as the "Address"
        // extra.
        Backend.row(list, 1).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("李娜", ((UserAdressBean.RespBodyBean) result.getSerializableExtra("Address")).getLinkMan());
        // `receiveResult` passes the chooser's answer to the order's result handling, as if the
        // chooser had returned.
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals("李娜", text(order, R.id.order_name));
        assertEquals("13912345678", text(order, R.id.order_phone));
        // The chosen address is not the default, so the order hides its default tag.
        assertEquals(View.GONE, order.findViewById(R.id.order_tv_moren).getVisibility());
    }
}

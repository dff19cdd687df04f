/*
 * Robolectric tests of the add-address form, run against Backend's server, whose saved addresses
 * are read back per user id. The fill helper opens AddAddressActivity, types the fields, polls
 * until the region picker popup is showing and its province wheel has items, then taps each wheel
 * a given number of rows below its middle and confirms. save wraps fill with the first row of
 * every wheel, presses save and expects the success toast. Tests call Backend.settle() after each
 * action and before asserting on toasts, finishing or saved data.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.AddAddressActivity;
import garnora.a99114.com.garnora.activity.OrderActivity;
import garnora.a99114.com.garnora.bean.DataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding an address: the form, the region picker, the first one saved is the default, from the cart on to the order. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {

    @Test
    public void addsWithThePickedRegionFirstIsDefaultAndFromTheCartGoesOnToTheOrder() {
        // The user id, as a string, is the key the saved addresses are later listed under.
        String user = String.valueOf(Backend.login().getUserId());
        ArrayList<DataBean> goods = new ArrayList<>();
        goods.add(new DataBean());
        // The dataBean, entity and totalPrice extras open the form as from the cart; all three are
        // later checked on the intent that starts OrderActivity.
        Intent fromCart = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("dataBean", goods).putExtra("entity", "{\"orderNo\":\"1\"}").putExtra("totalPrice", "128.00");
        // Turns the wheels 2, 1 and 2 rows down; the receive row then shows the chosen province,
        // city and district joined with no separators.
        AddAddressActivity form = fill(fromCart, "张伟", "13800138000", "科技园南区8栋", 2, 1, 2);
        assertEquals("广东省深圳市南山区", ((TextView) form.findViewById(R.id.activity_addaddress_tv_receive)).getText().toString());
        form.findViewById(R.id.activity_addaddress_bt_save).performClick();
        Backend.settle();
        assertEquals("保存地址成功", ShadowToast.getTextOfLatestToast());
        // A save from the cart finishes the form and starts OrderActivity with the cart extras
        // passed on unchanged.
        assertTrue(form.isFinishing());
        Intent order = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("128.00", order.getStringExtra("totalPrice"));
        assertEquals("{\"orderNo\":\"1\"}", order.getStringExtra("entity"));
        assertEquals(1, ((List<?>) order.getSerializableExtra("dataBean")).size());

        // the second one, from Mine, with the first region the picker shows; it is not the default
        AddAddressActivity second = save("李娜", "13912345678", "东直门内大街5号");
        // Opened without cart extras, saving starts nothing.
        assertNull(shadowOf(second).getNextStartedActivity());
        List<JsonObject> saved = Backend.server().addresses.list(user);
        assertEquals(2, saved.size());
        // Addresses come back in save order: the first saved has isDefault 1, the later one 0.
        assertEquals("440000003005", saved.get(0).get("areaCode").getAsString());
        assertEquals("广东省深圳市南山区", saved.get(0).get("areaName").getAsString());
        assertEquals(1, saved.get(0).get("isDefault").getAsInt());
        assertEquals("北京市北京市东城区", saved.get(1).get("areaName").getAsString());
        assertEquals("110000001001", saved.get(1).get("areaCode").getAsString());
        assertEquals(0, saved.get(1).get("isDefault").getAsInt());
    }

    @Test
    public void refusesAnEmptyNameOrABadPhone() {
        String user = String.valueOf(Backend.login().getUserId());
        // A name of two spaces counts as empty, so the save button is disabled before anything is
        // tried.
        AddAddressActivity form = fill(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class), "  ", "13800138000", "天府大道1号", 0, 0, 0);
        assertFalse(form.findViewById(R.id.activity_addaddress_bt_save).isEnabled());

        ((EditText) form.findViewById(R.id.activity_addaddress_et_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.activity_addaddress_et_phone)).setText("12800138000");
        // With a valid name the button works, but an 11-digit phone starting 12 is refused with a
        // toast, the form stays open and nothing is saved.
        form.findViewById(R.id.activity_addaddress_bt_save).performClick();
        Backend.settle();
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(Backend.server().addresses.list(user).isEmpty());
    }

    @Test
    public void aCountyNamedAlsoInAnotherCityKeepsItsOwnCode() {
        String user = String.valueOf(Backend.login().getUserId());
        // 江苏省南京市鼓楼区; 徐州市 has a 鼓楼区 too
        fill(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class), "王芳", "13800138000", "中山路1号", 4, 0, 3)
                .findViewById(R.id.activity_addaddress_bt_save).performClick();
        Backend.settle();
        // Row 3 under the picked city is a district whose name another city also has; the saved
        // code must be the one for this city's district.
        assertEquals("320000001006", Backend.server().addresses.list(user).get(0).get("areaCode").getAsString());
    }

    @Test
    public void anEditedDefaultStaysCheckedAndTheRegionRowNeedsNoFocus() {
        Backend.login();
        // The id, linkMan and isDefault 1 extras open the form as an edit of an existing default
        // address.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("linkMan", "张伟").putExtra("id", 7).putExtra("isDefault", 1)).setup().get();
        // Tapping the default row on an address that is already the default leaves the box
        // checked.
        form.findViewById(R.id.activity_addaddress_ll_default).performClick();
        assertTrue(((CheckBox) form.findViewById(R.id.activity_addaddress_ck_default)).isChecked());
        Backend.settle();
        // no field has the focus yet: the region row still answers
        form.findViewById(R.id.activity_addaddress_rl_receive).performClick();
    }

    /** Adds an address through the form opened from Mine, with the picker's first region. */
    static AddAddressActivity save(String name, String phone, String street) {
        // Rows 0, 0 and 0 pick the first region each wheel shows.
        AddAddressActivity form = fill(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class), name, phone, street, 0, 0, 0);
        form.findViewById(R.id.activity_addaddress_bt_save).performClick();
        Backend.settle();
        assertEquals("保存地址成功", ShadowToast.getTextOfLatestToast());
        return form;
    }

    /** Opens the form, types into it and picks the region by turning each wheel the given rows down, then "ok". */
    static AddAddressActivity fill(Intent intent, String name, String phone, String street, int province, int city, int county) {
        // setup() takes the activity through create, start and resume before the form is used.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        Backend.settle();
        EditText nameField = form.findViewById(R.id.activity_addaddress_et_name);
        shadowOf(form).setCurrentFocus(nameField); // the field typed in has the focus
        nameField.setText(name);
        ((EditText) form.findViewById(R.id.activity_addaddress_et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.activity_addaddress_et_detailreceive)).setText(street);
        PopupWindow picker = null;
        // One ten-second limit covers both polling loops below.
        long end = System.currentTimeMillis() + 10000;
        // Each pass lets pending work run, yields to other threads and clicks the region row
        // again, until the latest popup window is showing.
        while (picker == null || !picker.isShowing()) { // the regions are read on a thread
            assertTrue("region picker never opened", System.currentTimeMillis() < end);
            Backend.settle();
            Thread.yield();
            form.findViewById(R.id.activity_addaddress_rl_receive).performClick();
            picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        View v = picker.getContentView();
        View wheel = v.findViewById(R.id.province);
        do { // and handed to the wheels on the main thread: an empty wheel is only as wide as a row is high
            assertTrue("regions never shown", System.currentTimeMillis() < end);
            Backend.settle();
            Thread.yield();
            // WheelView measures the widest item plus a row height, so the loop waits until the
            // measured width passes one row height, which needs at least one item with visible
            // text.
            wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        } while (wheel.getMeasuredWidth() <= wheel.getResources().getDimensionPixelSize(R.dimen.views_wheel_item_height));
        // Province first, then city, then county, each tap finishing before the next, so later
        // wheels are turned on whatever lists they hold by then.
        turn(v.findViewById(R.id.province), province);
        turn(v.findViewById(R.id.city), city);
        turn(v.findViewById(R.id.county), county);
        // Pressing ok must close the picker; the form's receive row is then checked by the caller.
        v.findViewById(R.id.box_btn_ok).performClick();
        Backend.settle();
        assertFalse(picker.isShowing());
        return form;
    }

    /** A tap on the row that many rows below the middle one; the wheel turns to it. */
    private static void turn(View wheel, int rows) {
        // E.g. height 200 and row height 40 with rows 2 give y 180; WheelView's tap path rounds
        // (180 − 100) / 40 = 2 and turns two rows down, when its top and bottom padding are equal.
        float y = wheel.getHeight() / 2f + rows * wheel.getResources().getDimensionPixelSize(R.dimen.views_wheel_item_height);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point with no move between keep WheelView's dragging flag false,
        // so the up is taken as a tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        // Idling the main looper for a second lets the 250 ms snap run to the end and the wheel
        // call endSelect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

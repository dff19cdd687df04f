/*
 * Runs the address list screen end to end against the ShopServer that Backend starts. Two
 * addresses are saved and the second is made the default. The first is edited through
 * AddAddressActivity, and the default is deleted through the confirm dialog. After each UI action,
 * Backend.settle() lets network callbacks land before the assertions. Each change is checked both
 * in the RecyclerView rows, via assertRow, and in the server's stored addresses. The list reloads
 * through pause().resume() on the same controller, so the list view found once is the one checked
 * throughout.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import garnora.a99114.com.garnora.activity.AddAddressActivity;
import garnora.a99114.com.garnora.activity.UserAdressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing the addresses: the list, another one made the default, editing, deleting after confirming. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    @Test
    public void setsTheOtherDefaultEditsAndDeletesAfterConfirming() {
        // A fresh user is logged in first, and its id as a string is what the server's address
        // lookups take below.
        String user = String.valueOf(Backend.login().getUserId());
        // 张伟 is saved first, and the initial rows show it at position 0 and checked as the
        // default.
        AddAddressTest.save("张伟", "13800138000", "东直门内大街5号");
        AddAddressTest.save("李娜", "13912345678", "朝阳门外大街9号");
        // setup() runs create, start and resume; the list request it fires is only delivered by
        // the settle that follows.
        ActivityController<UserAdressActivity> screen = Robolectric.buildActivity(UserAdressActivity.class).setup();
        UserAdressActivity activity = screen.get();
        Backend.settle();
        RecyclerView list = activity.findViewById(R.id.activity_rl_add);
        assertEquals(2, list.getAdapter().getItemCount());
        assertRow(list, 0, "张伟", true);
        assertRow(list, 1, "李娜", false);

        // 李娜 becomes the default and moves to the top
        Backend.row(list, 1).findViewById(R.id.adapter_address_cb_default).performClick();
        Backend.settle();
        assertRow(list, 0, "李娜", true);
        assertRow(list, 1, "张伟", false);
        // Checks the server side as well: the default lookup for this user now returns 李娜's
        // linkMan.
        assertEquals("李娜", Backend.server().addresses.defaultAddress(user).get("linkMan").getAsString());

        // edit 张伟: the form comes filled in
        Backend.tap(list, 1, R.id.adapter_address_ll_edit);
        // The edit tap only starts an intent, so the form is built by hand from that intent to get
        // its extras.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), edit.getComponent().getClassName());
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        Backend.settle();
        EditText name = form.findViewById(R.id.activity_addaddress_et_name);
        assertEquals("张伟", name.getText().toString());
        // The region text comes back filled in along with the name, so the form loaded the whole
        // address and not only the name.
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.activity_addaddress_tv_receive)).getText().toString());
        name.setText("张伟强");
        form.findViewById(R.id.activity_addaddress_bt_save).performClick();
        Backend.settle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // pause().resume() makes the list screen load again, as on returning from the form.
        screen.pause().resume();
        Backend.settle();
        assertRow(list, 1, "张伟强", false);
        // On the server the edited record is list index 0, while the UI shows it at row 1; its
        // areaCode is checked to still be set.
        assertEquals("110000001001", Backend.server().addresses.list(user).get(0).get("areaCode").getAsString());

        // delete the default 李娜, after the confirm dialog; 张伟强 is left as the default
        Backend.tap(list, 0, R.id.adapter_address_ll_delete);
        // The delete tap only opens the dialog; the size check below shows nothing is removed
        // before the right button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确认删除该地址吗?", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals(2, Backend.server().addresses.list(user).size());
        // dialog_right confirms the delete; afterwards the remaining address is the default both
        // in the row and on the server (isDefault 1).
        confirm.findViewById(R.id.dialog_right).performClick();
        Backend.settle();
        assertFalse(confirm.isShowing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertRow(list, 0, "张伟强", true);
        List<JsonObject> left = Backend.server().addresses.list(user);
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).get("isDefault").getAsInt());

        // a list with no default shows no row as the default
        left.get(0).addProperty("isDefault", 0);
        screen.pause().resume();
        Backend.settle();
        // With no record marked default, the single row's checkbox is left unchecked.
        assertRow(list, 0, "张伟强", false);
    }

    /**
     * Checks one row's name text and default checkbox; Backend.row lays the list out first so a
     * view holder exists at that position.
     */
    private static void assertRow(RecyclerView list, int position, String name, boolean isDefault) {
        assertEquals(name, ((TextView) Backend.row(list, position).findViewById(R.id.adapter_address_tv_name)).getText().toString());
        assertEquals(isDefault, ((CheckBox) Backend.row(list, position).findViewById(R.id.adapter_address_cb_default)).isChecked());
    }
}

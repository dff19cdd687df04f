/*
 * Robolectric test of the find tab's category dialog, with MainActivity launched against the stub
 * server. It reads the group names from the first list and counts the children shown before any
 * tap. It then taps the 灯具 group and its first child, and follows the resulting intent into
 * GoodsListActivity to check the title and goods found for category 21.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garnora.a99114.com.garnora.activity.GoodsListActivity;
import garnora.a99114.com.garnora.bean.FindPopuDataBean;
import garnora.a99114.com.garnora.bean.GoodsSearchEntity;
import garnora.a99114.com.garnora.dialog.FindScreenDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find tab: the category dialog lists groups and their children; a child opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class FindCategoryTest {

    @Test
    public void categoryDialogListsGroupsAndAChildOpensItsGoods() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        // The find fragment is reached through MainActivity's view-pager fields to press its
        // filter icon.
        main.mMainViewPager.mFindFragment.getView().findViewById(R.id.find_iv_screen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FindScreenDialog);
        RecyclerView groups = dialog.findViewById(R.id.find_rl_screen_1);
        RecyclerView children = dialog.findViewById(R.id.find_rl_screen_2);
        List<String> names = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData())
            names.add(((FindPopuDataBean) g).getCategoryName());
        assertEquals(Arrays.asList("家具", "灯具", "厨卫", "建材"), names);
        // Before any group is tapped, the child list already holds 4 entries.
        assertEquals(4, children.getAdapter().getItemCount());

        Backend.tap(groups, 1);
        // The main looper is idled so the update posted by the group tap has run before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, children.getAdapter().getItemCount());
        Backend.tap(children, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // The category id travels as a long extra; 0 is only the fallback for a missing extra.
        assertEquals(21, intent.getLongExtra("id", 0));

        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        Backend.settle();
        // The list screen shows the chosen child's name 吊灯 in its search field.
        assertEquals("吊灯", ((TextView) list.findViewById(R.id.tv_search)).getText().toString());
        List<String> goods = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).getData())
            goods.add(((GoodsSearchEntity) g).name);
        assertEquals(Arrays.asList("水晶吊灯", "北欧铁艺吊灯", "餐厅三头吊灯"), goods);
    }
}

/*
 * Follows a category from the Home tab's category row into TopicSortListActivity. It checks the
 * screen's title, which themes are listed and in what order, the text of a row, and the Intent
 * that a row tap starts. It also checks that a pause and resume replaces the list rather than
 * appending to it. Backend.tap is used on adapter positions of both lists, and Backend.settle runs
 * after each step that loads data.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garnora.a99114.com.garnora.activity.TopicSortListActivity;
import garnora.a99114.com.garnora.activity.WebActivity;
import garnora.a99114.com.garnora.bean.ThemeListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Themes of one category, opened from a category in the Home tab's header. */
@RunWith(RobolectricTestRunner.class)
public class TopicSortListTest {

    @Test
    @SuppressWarnings("unchecked")
    public void categoryListsItsShownThemesAndOpensOne() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.findViewById(R.id.tabbar_home).performClick();
        Backend.settle();
        // Category row 0 opens the category whose screen is titled 家居.
        Backend.tap((RecyclerView) main.mMainViewPager.mThemeFragment.getView().findViewById(R.id.topicsort_rl_list), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicSortListActivity.class.getName(), intent.getComponent().getClassName());

        // The controller is kept for the pause and resume at the end.
        ActivityController<TopicSortListActivity> controller = Robolectric.buildActivity(TopicSortListActivity.class, intent).setup();
        TopicSortListActivity sort = controller.get();
        Backend.settle();
        assertEquals("家居", ((TextView) sort.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = sort.findViewById(R.id.topicsort_rl_list);
        // The rows are ThemeListBean.ListBean, so the cast lets the test read names straight from
        // getData().
        BaseQuickAdapter<ThemeListBean.ListBean, ?> adapter = (BaseQuickAdapter<ThemeListBean.ListBean, ?>) list.getAdapter();
        List<String> names = new ArrayList<>();
        // Names are collected in adapter order, so the assert checks the order as well as which
        // themes are shown.
        for (ThemeListBean.ListBean t : adapter.getData()) names.add(t.getName());
        // its shown themes only: not the taken-down one, none of another category
        assertEquals(Arrays.asList("北欧客厅", "日式卧室", "现代书房", "极简餐厅", "复古玄关", "阳台花园"), names);

        // the rows show each theme's name and subtitle
        Backend.tap(list, 2);
        // Adapter position 2 is 现代书房, so the tap and the row read back refer to the same theme.
        // findViewHolderForAdapterPosition finds the holder only while that row is laid out.
        TextView name = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.theme_list_tv_name);
        TextView describe = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.theme_list_tv_describe);
        assertEquals("现代书房", name.getText().toString());
        assertEquals("现代书房搭配灵感", describe.getText().toString());
        Intent web = shadowOf(sort).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The tapped row opens theme 103 of category 1; both values are long extras, with 0 as the
        // default for a missing one.
        assertEquals(103L, web.getLongExtra("id", 0));
        assertEquals(1L, web.getLongExtra("categoryId", 0));

        // coming back to the screen replaces the list instead of appending it again
        controller.pause().resume();
        // After the pause and resume the data still holds the same 6 themes, not 12.
        Backend.settle();
        assertEquals(6, adapter.getData().size());
    }
}

/*
 * Robolectric tests of the goods result list, run against the stub server. The helper open builds
 * GoodsListActivity from a keyword and a category id. The helper shown reads the rows as
 * GoodsSearchEntity items from the adapter. The first test pages "实木" results ten at a time, opens
 * a row, and runs two keyboard searches. The second presses the sales sort twice and compares the
 * two orders.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.GoodsListActivity;
import garnora.a99114.com.garnora.bean.GoodsSearchEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Results: ten a page with load-more, a row opens the goods, the keyboard search, the sales sort. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    static GoodsListActivity open(String keyword, long categoryId) {
        Backend.server();
        // The category id goes in as a long extra. The first test passes 0 together with a
        // keyword.
        Intent intent = new Intent().putExtra("keyword", keyword).putExtra("id", categoryId);
        intent.setClassName("garnora.a99114.com.garnora", GoodsListActivity.class.getName());
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        Backend.settle();
        return list;
    }

    private static List<GoodsSearchEntity> shown(GoodsListActivity list) {
        List<GoodsSearchEntity> out = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).getData())
            out.add((GoodsSearchEntity) g);
        return out;
    }

    @Test
    public void pagesTenAtATimeAndASecondKeywordAfterPagingShowsOnlyItsGoods() {
        GoodsListActivity list = open("实木", 0);
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(10, shown(list).size());
        StartTest.scrollToEnd(rv);
        // The second page adds 3 rows, giving 13. The next load-more adds nothing, so the count
        // stays 13.
        assertEquals(13, shown(list).size());
        StartTest.scrollToEnd(rv);
        assertEquals(13, shown(list).size());

        // The list is scrolled back so that row 0 is bound before its goods area is clicked.
        rv.scrollToPosition(0);
        Backend.row(rv, 0).findViewById(R.id.ll_goods).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The numeric commodityId is passed to the detail screen as a string extra.
        assertEquals("" + shown(list).get(0).commodityId, detail.getStringExtra("id"));

        EditText field = list.findViewById(R.id.tv_search);
        // The field takes focus and gets the search action from the keyboard, just as a user
        // ending a search would. The action runs the search.
        field.requestFocus();
        field.setText("吊灯");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        List<String> names = new ArrayList<>();
        for (GoodsSearchEntity g : shown(list)) names.add(g.name);
        // The new keyword replaces all earlier rows rather than adding to the paged ones.
        assertEquals(Arrays.asList("水晶吊灯", "北欧铁艺吊灯", "餐厅三头吊灯"), names);

        // ten matches: the empty page after them keeps the rows
        field.setText("柜");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals(10, shown(list).size());
        StartTest.scrollToEnd(rv);
        // "柜" matches exactly ten goods, so a full first page is followed by an empty one that
        // leaves the 10 rows in place.
        assertEquals(10, shown(list).size());
    }

    @Test
    public void salesSortReversesTheOrder() {
        GoodsListActivity list = open("沙发", 11);
        list.findViewById(R.id.tv_sales).performClick();
        Backend.settle();
        List<Integer> up = new ArrayList<>();
        for (GoodsSearchEntity g : shown(list)) up.add(g.salesNum);
        // The first press sorts by sales ascending: 89, 156, 203, 532.
        assertEquals(Arrays.asList(89, 156, 203, 532), up);

        list.findViewById(R.id.tv_sales).performClick();
        Backend.settle();
        List<Integer> down = new ArrayList<>();
        for (GoodsSearchEntity g : shown(list)) down.add(g.salesNum);
        // The second press must give exactly the reverse of the ascending order.
        Collections.reverse(up);
        assertEquals(up, down);
    }
}

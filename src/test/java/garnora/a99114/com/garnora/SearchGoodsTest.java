/*
 * Drives the search flow under Robolectric. A click on the Find tab's search box starts
 * SearchActivity, and a keyword sent by the IME action or by the search icon starts
 * GoodsListActivity. The test then checks the history container for order, reuse and clearing.
 * assertResults consumes the search screen's next started Intent, so each search is followed by
 * exactly one call to it; otherwise a later check would read an earlier Intent. The second test
 * opens a goods list for an unmatched keyword through GoodsListTest.open and checks that its only
 * row's button leads to LoginActivity.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.GoodsListActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.SearchActivity;
import garnora.a99114.com.garnora.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search goods from the Find tab: keyword, history, and the no-result view of the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {

    @Test
    public void keywordOpensItsResultsAndIsKeptInHistory() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.mMainViewPager.mFindFragment.getView().findViewById(R.id.find_ll_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The default of -1 makes a missing searchType extra fail the check instead of passing as
        // 0.
        assertEquals(0, open.getIntExtra("searchType", -1));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        // The spaces around the keyword must be gone by the time it reaches the results Intent,
        // which has to carry "吊灯" alone.
        field.setText(" 吊灯 ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertResults(search, "吊灯");
        // This is the second way to search: the icon click instead of the IME action, leading to
        // the same kind of results Intent.
        field.setText("沙发");
        search.findViewById(R.id.iv_search).performClick();
        assertResults(search, "沙发");

        FlowLayout history = search.findViewById(R.id.container);
        // History is newest first: "沙发" was searched last, so it is child 0 and "吊灯" is child 1.
        assertEquals("沙发", ((TextView) history.getChildAt(0)).getText().toString());
        // Clicking an older entry searches it again and moves it to the front without adding a
        // duplicate, so two children remain.
        history.getChildAt(1).performClick();
        assertResults(search, "吊灯");
        assertEquals("吊灯", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals(2, history.getChildCount());

        // kept for the next search screen, until cleared
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // A new SearchActivity built from the same Intent still lists both keywords, so the
        // history outlives the screen. The clear button then empties the container and hides the
        // whole history block.
        history = again.findViewById(R.id.container);
        assertEquals(2, history.getChildCount());
        again.findViewById(R.id.btn_clear).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
    }

    /**
     * Reads the next Intent the search screen started and checks that it targets the goods list
     * with the trimmed keyword and id 0. The default of -1 keeps a missing id from passing as 0.
     */
    private static void assertResults(SearchActivity search, String keyword) {
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("keyword"));
        assertEquals(0, next.getLongExtra("id", -1));
    }

    @Test
    public void keywordWithNoMatchShowsNoResultViewWhoseButtonAsksForLogin() {
        // Scrolling to the end of the list for "钢琴" leaves a single adapter row, the no-result
        // view, which holds the release button.
        GoodsListActivity list = GoodsListTest.open("钢琴", 0);
        RecyclerView rv = list.findViewById(R.id.rv);
        StartTest.scrollToEnd(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        View release = rv.findViewById(R.id.btn_release);
        release.performClick();
        // The login Intent is read only after settle, once the click's work has run.
        Backend.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}

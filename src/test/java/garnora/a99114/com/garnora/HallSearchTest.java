/*
 * Exercises hall search and the hall list screen. A tap on the Look tab's search row starts
 * SearchActivity with searchType 1. A query with no match keeps the user there with a no-result
 * panel, while a matching query starts ExhibitionListActivity, whose adapter data names() reads
 * back. Two more tests build the list screen directly: with no halls in its intent it lists 8, and
 * a card's distance view is checked after firstCard() rebinds it. Each test calls Backend.server()
 * first and Backend.settle() between an action and the checks on its outcome.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.ExhibitionListActivity;
import garnora.a99114.com.garnora.activity.SearchActivity;
import garnora.a99114.com.garnora.adapter.ExhibitionAdapter;
import garnora.a99114.com.garnora.bean.LocationEntity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching halls from the Look tab, and the hall list with and without results passed. */
@RunWith(RobolectricTestRunner.class)
public class HallSearchTest {

    @Test
    public void searchFromLookTabListsHallsWhoseNameMatchesOrSaysNoneFound() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.mMainViewPager.mLookFragment.getView().findViewById(R.id.ll_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is absent, so this proves the extra was
        // set to 1 rather than left out.
        assertEquals(1, intent.getIntExtra("searchType", 0));
        // The screen is built from the very intent the tap started, so it receives searchType 1 as
        // a real launch would.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        while (shadowOf(search).getNextStartedActivity() != null) ; // the main screen's permission request

        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        search.findViewById(R.id.iv_search).performClick();
        Backend.settle();
        // With no match, three things must hold: the no-result panel shows, its text echoes the
        // query, and no other screen starts.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_result).getVisibility());
        assertTrue(((TextView) search.findViewById(R.id.tv_no_result)).getText().toString().contains("火星"));
        assertNull(shadowOf(search).getNextStartedActivity());

        // a word of the hall names, in two cities
        ((EditText) search.findViewById(R.id.et_search)).setText("国际");
        search.findViewById(R.id.iv_search).performClick();
        Backend.settle();
        // A matching query leaves the search screen and hands off to the list, and this intent
        // carries what the list will show.
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(ExhibitionListActivity.class.getName(), found.getComponent().getClassName());
        ExhibitionListActivity list = Robolectric.buildActivity(ExhibitionListActivity.class, found).setup().get();
        // The list's search bar echoes the query that produced it.
        assertEquals("国际", ((TextView) list.findViewById(R.id.iv_search_text)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_result).getVisibility());
        List<String> names = names(list);
        // Exactly two halls match, and each is in a different city, so matching on the name is not
        // limited to one city.
        assertEquals(2, names.size());
        assertTrue(names.contains("杭州滨江国际建材展厅"));
        assertTrue(names.contains("广州天河国际家居展厅"));
    }

    @Test
    public void listWithNoHallsPassedShowsTheDefaultHalls() {
        Backend.server();
        // Built with no intent at all, so the list falls back to its default halls.
        ExhibitionListActivity list = Robolectric.setupActivity(ExhibitionListActivity.class);
        Backend.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rv).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(8, names(list).size());
    }

    @Test
    public void aCardThatHidItsDistanceShowsItWhenReusedForAHallWithOne() {
        Backend.server();
        // The position is stored before the activity is created, so the list is built with a known
        // location; the test then keeps whatever distanceStr the first hall came out with.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "latitude", "30.25");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "longitude", "120.15");
        ExhibitionListActivity list = Robolectric.setupActivity(ExhibitionListActivity.class);
        Backend.settle();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The entity is edited in place, and the test relies on the next bind reading its fields
        // again.
        LocationEntity first = ((ExhibitionAdapter) rv.getAdapter()).getData().get(0);
        String distance = first.distanceStr;
        first.distanceStr = ""; // a hall whose distance is unknown
        // An empty distance makes the view INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, firstCard(rv).findViewById(R.id.tv_distance).getVisibility());
        first.distanceStr = distance; // the same card, bound to a hall with a distance
        // The same reused card must switch back to VISIBLE, so a bind has to reset the visibility
        // in both directions.
        assertEquals(View.VISIBLE, firstCard(rv).findViewById(R.id.tv_distance).getVisibility());
    }

    /** The list's first card after a data change, laid out one card high so its view is reused. */
    private static View firstCard(RecyclerView rv) {
        // Marks every item for rebinding. The measure and layout that follow make the RecyclerView
        // actually bind its first child, at 480 by 50 px.
        rv.getAdapter().notifyDataSetChanged();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 50);
        return rv.getChildAt(0);
    }

    private static List<String> names(ExhibitionListActivity list) {
        List<String> out = new ArrayList<>();
        // Collects each hall's name in adapter order.
        for (LocationEntity h : ((ExhibitionAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).getData()) out.add(h.name);
        return out;
    }
}

/*
 * Covers the location picker opened from the Look tab's location row. It picks a hot city, an A–Z
 * city, a district of the current city, and a city returned from SearchCityActivity, and after
 * each pick it counts the halls the Look tab list holds. open() taps the row, builds
 * LocationActivity from the started intent and spins the main looper until the A–Z list has an
 * adapter, giving up after five seconds. halls() reads the Look tab adapter's data. Both helpers
 * read the field main, so each test must assign it before calling either one.
 */
package garnora.a99114.com.garnora;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garnora.a99114.com.garnora.activity.LocationActivity;
import garnora.a99114.com.garnora.activity.SearchCityActivity;
import garnora.a99114.com.garnora.adapter.ExhibitionAdapter;
import garnora.a99114.com.garnora.bean.LocationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a city (hot, A–Z, search) or a district of it; recent picks; the Look tab reloads for the pick. */
@RunWith(RobolectricTestRunner.class)
public class LocationPickTest {
    /**
     * Each test reassigns this field; open() and halls() read it.
     */
    private MainActivity main;

    @Test
    public void citiesThenADistrictOfTheCurrentCityListOnlyItsHallsAndRecentPicksStay() {
        Backend.server();
        main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();

        LocationActivity first = open();
        // Row 1 of the hot-city grid; after settling, the Look list holds the 2 halls of that
        // city.
        Backend.row((RecyclerView) first.findViewById(R.id.rv_hot_city), 1).findViewById(R.id.tv).performClick(); // 上海
        Backend.settle();
        assertEquals(2, halls().size());

        LocationActivity second = open();
        RecyclerView area = second.findViewById(R.id.rv_area);
        // The A–Z list has 16 entries, and row 5 is the city picked next.
        assertEquals(16, area.getAdapter().getItemCount());
        View hangzhou = Backend.row(area, 5);
        assertEquals("杭州", ((TextView) hangzhou.findViewById(R.id.tv_name)).getText().toString());
        // the user scrolls the Look tab's list while the new city's halls load
        RecyclerView list = main.mMainViewPager.mLookFragment.getView().findViewById(R.id.rv);
        // The Look list is only 10 px high, so the scrollBy of 300 px below has content to move.
        // The scroll comes after the city tap and before settling, so the reload meets a list in
        // mid-scroll; it must still end with 4 halls.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10);
        hangzhou.findViewById(R.id.tv_name).performClick();
        list.scrollBy(0, 300);
        Backend.settle();
        assertEquals(4, halls().size());

        LocationActivity third = open();
        // The current-location label names the last city picked, as the whole city.
        assertEquals("当前：杭州全城", ((TextView) third.findViewById(R.id.tv_current_location)).getText().toString());
        // the recent picks keep the earlier city
        RecyclerView recent = third.findViewById(R.id.rv_recently_city);
        // Recent picks come newest first: 杭州 was picked after 上海, so it leads.
        assertEquals(Arrays.asList("杭州", "上海"), ((BaseQuickAdapter<?, ?>) recent.getAdapter()).getData());
        // opening and closing the district grid leaves the A–Z list as it was
        View choice = third.findViewById(R.id.tv_choice_district);
        // Three taps open, close and reopen the district grid, so it ends visible.
        choice.performClick();
        choice.performClick();
        choice.performClick();
        assertEquals(16, ((RecyclerView) third.findViewById(R.id.rv_area)).getAdapter().getItemCount());
        RecyclerView districts = third.findViewById(R.id.rv_district);
        assertEquals(View.VISIBLE, districts.getVisibility());
        // The district grid holds 10 entries, and row 2 is the one tapped.
        assertEquals(10, districts.getAdapter().getItemCount());
        View xihu = Backend.row(districts, 2);
        assertEquals("西湖区", ((TextView) xihu.findViewById(R.id.tv)).getText().toString());
        xihu.findViewById(R.id.tv).performClick();
        // A district tap closes the picker at once, before any reply is settled.
        assertTrue(third.isFinishing());
        Backend.settle();

        List<LocationEntity> halls = halls();
        // Two halls remain. The assertion message is each hall's positionDetail, so a failure
        // shows the address that lacked the district.
        assertEquals(2, halls.size());
        for (LocationEntity h : halls) assertTrue(h.positionDetail, h.positionDetail.contains("西湖区"));
        assertEquals("西湖区", ((TextView) main.mMainViewPager.mLookFragment.getView().findViewById(R.id.tv_location)).getText().toString());
        // Reopening the picker shows the district, not the city, as current.
        assertEquals("当前：西湖区", ((TextView) open().findViewById(R.id.tv_current_location)).getText().toString());
    }

    @Test
    public void searchedCityComesBackAsThePick() {
        Backend.server();
        main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        // taps before the city list has been read (held up here) do nothing
        synchronized (RuntimeEnvironment.getApplication().getAssets()) {
            LocationActivity early = Robolectric.buildActivity(LocationActivity.class).setup().get();
            while (shadowOf(early).getNextStartedActivity() != null) ; // the main screen's permission request
            early.findViewById(R.id.ll_search).performClick();
            // The main looper is idled after each tap so any posted work runs before assertNull
            // checks that no screen was started.
            shadowOf(Looper.getMainLooper()).idle();
            early.findViewById(R.id.tv_choice_district).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(early).getNextStartedActivity());
        }
        LocationActivity location = open();
        location.findViewById(R.id.ll_search).performClick();
        Intent search = shadowOf(location).getNextStartedActivity();
        assertEquals(SearchCityActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is handed all 16 cities, the same count as the A–Z list.
        assertEquals(16, search.getStringArrayListExtra("cityList").size());
        // Simulates SearchCityActivity returning RESULT_OK with a city; the picker must then
        // finish itself.
        shadowOf(location).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("city", "广州"));
        assertTrue(location.isFinishing());
        Backend.settle();
        // The returned city has exactly one hall.
        assertEquals(1, halls().size());
        assertEquals("广州", ((TextView) main.mMainViewPager.mLookFragment.getView().findViewById(R.id.tv_location)).getText().toString());
    }

    /** The Look tab's location row: the pick screen, once its A–Z list has loaded. */
    private LocationActivity open() {
        main.mMainViewPager.mLookFragment.getView().findViewById(R.id.ll_location).performClick();
        // The picker is built from the intent the row tap started, so its extras arrive as in a
        // real launch.
        LocationActivity a = Robolectric.buildActivity(LocationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 5000;
        // Idles the main looper, with Thread.yield giving other threads a turn, until the A–Z
        // adapter is set or 5000 ms pass. On timeout it returns anyway, and the later row lookups
        // fail.
        while (((RecyclerView) a.findViewById(R.id.rv_area)).getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // One more idle runs anything posted along with the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private List<LocationEntity> halls() {
        RecyclerView rv = main.mMainViewPager.mLookFragment.getView().findViewById(R.id.rv);
        return ((ExhibitionAdapter) rv.getAdapter()).getData();
    }
}

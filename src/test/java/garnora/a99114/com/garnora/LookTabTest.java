/*
 * Covers the Look tab. The first test taps the tab and gets a forced LocationActivity that the
 * close button cannot dismiss. It picks a hot city and checks the halls in the list and on the
 * map, the marker's info window, and the intents that the window and a list row start. The second
 * test drives the drag widget with fling() and checks the map's layout height. layout() and tap()
 * lay out or touch a view, then advance the main looper 500 ms so delayed map and animation work
 * runs.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.activity.LocationActivity;
import garnora.a99114.com.garnora.adapter.ExhibitionAdapter;
import garnora.a99114.com.garnora.bean.LocationEntity;
import garnora.a99114.com.garnora.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Look tab: a forced city pick, the halls of that city on the map and in the list, the drag widget. */
@RunWith(RobolectricTestRunner.class)
public class LookTabTest {

    @Test
    public void withoutPermissionPickCityThenHallsShowOnMapAndListAndOpen() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.findViewById(R.id.tabbar_look).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        // The first pick is started with force set to true.
        assertTrue(pick.getBooleanExtra("force", false));

        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        location.findViewById(R.id.iv_close).performClick();
        // On a forced pick the close button does not finish the screen.
        assertFalse(location.isFinishing());
        // Row 4 of the hot-city grid is 杭州 here.
        View hangzhou = Backend.row((RecyclerView) location.findViewById(R.id.rv_hot_city), 4);
        assertEquals("杭州", ((TextView) hangzhou.findViewById(R.id.tv)).getText().toString());
        hangzhou.findViewById(R.id.tv).performClick();
        assertTrue(location.isFinishing());
        Backend.settle();

        View look = main.mMainViewPager.mLookFragment.getView();
        assertEquals("杭州", ((TextView) look.findViewById(R.id.tv_location)).getText().toString());
        RecyclerView rv = look.findViewById(R.id.rv);
        List<LocationEntity> halls = ((ExhibitionAdapter) rv.getAdapter()).getData();
        assertEquals(4, halls.size());
        // Each hall's address starts with that city's name plus 市; the assertion message shows any
        // address that does not.
        for (LocationEntity h : halls) assertTrue(h.positionDetail, h.positionDetail.startsWith("杭州市"));
        // no POI service here to move the camera: the user pans to the city, then taps a marker and its info window
        MapView map = look.findViewById(R.id.map);
        // Centred on 30.25, 120.15 at zoom 10, so all the city's halls fall inside the 480 by 400
        // view once it is laid out.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.25, 120.15), 10));
        layout(map);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        // Four markers are on screen, one for each hall.
        assertEquals(4, markers.size());
        // The camera moves to the marker first, so its projected point lies in the view; the tap
        // then goes 10 px above that point.
        map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(markers.get(0).getPosition()));
        Point p = map.getMap().getProjection().toScreenLocation(markers.get(0).getPosition());
        tap(map, p.x, p.y - 10);
        layout(map);
        // The info window is found as the parent of its address view.
        View window = (View) map.findViewById(R.id.tv_address).getParent();
        String name = ((TextView) window.findViewById(R.id.tv_name)).getText().toString();
        // Matches the window's name to a hall. If none matches, hall stays null and the next line
        // throws.
        LocationEntity hall = null;
        for (LocationEntity h : halls) if (h.name.equals(name)) hall = h;
        assertEquals(hall.positionDetail, ((TextView) window.findViewById(R.id.tv_address)).getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(map, window.getLeft() + window.getWidth() / 2f, window.getTop() + window.getHeight() / 2f);
        // The detail screen receives the hall's numeric id as a string extra.
        assertEquals(String.valueOf(hall.id), shadowOf(main).getNextStartedActivity().getStringExtra("exhibitionId"));

        Backend.row(rv, 1).findViewById(R.id.ll_root).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ExhibitionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping list row 1 opens the detail of the hall at index 1 of the adapter data.
        assertEquals(String.valueOf(halls.get(1).id), detail.getStringExtra("exhibitionId"));

        look.findViewById(R.id.ll_location).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), again.getComponent().getClassName());
        // A pick opened from the location row later is not forced.
        assertFalse(again.getBooleanExtra("force", false));
    }

    @Test
    public void flingsCloseAndOpenTheMapButAShortOneDoesNothing() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        View look = main.mMainViewPager.mLookFragment.getView();
        View drag = look.findViewById(R.id.dragWidget);
        View map = look.findViewById(R.id.map);
        // The map's starting height, which a short drag must leave unchanged.
        int height = map.getLayoutParams().height;

        fling(drag, 18); // past the touch slop, short of a fling's 20 px
        assertEquals(height, map.getLayoutParams().height);
        // A 24 px drag up closes the map to height 0, and a 24 px drag down reopens it to 400 dp
        // converted to pixels.
        fling(drag, -24);
        assertEquals(0, map.getLayoutParams().height);
        fling(drag, 24);
        assertEquals(ScreenUtils.DipToPixels(main, 400), map.getLayoutParams().height);
        // an upward drag while closed keeps the map closed, and a short drag down reopens it
        fling(drag, -24);
        fling(drag, -12);
        assertEquals(0, map.getLayoutParams().height);
        fling(drag, 12);
        assertEquals(ScreenUtils.DipToPixels(main, 400), map.getLayoutParams().height);
    }

    private static void layout(View v) {
        // Gives the view a fixed 480 by 400 size and position, so screen projections and on-screen
        // markers can be computed.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger tap at (x, y), then past the double-tap wait. */
    private static void tap(View v, float x, float y) {
        // Both events share the down time t, which ties them into one gesture; the up event comes
        // 50 ms after the down.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A quick vertical flick of dy pixels on the view, then the animation's time. */
    private static void fling(View v, float dy) {
        // The gesture starts at (100, 300), reaches half of dy at 10 ms, and lifts at the full dy
        // at 20 ms. So 24 px takes 20 ms, while 18 px stays under the 20 px that counts as a
        // fling.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}

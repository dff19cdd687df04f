/*
 * Covers the start of the app under Robolectric: the welcome guide on a first launch, the main
 * screen's five tab buttons, the Home tab's theme and category lists with their paging, and the
 * Mine tab when no user is logged in. Each test calls Backend.server() before building an activity
 * and Backend.settle() after each action before asserting. homeTab() is the shared setup for the
 * Home tab tests. scrollToEnd() gives a RecyclerView a fixed 480x800 layout so that its last row
 * is bound; other test classes reuse it.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.WelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: guide on a fresh install, then the main screen and its Home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallShowsGuideThenMainScreenWithFiveTabs() {
        Backend.server();
        WelcomeGuideActivity guide = Robolectric.setupActivity(WelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp);
        // Jumps straight to the last guide page, the one expected to show the enter button; false
        // turns off the smooth scroll.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Backend.settle();
        View enter = null;
        // ViewPager keeps several page views as children, so the loop looks in each one and keeps
        // the button that is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.guide_bt_enter);
            if (b.getVisibility() == View.VISIBLE) enter = b;
        }
        enter.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept so that the activity can be taken through pause, stop and destroy
        // at the end.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mc.get();
        Backend.settle();
        for (int id : new int[]{R.id.tabbar_home, R.id.tabbar_find, R.id.tabbar_look, R.id.tabbar_message, R.id.tabbar_mine})
            assertTrue(main.findViewById(id) instanceof RadioButton);
        // Item 0 of the main pager is the Home tab, where the screen opens.
        assertEquals(0, main.mMainViewPager.getViewPager().getCurrentItem());

        // a second launch goes straight on to the main screen
        WelcomeGuideActivity again = Robolectric.setupActivity(WelcomeGuideActivity.class);
        // After the first run has gone through the guide, a new WelcomeGuideActivity starts
        // MainActivity at once.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // closing the main screen lets each tab release its views
        mc.pause().stop().destroy();
    }

    /**
     * Builds MainActivity, selects the Home tab and settles after both steps, so the theme
     * fragment's lists are filled before a test reads them.
     */
    private MainActivity homeTab() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.findViewById(R.id.tabbar_home).performClick();
        Backend.settle();
        return main;
    }

    @Test
    public void homeTabListsSeededThemesAndCategoriesAndLoadsMoreOnce() {
        MainActivity main = homeTab();
        RecyclerView list = main.mMainViewPager.mThemeFragment.getView().findViewById(R.id.theme_rl_list);
        BaseQuickAdapter<?, ?> themes = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 10 themes, and the category list next to it holds 3 rows.
        assertEquals(10, themes.getData().size());
        RecyclerView sort = main.mMainViewPager.mThemeFragment.getView().findViewById(R.id.topicsort_rl_list);
        assertEquals(3, sort.getAdapter().getItemCount());

        // a page lost to a network error comes with the next load-more
        Backend.offline(() -> scrollToEnd(list));
        // The load-more that ran inside Backend.offline added nothing, so the count stays at 10.
        // Scrolling back to the top and down again binds the footer once more and asks for that
        // page again, giving 13.
        assertEquals(10, themes.getData().size());
        list.scrollToPosition(0);
        scrollToEnd(list);
        assertEquals(13, themes.getData().size());
        // 13 is the whole list: another scroll to the end adds nothing, so no page is appended
        // twice.
        scrollToEnd(list);
        assertEquals(13, themes.getData().size());

        // coming back to the screen reloads the first page instead of appending a page again,
        // and loads more again
        list.scrollToPosition(0);
        // Calling onPause and then onResume on the fragment replays a return to the screen. The
        // list drops back to the first 10 themes, and load-more works again, reaching 13.
        main.mMainViewPager.mThemeFragment.onPause();
        main.mMainViewPager.mThemeFragment.onResume();
        Backend.settle();
        assertEquals(10, themes.getData().size());
        scrollToEnd(list);
        assertEquals(13, themes.getData().size());
    }

    @Test
    public void mineTabWhileLoggedOutOpensLogin() {
        MainActivity main = homeTab();
        main.findViewById(R.id.tabbar_mine).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The Mine tab passes Goid 3 to LoginActivity; the default of -1 makes a missing extra
        // fail.
        assertEquals(3, login.getIntExtra("Goid", -1));
    }

    /**
     * A RecyclerView lays out no rows in a test until it is measured. So the list is measured and
     * laid out at 480x800, scrolled to the last adapter position, and laid out again so that the
     * last row is bound; with load-more on, that row is the footer. BaseQuickAdapter posts the
     * load request when it binds that footer, and settle lets the request and its reply finish.
     */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        Backend.settle();
    }
}

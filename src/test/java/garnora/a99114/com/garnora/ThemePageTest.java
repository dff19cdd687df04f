/*
 * Exercises WebActivity, the theme page: its title and picture list, the URL loaded into its
 * WebView, the JavascriptInterface registered as "Android", and the share sheet. open() builds the
 * page from a theme id and a category id. clicks() reads a theme's click count from
 * TopicSortListActivity, so a share shows up as one more click. shareTo() picks a row of the
 * latest ShareDialog, and onBridgeThread() calls the bridge off the main thread as page script
 * would. The Find tab test drives MainActivity's own bridge through reflection and checks which
 * links open goods, themes or pages without the bridge.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.TopicSortListActivity;
import garnora.a99114.com.garnora.activity.WebActivity;
import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.bean.ThemeListBean;
import garnora.a99114.com.garnora.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A theme's page: title and pictures from the stand-in, the H5 page, its "Android" bridge and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ThemePageTest {

    /**
     * id and categoryId go in as long extras. Settling after setup lets the theme's details arrive
     * before any assert reads the title or pictures.
     */
    private static WebActivity open(long id, long categoryId) {
        Backend.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("categoryId", categoryId);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Backend.settle();
        return page;
    }

    /** The clicks the category's list shows for a theme. */
    @SuppressWarnings("unchecked")
    private static int clicks(long categoryId, long themeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicSortListActivity.class);
        // Here categoryId is a String extra made by concatenation, so 2 becomes "2", unlike the
        // long extras in open().
        intent.putExtra("categoryId", "" + categoryId);
        TopicSortListActivity list = Robolectric.buildActivity(TopicSortListActivity.class, intent).setup().get();
        Backend.settle();
        // Scans the loaded rows for the theme and returns its clicks. A theme not among them ends
        // in the AssertionError below.
        for (ThemeListBean.ListBean t : ((BaseQuickAdapter<ThemeListBean.ListBean, ?>) ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.topicsort_rl_list)).getAdapter()).getData())
            if (t.getId() == themeId) return t.getClicks();
        throw new AssertionError("theme " + themeId + " not listed");
    }

    /** Picks a row of the share sheet now showing and lets the share end. */
    private static void shareTo(int row) {
        // ShadowDialog returns the dialog shown most recently. The check fails if the share did
        // not open a ShareDialog or if the sheet is already closed.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        sheet.findViewById(row).performClick();
        Backend.settle();
    }

    /** Calls the bridge as a page's script does, on a thread of its own; hands back the result. */
    private static <T> T onBridgeThread(java.util.concurrent.Callable<T> call) throws Exception {
        // FutureTask.get() blocks until the thread finishes and rethrows any failure wrapped in
        // ExecutionException. Settling afterwards runs whatever the call posted to the main
        // looper.
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(call);
        new Thread(task).start();
        T result = task.get();
        Backend.settle();
        return result;
    }

    @Test
    public void pageShowsTitleLoadsH5PageAndCountsAShare() {
        Backend.login();
        // The count is taken before the share, so the test checks the change of +1 rather than an
        // absolute number.
        int before = clicks(2, 106);
        WebActivity page = open(106, 2);
        assertEquals("实木橱柜", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // mList holds the theme's pictures, with the theme's own image first and three pictures in
        // all for theme 106.
        assertEquals("http://img.shop.example/theme/106.jpg", page.mList.get(0));
        assertEquals(3, page.mList.size());
        WebView web = page.findViewById(R.id.base_webactivity_web_content);
        // getLastLoadedUrl gives the URL the WebView was last told to load, with the theme id in
        // the hash query.
        assertEquals("http://www.shop-web.example/#/themeDetail_Android?id=106", shadowOf(web).getLastLoadedUrl());

        View share = page.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        shareTo(R.id.dialog_share_wx);
        // The toast text keeps its leading space.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        // The share is counted on the server: the category list now shows one more click for theme
        // 106.
        assertEquals(before + 1, clicks(2, 106));
    }

    @Test
    public void bridgeGivesLoginCodeOpensGoodsAndShares() throws Exception {
        WebActivity page = open(107, 2);
        // Robolectric's WebView shadow keeps objects added with addJavascriptInterface, so the
        // test holds the same bridge the page script would call.
        WebActivity.JavaToJs bridge = (WebActivity.JavaToJs) shadowOf((WebView) page.findViewById(R.id.base_webactivity_web_content)).getJavascriptInterface("Android");

        // logged out: no code, and the page's login call opens the login screen
        assertEquals(",0", bridge.getLoginCode());
        // Logged out, both calls answer in the code,userId shape with no code before the comma and
        // 0 after it. Only logincode also starts LoginActivity.
        assertEquals(",0", bridge.logincode());
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // a share is counted for a user only: logged out, the stand-in asks for a login
        bridge.share();
        shareTo(R.id.dialog_share_circle);
        // Picking a row while logged out ends in LoginActivity instead of the success toast.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        LoginBean user = Backend.login();
        assertEquals(user.getLoginCode() + "," + user.getUserId(), bridge.getLoginCode());
        // Called from a thread of its own, logincode still answers code,userId. Now that a user is
        // logged in it starts nothing, as the null next Intent shows.
        assertEquals(user.getLoginCode() + "," + user.getUserId(), onBridgeThread(bridge::logincode));
        assertNull(shadowOf(page).getNextStartedActivity());

        // Only commodityId is taken from a goods link and passed on as a String extra; other
        // parameters such as from are left out.
        bridge.intent("http://www.shop.example/#/good_detail?commodityId=42&from=theme");
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("42", goods.getStringExtra("id"));
        bridge.intent("http://www.shop.example/#/good_detail?commodityId=43");
        assertEquals("43", shadowOf(page).getNextStartedActivity().getStringExtra("id"));

        int before = clicks(2, 107);
        // A share called off the main thread still opens the sheet once the posted work has
        // settled, and it counts one click.
        onBridgeThread(() -> { bridge.share(); return null; });
        shareTo(R.id.dialog_share_circle);
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, clicks(2, 107));
    }

    @Test
    public void findTabPageOpensATheme() throws Exception {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        WebView find = main.findViewById(R.id.h5find_wv);
        // The bridge is held as Object and reached only through reflection, as page script reaches
        // it by name.
        Object bridge = shadowOf(find).getJavascriptInterface("Android");
        // called as the page's script calls it
        java.lang.reflect.Method intentMethod = bridge.getClass().getMethod("intent", String.class);
        // setAccessible lets the reflective call go through whatever the access level of the
        // bridge class.
        intentMethod.setAccessible(true);
        intentMethod.invoke(bridge, "http://www.shop.example/#/theme_detail?id=108&categoryId=2");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("智能马桶", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Both id and categoryId from the theme link reach WebActivity, which loads its page with
        // the two of them.
        assertEquals("http://www.shop.example/#/themeDetail_Android?id=108&categoryId=2",
                shadowOf((WebView) page.findViewById(R.id.base_webactivity_web_content)).getLastLoadedUrl());

        // a goods link whose id comes last, a theme link with its id alone, another site's page
        intentMethod.invoke(bridge, "http://www.shop.example/#/good_detail?from=find&commodityId=42");
        // commodityId is found even when it is not the first query parameter.
        assertEquals("42", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        intentMethod.invoke(bridge, "http://www.shop.example/#/theme_detail?id=109");
        // A theme link with only an id still opens a page that has the "Android" bridge, here
        // titled 水晶吊灯.
        page = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.settle();
        assertEquals("水晶吊灯", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(shadowOf((WebView) page.findViewById(R.id.base_webactivity_web_content)).getJavascriptInterface("Android"));
        // A link on another host opens WebActivity too, even with theme_detail in its path, but
        // that page gets no bridge.
        intentMethod.invoke(bridge, "https://news.example.org/theme_detail?id=109&from=find");
        page = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.settle();
        assertNull(shadowOf((WebView) page.findViewById(R.id.base_webactivity_web_content)).getJavascriptInterface("Android"));
    }

    @Test
    public void pageSharesWithoutItsDetails() {
        // a theme taken off the server: its details never come
        Backend.login();
        // Theme 999's details never arrive, so mList stays null. Sharing must still open the sheet
        // and succeed without the title and pictures.
        WebActivity page = open(999, 2);
        assertNull(page.mList);
        ((WebActivity.JavaToJs) shadowOf((WebView) page.findViewById(R.id.base_webactivity_web_content)).getJavascriptInterface("Android")).share();
        shareTo(R.id.dialog_share_wx);
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}

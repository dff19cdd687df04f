/*
 * Robolectric tests of commenting on a received order, run against the ShopServer stub reached
 * through Backend. The helper received builds an order that is paid and received. The helper form
 * opens the comment form from the orders waiting for comments. The helpers rate and pick fill each
 * row's stars, text and pictures. The first test commits two rated rows and follows the comments
 * to the completion page and to the good's comment list. The second shows that a row without stars
 * blocks the commit. Each click that goes to the server is followed by Backend.settle before its
 * outcome is asserted.
 */
package garnora.a99114.com.garnora;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liuguangqiang.ipicker.IPickerActivity;

import garnora.a99114.com.garnora.activity.CommentCommitActivity;
import garnora.a99114.com.garnora.activity.CommentCompleteActivity;
import garnora.a99114.com.garnora.activity.GoodsMessageActivity;
import garnora.a99114.com.garnora.activity.OrderListActivity;
import garnora.a99114.com.garnora.bean.GetMessageBean;
import garnora.a99114.com.garnora.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import shopstub.ShopServer;

import static garnora.a99114.com.garnora.OrderListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Commenting a received order: stars, text and pictures per item; then the comments show on the order and the good. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void commentsEachItemThenShowsTheComments() throws Exception {
        LoginBean user = Backend.login();
        ShopServer s = Backend.server();
        // Arguments come in good-id and spec pairs: good 16 in 灰色 and good 20 in 白色. Row 0 of the
        // form is the 懒人沙发, as the checks on the completion page show.
        String code = received(user, "16", "灰色", "20", "白色");
        CommentCommitActivity form = form();
        RecyclerView items = form.findViewById(R.id.rv);
        rate(items, 0, 5, "坐着很舒服，颜色也正");
        rate(items, 1, 4, "光线柔和，不刺眼");

        // a picture for the first item, picked and uploaded before the add cell
        RecyclerView pics = Backend.row(items, 0).findViewById(R.id.rv);
        Backend.row(pics, 0).findViewById(R.id.iv).performClick();
        RefundApplyTest.pick(form, "sofa.png");
        // The picture plus the add cell gives 2, so the new picture went in ahead of the add cell.
        assertEquals(2, pics.getAdapter().getItemCount());
        // two more picked at once, before the add cell: the grid is told of both
        final int[] added = {0};
        // The observer counts insert notifications. The assertion below then shows that both
        // pictures were announced to the grid, not just the first.
        pics.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                added[0] += itemCount;
            }
        });
        // The add cell is now at position 1, after the first picture.
        Backend.row(pics, 1).findViewById(R.id.iv).performClick();
        pick(form, "sofa2.png", "sofa3.png");
        assertEquals(2, added[0]);

        form.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        // The order's organStatus moves to 11 after the commit. The refusal test shows it stays at
        // 10 while comments are still owed.
        assertEquals(11, s.orders.order(code).get("organStatus").getAsInt());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CommentCompleteActivity.class.getName(), next.getComponent().getClassName());
        CommentCompleteActivity done = Robolectric.buildActivity(CommentCompleteActivity.class, next).setup().get();
        Backend.settle();
        RecyclerView comments = done.findViewById(R.id.rv);
        assertEquals(2, comments.getAdapter().getItemCount());
        // each comment beside its own good
        for (int i = 0; i < 2; i++) {
            // Rows on the completion page are matched by good name rather than by position, so
            // their order does not matter.
            String name = text(comments, i, R.id.tv_name), message = text(comments, i, R.id.tv_message);
            assertEquals(name.equals("懒人沙发") ? "坐着很舒服，颜色也正" : "光线柔和，不刺眼", message);
            // The sofa carries the three pictures from sofa.png, sofa2.png and sofa3.png, and the
            // lamp row has none.
            assertEquals(name.equals("懒人沙发") ? 3 : 0, ((RecyclerView) Backend.row(comments, i).findViewById(R.id.rv)).getAdapter().getItemCount());
        }

        GoodsMessageActivity good = Robolectric.buildActivity(GoodsMessageActivity.class, new Intent().putExtra("id", "20")).setup().get();
        Backend.settle();
        // The comment list for good 20 shows the text just left for it as its first entry.
        GetMessageBean.ListBean first = (GetMessageBean.ListBean) ((BaseQuickAdapter) ((RecyclerView) good.findViewById(R.id.rv)).getAdapter()).getData().get(0);
        assertEquals("光线柔和，不刺眼", first.getCommentContent());
    }

    @Test
    public void aCommentWithoutStarsIsRefused() {
        LoginBean user = Backend.login();
        String code = received(user, "16", "米白", "20", "粉色");
        CommentCommitActivity form = form();
        RecyclerView items = form.findViewById(R.id.rv);
        rate(items, 0, 5, "很软很舒服");
        ((EditText) Backend.row(items, 1).findViewById(R.id.et_message)).setText("还不错");
        form.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        assertEquals("请评分！", ShadowToast.getTextOfLatestToast());
        // No next screen is started and the order keeps status 10, so nothing reached the server.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(10, Backend.server().orders.order(code).get("organStatus").getAsInt());
    }

    /** An order of those goods, paid, shipped and its package received: waiting for comments. */
    static String received(LoginBean user, String... goodsAndSpecs) {
        // Backend.order places the order from the id and spec pairs. It is then marked paid on the
        // stub, and RefundApplyTest.receive takes it through to received.
        String code = Backend.order(user, goodsAndSpecs);
        Backend.server().orders.markPaid(code);
        RefundApplyTest.receive(user, Backend.server().orders.order(code));
        return code;
    }

    /** The comment form, opened from the list of orders waiting for comments. */
    static CommentCommitActivity form() {
        // The new order must be the first row of the waiting-for-comments list, because only row
        // 0's operation button is pressed.
        OrderListActivity list = OrderListTest.open(OrderListActivity.WAIT_EVALUATE);
        Backend.row((RecyclerView) list.findViewById(R.id.rv), 0).findViewById(R.id.btn_operation).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentCommitActivity.class.getName(), next.getComponent().getClassName());
        // The form is built from the intent the list started, so it gets the order's extras just
        // as a real launch would.
        return Robolectric.buildActivity(CommentCommitActivity.class, next).setup().get();
    }

    /** Hands the picker several pictures at once, as a multiple choice in the gallery does. */
    static void pick(Activity form, String... names) throws Exception {
        // This needs the form to have just started the picker, by a click on an add cell. The
        // picker is built from that pending intent.
        Activity picker = Robolectric.buildActivity(IPickerActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ClipData clip = null;
        for (String name : names) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each name becomes a real 40 by 30 PNG file in the app cache, so the picked URIs
                // point at decodable images.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The first file creates the ClipData, labelled with its name, and later files are
            // added as further items. If no names are given, clip stays null.
            if (clip == null) clip = ClipData.newRawUri(name, Uri.fromFile(photo));
            else clip.addItem(new ClipData.Item(Uri.fromFile(photo)));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // The result is handed to the gallery intent that the picker itself started, with
        // RESULT_OK, as a multiple choice would return.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, result);
        Backend.settle();
    }

    /** Touches the item's star (1-5) as a finger would, sliding to its right edge, and types the text. */
    static void rate(RecyclerView items, int position, int stars, String message) {
        View row = Backend.row(items, position);
        int[] ids = {R.id.iv_0, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};
        // Stars count from 1: for example, 4 stars picks ids[3], R.id.iv_3. A value outside 1 to 5
        // throws ArrayIndexOutOfBoundsException.
        View star = row.findViewById(R.id.ratingBar).findViewById(ids[stars - 1]);
        long t = SystemClock.uptimeMillis();
        // The gesture goes down near the star's top-left corner, moves to its right edge after 20
        // ms and lifts after 50 ms. The rating bar therefore sees the whole star covered.
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, star.getWidth(), 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, star.getWidth(), 1, 0));
        ((EditText) row.findViewById(R.id.et_message)).setText(message);
    }
}

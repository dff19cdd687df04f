/*
 * Robolectric tests of the goods detail screen and the screens it opens, all run against the stub
 * server. The helper open builds GoodDetailActivity for a good id and settles the first load. The
 * helper layout gives the detail list a fixed size so its rows are bound and can be read. The
 * tests cover a known good, unknown good 999, a comment with an empty picture URL, the halls
 * showing a good, the spec dialog opened twice, and the service button before and after login.
 */
package garnora.a99114.com.garnora;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.activity.ChatActivity;
import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.GoodsExhibitionActivity;
import garnora.a99114.com.garnora.activity.GoodsMessageActivity;
import garnora.a99114.com.garnora.activity.ImageActivity;
import garnora.a99114.com.garnora.bean.GoodsExhibitionEntity;
import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.dialog.ShareDialog;
import garnora.a99114.com.garnora.dialog.StandardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static garnora.a99114.com.garnora.AfterSaleListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail: the good with its pictures and first comments, the H5 detail, share, halls, specs. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest {

    private static GoodDetailActivity open(String id) {
        Backend.server();
        Intent intent = new Intent().putExtra("id", id);
        // The intent names the detail activity by package and class, like an explicit launch.
        intent.setClassName("garnora.a99114.com.garnora", GoodDetailActivity.class.getName());
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Backend.settle();
        return detail;
    }

    private static void layout(View v) {
        // The list is measured and laid out at exactly 480 by 3000. The tall height lets rows down
        // to adapter position 3, the "more" row under the comments, be bound before
        // findViewHolderForAdapterPosition(3) is called.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 3000);
    }

    @Test
    public void showsTheGoodWithPicturesFirstCommentsDetailPageAndShare() {
        GoodDetailActivity detail = open("1");
        RecyclerView rv = detail.findViewById(R.id.goods_rv_message);
        layout(rv);
        assertEquals("北欧实木三人沙发", text(rv, R.id.goods_tv_name));
        assertEquals("3280.00", text(rv, R.id.goods_tv_price));
        assertEquals("¥80", text(rv, R.id.goods_tv_express));
        assertEquals("月销量 : 156笔", text(rv, R.id.goods_tv_sales));
        // The comment count label reads 3, while the adapter below holds only 2 data entries.
        assertEquals("3", text(rv, R.id.goods_tv_message));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        ViewPager pictures = rv.findViewById(R.id.goods_vp);
        assertEquals(3, pictures.getAdapter().getCount());
        // Tapping the first page of the picture pager opens ImageActivity with that picture's URL.
        pictures.getChildAt(0).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://img.shop.example/goods/1-1.jpg", image.getStringExtra("url"));

        // "more" under the first two comments lists them all
        ((ViewGroup) rv.findViewHolderForAdapterPosition(3).itemView).getChildAt(0).performClick();
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsMessageActivity.class.getName(), more.getComponent().getClassName());
        GoodsMessageActivity all = Robolectric.buildActivity(GoodsMessageActivity.class, more).setup().get();
        Backend.settle();
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.rv)).getAdapter().getItemCount());

        // Switching to the detail tab posts work, so the looper is idled before the WebView is
        // read.
        detail.findViewById(R.id.gooddetail_rb_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = detail.findViewById(R.id.fragment_gooddetail_wv);
        // The H5 page is loaded with the good's id as its commodityId query value.
        assertEquals("https://www.shop.example/#/image_text_android?commodityId=1", shadowOf(web).getLastLoadedUrl());

        detail.findViewById(R.id.gooddetail_iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The WeChat share reports success with a toast text that begins with a space.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutItsDetailsTheGoodSharesNothingAndBackCloses() {
        GoodDetailActivity detail = open("999");
        detail.findViewById(R.id.gooddetail_iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no details loaded, the share tap opens no ShareDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        detail.findViewById(R.id.gooddetail_iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aCommentWithAnEmptyPictureEntryShows() {
        LoginBean user = Backend.login();
        // The numeric order id is read from the stub's order record so it can be posted with the
        // comment.
        String id = Backend.server().orders.order(CommentTest.received(user, "16", "灰色")).get("id").getAsString();
        // The comment is posted straight to saveComment, and its pics list holds an empty string
        // before a real URL.
        Backend.post(user, "/comment/saveComment", JsonParser.parseString("[{\"orderId\":" + id
                + ",\"externalId\":16,\"commentStar\":5,\"commentContent\":\"好\",\"pics\":[\"\",\"http://img.shop.example/c.jpg\"]}]"));
        GoodsMessageActivity all = Robolectric.buildActivity(GoodsMessageActivity.class, new Intent().putExtra("id", "16")).setup().get();
        Backend.settle();
        // Both picture entries get a cell, the empty one included, giving 2.
        assertEquals(2, ((RecyclerView) Backend.row((RecyclerView) all.findViewById(R.id.rv), 0).findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void hallsShowingTheGoodOpenTheirDetail() {
        GoodDetailActivity detail = open("1");
        detail.findViewById(R.id.gooddetail_ll_exhibition).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The halls screen receives the good's id as the string extra goodsId.
        assertEquals("1", intent.getStringExtra("goodsId"));
        GoodsExhibitionActivity halls = Robolectric.buildActivity(GoodsExhibitionActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("北欧实木三人沙发", text(halls.getWindow().getDecorView(), R.id.goodsexhibition_tv_name));
        RecyclerView rv = halls.findViewById(R.id.goodsexhibition_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(2, adapter.getData().size());
        // The row at position 1 opens the hall of data entry 0, so one row sits ahead of the data.
        Backend.row(rv, 1).performClick();
        Intent hall = shadowOf(halls).getNextStartedActivity();
        assertEquals(ExhibitionDetailActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals(String.valueOf(((GoodsExhibitionEntity) adapter.getData().get(0)).getId()), hall.getStringExtra("exhibitionId"));

        // an unknown good: no summary and no halls
        halls = Robolectric.buildActivity(GoodsExhibitionActivity.class, new Intent().putExtra("goodsId", "999")).setup().get();
        Backend.settle();
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) halls.findViewById(R.id.goodsexhibition_rv)).getAdapter()).getData().size());
    }

    @Test
    public void specDialogOpenedTwiceListsEachOptionOnce() {
        Backend.login();
        GoodDetailActivity detail = open("1");
        // Buy is tried first and add to cart second. Seeing exactly 2 options the second time
        // shows the spec buttons are not added again.
        for (int id : new int[]{R.id.gooddetail_tv_buy, R.id.gooddetail_tv_addshopcart}) {
            detail.findViewById(id).performClick();
            Backend.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof StandardDialog);
            RadioGroup specs = dialog.findViewById(R.id.standard_rg);
            assertEquals(2, specs.getChildCount());
            assertEquals("三人位", ((RadioButton) specs.getChildAt(0)).getText().toString());
            assertEquals("三人位+脚踏", ((RadioButton) specs.getChildAt(1)).getText().toString());
            dialog.findViewById(R.id.standard_iv_close).performClick();
            // A second of looper time passes after the close tap before the dialog is checked as
            // hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void serviceButtonOpensTheChatForAUserOnly() {
        GoodDetailActivity detail = open("2");
        detail.findViewById(R.id.gooddetail_ll_service).performClick();
        // With no user logged in, the service button sends the user to LoginActivity. After login
        // it opens the chat.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Backend.login();
        Backend.settle();
        detail.findViewById(R.id.gooddetail_ll_service).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Covers the Messages tab for a logged-in user. Messages are added for the user's id through
 * Backend.server().messages, and messageTab() opens the main screen on that tab. The tests read
 * the preview texts, open SystemMessageActivity, and read its rows with AfterSaleListTest.text.
 * With two messages, the preview shows the later one and the list shows both in the order added.
 * With none, the preview is empty and the list holds one row containing 暂无系统消息. The service row
 * must start ChatActivity.
 */
package garnora.a99114.com.garnora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import garnora.a99114.com.garnora.activity.ChatActivity;
import garnora.a99114.com.garnora.activity.SystemMessageActivity;
import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.fragment.MessageFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static garnora.a99114.com.garnora.AfterSaleListTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab: the latest system message, the list of them all, and the way to the chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * Tests call Backend.login() and add their messages before this, so the tab loads with them in
     * place.
     */
    private MainActivity messageTab() {
        Backend.server();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.settle();
        main.findViewById(R.id.tabbar_message).performClick();
        Backend.settle();
        return main;
    }

    @Test
    public void tabShowsLatestSystemMessageItsRowListsThemAllAndServiceRowOpensChat() {
        LoginBean user = Backend.login();
        // Messages are keyed by the user's id as a string.
        String id = String.valueOf(user.getUserId());
        Backend.server().messages.add(id, "订单已发货", "您的订单20170512001已发货，请注意查收");
        // add returns the stored message; its sendDate is the time the preview and the last list
        // row must show.
        String latest = Backend.server().messages.add(id, "退款成功", "您的退款￥128.00已退回原支付账户")
                .get("sendDate").getAsString();

        MainActivity main = messageTab();
        MessageFragment tab = main.mMainViewPager.mMessageFragment;
        // The preview shows the later of the two messages.
        assertEquals("您的退款￥128.00已退回原支付账户", text(tab.getView(), R.id.message_tv_system_content));
        assertEquals(latest, text(tab.getView(), R.id.message_tv_system_time));

        tab.getView().findViewById(R.id.fragment_message_rl_systemmessage).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get();
        Backend.settle();
        RecyclerView rv = list.findViewById(R.id.systemmessage_rv);
        // Two rows, in the order the messages were added.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("您的订单20170512001已发货，请注意查收", text(Backend.row(rv, 0), R.id.adapter_systemmessage_iv_content));
        assertEquals("您的退款￥128.00已退回原支付账户", text(Backend.row(rv, 1), R.id.adapter_systemmessage_iv_content));
        assertEquals(latest, text(Backend.row(rv, 1), R.id.adapter_systemmessage_tv_time));

        // the customer-service row opens the chat once the server confirms the login
        tab.getView().findViewById(R.id.fragment_message_rl_service).performClick();
        Backend.settle();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithoutMessagesSeesEmptyPreviewAndEmptyList() {
        Backend.login();
        MainActivity main = messageTab();
        View tab = main.mMainViewPager.mMessageFragment.getView();
        assertEquals("", text(tab, R.id.message_tv_system_content));
        assertEquals("", text(tab, R.id.message_tv_system_time));

        tab.findViewById(R.id.fragment_message_rl_systemmessage).performClick();
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.settle();
        RecyclerView rv = list.findViewById(R.id.systemmessage_rv);
        // Even with no messages the list holds one row, which must contain the empty-list text
        // exactly once.
        assertEquals(1, rv.getAdapter().getItemCount());
        ArrayList<View> empty = new ArrayList<>();
        Backend.row(rv, 0).findViewsWithText(empty, "暂无系统消息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
    }
}

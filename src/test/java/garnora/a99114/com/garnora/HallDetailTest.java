/*
 * Robolectric tests of a showroom hall's detail screen, run against the stub server. The helper
 * open builds ExhibitionDetailActivity for an exhibitionId and settles the load. The first test
 * checks a loaded hall's fields, pictures and goods, then calling a listed number and sharing. The
 * second shows that an unknown hall keeps its overlay, opens no dialog for calling or booking, and
 * still shares. The third walks booking a visit through login, the name check and the date checks,
 * down to the booking history. The helper pickDate answers the date picker through its listener.
 */
package garnora.a99114.com.garnora;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static garnora.a99114.com.garnora.AfterSaleListTest.text;
import static garnora.a99114.com.garnora.BuyNowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hall's detail: pictures, goods, calling, sharing, and booking a visit. */
@RunWith(RobolectricTestRunner.class)
public class HallDetailTest {

    private static ExhibitionDetailActivity open(String id) {
        Backend.server();
        ExhibitionDetailActivity a = Robolectric.buildActivity(ExhibitionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExhibitionDetailActivity.class).putExtra("exhibitionId", id)).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void detailShowsPicturesGoodsAndCallsAndShares() {
        ExhibitionDetailActivity a = open("1");
        // The rl_mantle overlay is gone once the hall has loaded. The second test shows it stays
        // visible when the load fails.
        assertEquals(View.GONE, a.findViewById(R.id.rl_mantle).getVisibility());
        assertEquals("杭州西溪家居展厅", text(a, R.id.tv_name));
        assertEquals("杭州市西湖区文二西路588号", text(a, R.id.tv_address));
        assertEquals("展品：4个", text(a, R.id.tv_count));
        assertEquals("137", text(a, R.id.tv_totle_order));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        RecyclerView goods = a.findViewById(R.id.rv_goods);
        assertEquals(4, goods.getAdapter().getItemCount());
        View sofa = Backend.row(goods, 0);
        assertEquals("北欧实木三人沙发", text(sofa, R.id.tv_goods_name));
        sofa.performClick();
        Intent good = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("1", good.getStringExtra("id"));

        // With CALL_PHONE granted, picking a number starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.ll_tial).performClick();
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertEquals(2, phones.getAdapter().getItemCount());
        // Row 1 of the phone dialog is the second number, 0571-88860001.
        Backend.row(phones, 1).findViewById(R.id.tv).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88860001", call.getDataString());

        // The looper is idled after the call before the share is opened.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeTheHallHasLoadedCallAndBookingWaitAndShareSendsTheLink() {
        Backend.login();
        ExhibitionDetailActivity a = open("999"); // no such hall: the detail never loads
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_mantle).getVisibility());
        a.findViewById(R.id.ll_tial).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_order).performClick();
        // No dialog was shown in this test, so neither the call tap nor the booking tap opened
        // one.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingNeedsLoginANameAndADateFromTodayThenShowsInTheHistory() {
        ExhibitionDetailActivity a = open("3");
        // The booking count starts at 0 people for hall 3.
        assertEquals("（0人）", text(a, R.id.tv_order_num));
        a.findViewById(R.id.ll_order).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Backend.login();
        // After login, the looper is idled before the booking is tried again.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_order).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.tv_10_).performClick();
        form.findViewById(R.id.btn_commit).performClick();
        // Committing without a visitor name shows a toast and keeps the form open.
        assertEquals("请填写来访人！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.et_name)).setText("王先生");
        // Yesterday is rejected. The time label stays at "请选择", so a commit then complains that no
        // time was chosen.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(form, day);
        assertEquals("请选择今天以后的日期！", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(form.getWindow().getDecorView(), R.id.tv_time));
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填选择看货时间！", ShadowToast.getTextOfLatestToast());

        // Adding 2 days to yesterday gives tomorrow, which is accepted.
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(form, day);
        form.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        assertEquals("展厅预约成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("（1人）", text(a, R.id.tv_order_num));
        View row = Backend.row((RecyclerView) a.findViewById(R.id.rv_order), 0);
        assertEquals("王先生", text(row, R.id.tv_name));
        // The history shows the date as year/month/day, with the month and day zero-padded to two
        // digits each.
        assertEquals(String.format("看货时间 %1$tY/%1$tm/%1$td", day), text(row, R.id.tv_time));
    }

    private static void pickDate(Dialog form, Calendar day) {
        form.findViewById(R.id.ll_time_piker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Robolectric's stored date listener is called with the Calendar's fields. The month is
        // passed unchanged because both Calendar and DatePicker count months from 0.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The picker is dismissed after the choice, as choosing a date in a real picker would
        // close it.
        picker.dismiss();
    }
}

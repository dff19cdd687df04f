/*
 * Tests the Mine tab of MainActivity and the profile screen it opens. click presses a view in the
 * Mine fragment and returns the intent it started, and profile uses it to build
 * PersonalCenterActivity from the nickname. Screens started for a result are built by hand, and
 * their result code and intent are passed back with receiveResult, so each step sees what the real
 * flow would deliver. Saving the profile goes to the server. The tests then check the toast, that
 * the screen closes, and what PreferenceUtils stored for nickname, sex and head picture.
 */
package garnora.a99114.com.garnora;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import garnora.a99114.com.garnora.activity.AfterSaleListActivity;
import garnora.a99114.com.garnora.activity.ChangeNickNameActivity;
import garnora.a99114.com.garnora.activity.EidtPhotoActivity;
import garnora.a99114.com.garnora.activity.NewShopCarActivity;
import garnora.a99114.com.garnora.activity.OrderListActivity;
import garnora.a99114.com.garnora.activity.PersonalCenterActivity;
import garnora.a99114.com.garnora.activity.UserAdressActivity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the profile: nickname and sex saved, a cropped head picture uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Intent click(MainActivity main, int id) {
        // Reaches the Mine fragment through MainActivity's view pager fields and settles, so a
        // click that calls the server has its reply before the intent is read. The result is null
        // when nothing was started.
        main.mMainViewPager.mMineFragment.getView().findViewById(id).performClick();
        Backend.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static PersonalCenterActivity profile(MainActivity main) {
        // The nickname on the Mine tab is one way into the profile; the head picture, checked in
        // the first test, is another.
        return Robolectric.buildActivity(PersonalCenterActivity.class, click(main, R.id.mine_tv_nickname)).setup().get();
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        MainActivity main = LogoutTest.mineTab();
        // Each order row passes its status filter as the int "type": -2 for all orders, then 1, 2,
        // 3 and 10. Of these, 1 and 10 match the unpaid and received organStatus values in the
        // order tests.
        int[][] orders = {{R.id.mine_rl_mineorder, -2}, {R.id.mine_ll_obligation, 1}, {R.id.mine_ll_tosendthegoods, 2},
                {R.id.mine_ll_waitforreceiving, 3}, {R.id.mine_ll_evaluate, 10}};
        for (int[] row : orders) {
            Intent i = click(main, row[0]);
            assertEquals(OrderListActivity.class.getName(), i.getComponent().getClassName());
            // getIntExtra's default of 0 is none of these values, so a missing extra fails the
            // check.
            assertEquals(row[1], i.getIntExtra("type", 0));
        }
        assertEquals(AfterSaleListActivity.class.getName(), click(main, R.id.mine_ll_returnedgoods).getComponent().getClassName());
        assertEquals(NewShopCarActivity.class.getName(), click(main, R.id.mine_rl_shoppingcart).getComponent().getClassName());
        assertEquals(UserAdressActivity.class.getName(), click(main, R.id.mine_rl_address_administration).getComponent().getClassName());
        assertEquals(PersonalCenterActivity.class.getName(), click(main, R.id.mine_iv_head).getComponent().getClassName());
    }

    @Test
    public void newNicknameAndSexAreSavedAndShownOnMineTab() {
        MainActivity main = LogoutTest.mineTab();
        PersonalCenterActivity pc = profile(main);
        pc.findViewById(R.id.personalcenter_rl_nickname).performClick();
        // getNextStartedActivityForResult gives the intent together with its request code; only
        // the intent is used to build the screen and answer it.
        ShadowActivity.IntentForResult forNick = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals(ChangeNickNameActivity.class.getName(), forNick.intent.getComponent().getClassName());
        ChangeNickNameActivity nick = Robolectric.buildActivity(ChangeNickNameActivity.class, forNick.intent).setup().get();
        ((EditText) nick.findViewById(R.id.changenickname_et_nickname)).setText(" 小园丁乐乐 ");
        // The name was typed with spaces around it. The back button returns it as the result, and
        // the profile shows it trimmed.
        nick.findViewById(R.id.iv_back).performClick();
        shadowOf(pc).receiveResult(forNick.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小园丁乐乐", ((EditText) pc.findViewById(R.id.personalcenter_tv_nickename)).getText().toString());

        ((RadioButton) pc.findViewById(R.id.personalcenter_rb_gril)).setChecked(true);
        // With the gril radio checked, saving stores sex as "female".
        pc.findViewById(R.id.btn_right).performClick();
        Backend.settle();
        assertEquals("保存用户成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pc.isFinishing());
        assertEquals("female", PreferenceUtils.getPrefString(pc, "sex", ""));
        // onResume is called directly so the Mine fragment reads the saved nickname again.
        main.mMainViewPager.mMineFragment.onResume();
        assertEquals("小园丁乐乐", ((TextView) main.mMainViewPager.mMineFragment.getView().findViewById(R.id.mine_tv_nickname)).getText().toString());
    }

    @Test
    public void nicknameOutsideLengthRuleIsRefused() {
        MainActivity main = LogoutTest.mineTab();
        PersonalCenterActivity pc = profile(main);
        String before = PreferenceUtils.getPrefString(pc, "nickName", "");
        pc.findViewById(R.id.personalcenter_rl_nickname).performClick();
        ChangeNickNameActivity nick = Robolectric.buildActivity(ChangeNickNameActivity.class,
                shadowOf(pc).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) nick.findViewById(R.id.changenickname_et_nickname)).setText("乐乐");
        // Two characters fall under the change-nickname screen's 4 to 20 rule, so the toast shows
        // and the screen stays open.
        nick.findViewById(R.id.iv_back).performClick();
        assertEquals("4-20位字符，可由数字,字母,汉字,组成", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        // the profile screen's own rule refuses a long name without sending it
        ((EditText) pc.findViewById(R.id.personalcenter_tv_nickename)).setText("花园里的小园丁");
        // The save is refused before it reaches the server, so the screen stays open.
        pc.findViewById(R.id.btn_right).performClick();
        Backend.settle();
        assertEquals("4-10位字符，可由数字,字母,汉字,组成", ShadowToast.getTextOfLatestToast());
        assertFalse(pc.isFinishing());
        // The refused save leaves the stored nickName unchanged.
        assertEquals(before, PreferenceUtils.getPrefString(pc, "nickName", ""));
    }

    @Test
    public void croppedAlbumPictureIsUploadedAsHeadPicture() throws Exception {
        MainActivity main = LogoutTest.mineTab();
        PersonalCenterActivity pc = profile(main);
        // Storage write permission is granted beforehand, so the album flow runs with it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Pick";
        shadowOf(pc.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        File photo = File.createTempFile("album", ".jpg");
        // A 300 by 200 JPEG with a filled square gives the crop screen a real picture to decode.
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(50, 50, 100, 100);
        ImageIO.write(img, "jpg", photo);

        // head row → album in the bottom sheet → the gallery hands back the photo
        pc.findViewById(R.id.personalcenter_rl_head).performClick();
        // The head row opens a bottom sheet; its album entry starts the pick for a result.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.takephoto_tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery answers with a file URI to the temp picture, and the profile then starts the
        // crop screen for a result.
        shadowOf(pc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // crop it
        ShadowActivity.IntentForResult edit = shadowOf(pc).getNextStartedActivityForResult();
        // The crop screen must be built and settled by hand before its save button can write the
        // cropped file.
        assertEquals(EidtPhotoActivity.class.getName(), edit.intent.getComponent().getClassName());
        EidtPhotoActivity crop = Robolectric.buildActivity(EidtPhotoActivity.class, edit.intent).setup().get();
        Backend.settle();
        crop.findViewById(R.id.btn_photo_save).performClick();
        // The crop screen writes the cropped picture to a file and returns its path under
        // "SavePath".
        String savePath = shadowOf(crop).getResultIntent().getStringExtra("SavePath");
        assertTrue(new File(savePath).length() > 0);
        shadowOf(pc).receiveResult(edit.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The base64 data is made off the main thread, so the profile is only saved once that data
        // exists.
        waitForEncoding(pc);

        pc.findViewById(R.id.btn_right).performClick();
        Backend.settle();
        assertEquals("保存用户成功", ShadowToast.getTextOfLatestToast());
        // After saving, headPicPath points at a non-empty local file.
        File head = new File(PreferenceUtils.getPrefString(pc, "headPicPath", ""));
        assertTrue(head.isFile() && head.length() > 0);
    }

    @Test
    public void albumEntryWithoutFileAndDeletedPictureAreLeft() throws Exception {
        PersonalCenterActivity pc = profile(LogoutTest.mineTab());
        // Drops intents recorded during setup, so the null check below sees only what the results
        // start.
        shadowOf(pc).clearNextStartedActivities();
        // the media store has no row for the picked entry: no path, nothing to crop
        Robolectric.setupContentProvider(ChatTest.Album.class, MediaStore.AUTHORITY);
        // Request code 34 is handled as a picked picture: here the content URI has no row in the
        // registered provider, so no path is found and no crop screen starts.
        shadowOf(pc).callOnActivityResult(34, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNull(shadowOf(pc).getNextStartedActivityForResult());

        // a picked picture deleted before the crop screen reads it: it says so and closes
        File gone = File.createTempFile("album", ".jpg");
        // The file is created and then deleted, so its URI points to nothing when the crop screen
        // reads it.
        assertTrue(gone.delete());
        shadowOf(pc).callOnActivityResult(34, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        EidtPhotoActivity crop = Robolectric.buildActivity(EidtPhotoActivity.class, shadowOf(pc).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    /** The profile encodes the cropped picture on a thread of its own; a person waits a moment. */
    private static void waitForEncoding(PersonalCenterActivity pc) throws Exception {
        // photoBase64 is private and is read by reflection; it stays null until encoding has
        // finished.
        java.lang.reflect.Field f = PersonalCenterActivity.class.getDeclaredField("photoBase64");
        f.setAccessible(true);
        // Polls up to 200 times at 20 ms, about four seconds in all, then drains the main looper
        // so anything the thread posted back has run.
        for (int i = 0; i < 200 && f.get(pc) == null; i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // The finished value is a data URI for a JPEG, with its prefix followed by the encoded
        // bytes.
        assertTrue(((String) f.get(pc)).startsWith("data:image/jpg;base64,"));
    }
}

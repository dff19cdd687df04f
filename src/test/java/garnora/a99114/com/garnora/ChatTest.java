/*
 * Runs the customer-service chat screen against the IM client's singleton, which holds both the
 * stored messages and the connection. Each test logs a fresh backend user into the IM first, so
 * that messages from the service account can arrive before the chat opens. `Album` stands in for
 * the media store so the album picker has a picture to list. `layout` and `row` give list rows
 * real views. `waitFor` blocks until the IM's own threads finish an upload or download, then runs
 * what they posted to the main thread. The three tests cover history and texts, a picture from the
 * album, and audio.
 */
package garnora.a99114.com.garnora;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.yonyou.sns.im.core.YYIMChatManager;
import com.yonyou.sns.im.entity.YYMessage;

import garnora.a99114.com.garnora.activity.AlbumPhotoActivity;
import garnora.a99114.com.garnora.activity.ChatActivity;
import garnora.a99114.com.garnora.activity.ImagePagerActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.im.util.RecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static garnora.a99114.com.garnora.AfterSaleListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The customer-service chat: history, texts, pictures from the album, audio, and a second login elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The chat manager is a singleton, so every test and every rebuilt chat screen share its
     * messages and login.
     */
    private final YYIMChatManager im = YYIMChatManager.getInstance();

    /** A new logged-in user, connected to the IM so that customer service can write first. */
    private void user() {
        // The IM account is the new backend user's numeric id, as a string.
        im.login(app, String.valueOf(Backend.login().getUserId()));
    }

    /** The device's media store, which Robolectric lacks: the pictures inserted, for any query. */
    public static class Album extends ContentProvider {
        /**
         * A single table of id and file path. `query` ignores projection, selection and order, and
         * always returns this same cursor.
         */
        private final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The id is the row count plus one before the row is added, so the first picture gets
            // id 1. The returned URI ends in the new count, so it is also 1.
            rows.addRow(new Object[]{rows.getCount() + 1L, values.getAsString(MediaStore.Images.Media.DATA)});
            return Uri.withAppendedPath(uri, String.valueOf(rows.getCount()));
        }
        /**
         * Delete and update change nothing and report 0 rows.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static <T extends View> T layout(T v) {
        // A 2400-pixel-high exact layout, so every message row in these tests gets a view.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 2400);
        return v;
    }

    private static View row(ListView list, int position) {
        // `getChildAt` counts from the first visible row, so the adapter position is shifted by
        // `getFirstVisiblePosition`.
        return layout(list).getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Waits for the IM's worker threads, then delivers what they posted to the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 10-second deadline, checked every 10 ms. After that the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
        // The condition can be true before the callbacks posted to the main thread have run, so
        // the main looper is idled afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyTextsBlankNotSentKeptAfterReopeningAndLoginElsewhereDialog() {
        user();
        // A message received before the screen opens shows up as history, in row 0.
        im.receiveTextMessage(ChatActivity.SERVICE_ID, "您好，请问有什么可以帮您？");
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class).setup();
        ListView list = c.get().findViewById(R.id.chat_lv_messages);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("您好，请问有什么可以帮您？", text(row(list, 0), R.id.chat_item_message));

        EditText input = c.get().findViewById(R.id.chat_et_input);
        // Text made only of spaces is refused with a toast, and nothing is added.
        input.setText("   ");
        c.get().findViewById(R.id.chat_tv_send).performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());

        input.setText("这件青花瓷瓶什么时候发货？");
        c.get().findViewById(R.id.chat_tv_send).performClick();
        // A sent text clears the input and adds a row with its resend mark hidden.
        assertEquals("", input.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        View sent = row(list, 1);
        assertEquals("这件青花瓷瓶什么时候发货？", text(sent, R.id.chat_item_message));
        assertEquals(View.GONE, sent.findViewById(R.id.chat_item_resend).getVisibility());

        // The screen is fully destroyed and the IM is logged out. The reopened chat still lists
        // both messages from the IM's store.
        c.pause().stop().destroy();
        im.logout();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.chat_lv_messages);
        assertEquals(2, list2.getAdapter().getCount());
        assertEquals("这件青花瓷瓶什么时候发货？", text(row(list2, 1), R.id.chat_item_message));

        // the same account logs in on another device
        im.conflictLogin();
        // The conflict is announced on the main thread, so the looper is idled before looking for
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的帐号已在其他移动端登录，已断开连接。", text(dialog.getWindow().getDecorView(), R.id.im_dialog_message));
        // Confirming opens login and finishes the chat.
        dialog.findViewById(R.id.im_dialog_positive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void pictureCheckedInTheAlbumIsSentAndOpensInThePager() throws Exception {
        user();
        File picture = new File(app.getExternalFilesDir(null), "IMG_20170512_101500.png");
        // A 640 × 480 blank PNG, written to the app's external files directory.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Registers `Album` under the media store authority, so both the insert below and the
        // picker's query reach it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picture.getPath());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The picker can only list pictures once the read-images permission is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        chat.findViewById(R.id.chat_tv_picture).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(AlbumPhotoActivity.class.getName(), pick.getComponent().getClassName());
        AlbumPhotoActivity picker = Robolectric.buildActivity(AlbumPhotoActivity.class, pick).setup().get();
        GridView grid = layout((GridView) picker.findViewById(R.id.album_gv_photos));
        // One stored picture gives one grid cell. Checking it sets the send label to 1 of a
        // maximum of 9.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals("发送(1/9)", text(picker.getWindow().getDecorView(), R.id.album_tv_send));
        picker.findViewById(R.id.album_tv_send).performClick();

        // Hands the picker's result code and intent back to the chat, as if the picker had
        // returned from a start-for-result.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload runs on IM threads. The wait ends once message 0 leaves the sending state,
        // and only then are success and the local file checked.
        waitFor(() -> im.getMessages(ChatActivity.SERVICE_ID).get(0).getStatus() != YYMessage.STATUS_SENDING);
        YYMessage image = im.getMessages(ChatActivity.SERVICE_ID).get(0);
        assertEquals(YYMessage.STATUS_SUCCESS, image.getStatus());
        assertTrue(new File(image.getRes_local()).isFile());

        ListView list = chat.findViewById(R.id.chat_lv_messages);
        // a long press opens the message menu and nothing else
        View shown = row(list, 0).findViewById(R.id.chat_item_image);
        long t = SystemClock.uptimeMillis();
        // Down, then the main looper is advanced a full second, then up with the same down time.
        // That counts as a long press and not as a tap.
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The long press shows the message menu and starts no screen, so it is not also handled as
        // a click.
        assertNull(shadowOf(chat).getNextStartedActivity());
        // A plain click on the picture opens the pager, which shows it as 1 of 1.
        row(list, 0).findViewById(R.id.chat_item_image).performClick();
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), big.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, big).setup().get();
        assertEquals("1/1", text(pager.getWindow().getDecorView(), R.id.image_pager_tv_index));
    }

    @Test
    public void audioRowDownloadsOnFirstTapThenPlays() throws Exception {
        user();
        File clip = new File(app.getFilesDir(), "kefu_reply.amr");
        // The clip holds only a short ASCII header line. It is only downloaded and handed to the
        // player, never decoded.
        Files.write(clip.toPath(), "#!AMR\n".getBytes("US-ASCII"));
        // The 3 passed here is the duration shown as 3" on the row. The id is kept so the message
        // can be read again from the IM.
        final int id = im.receiveAudioMessage(ChatActivity.SERVICE_ID, clip.getPath(), 3).get_id();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ListView list = chat.findViewById(R.id.chat_lv_messages);
        View r = row(list, 0);
        assertEquals("3\"", text(r, R.id.chat_item_audio_time));
        // A received audio message starts out marked unread.
        assertEquals(View.VISIBLE, r.findViewById(R.id.chat_item_unread).getVisibility());

        r.findViewById(R.id.chat_item_audio).performClick();
        // The first tap only downloads. The wait ends when a local path is set and the resource
        // status is done.
        waitFor(() -> im.getMessage(id).getRes_local() != null && im.getMessage(id).getRes_status() == YYMessage.RES_STATUS_DONE);
        String local = im.getMessage(id).getRes_local();
        // `ShadowMediaPlayer` needs media info registered for a data source before it can play it.
        // Here the local file is registered with a 3000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The row is looked up again after the download so that the checks see its current view.
        r = row(list, 0);
        r.findViewById(R.id.chat_item_audio).performClick();
        assertTrue(RecordManager.getInstance().isPlaying());
        assertEquals(local, RecordManager.getInstance().getPlayingPath());
        assertEquals(View.GONE, r.findViewById(R.id.chat_item_unread).getVisibility());
        // Playing hides the unread mark and sets the message's specific status to 1.
        assertEquals(1, im.getMessage(id).getSpecific_status());
    }
}

/*
 * Runs the customer-service chat screen on top of the IM SDK's chat manager. initViews logs in
 * with the stored userId and wires the input controls. The chat-change listener is registered only
 * between onResume and onPause, and each resume, or each change to SERVICE_ID's chat, reloads the
 * full message list from the manager. Texts, pictures returned by AlbumPhotoActivity and recorded
 * voice clips are all sent through the manager to SERVICE_ID. Touches on the record button drive
 * RecordManager, and the button's tag carries the file path from press to release.
 */
package garnora.a99114.com.garnora.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yonyou.sns.im.core.YYIMChatManager;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.im.chat.ChatAdapter;
import garnora.a99114.com.garnora.im.util.RecordManager;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 联系客服: the chat with the customer-service account. Shows the stored history, sends texts
 * (blank ones are not sent), pictures picked in the album and held-to-record voice clips.
 */
public class ChatActivity extends BaseActivity implements YYIMChatManager.OnChatChangeListener,
        ChatAdapter.ChatAdapterOpertionListener {

    /**
     * The customer-service account the user chats with.
     */
    public static final String SERVICE_ID = "kefu";
    /**
     * Two distinct request codes: 1 for the album result and 2 for the microphone permission.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_RECORD_AUDIO = 2;
    /**
     * Limit handed to the album picker.
     */
    private static final int MAX_PICTURES = 9;

    private ListView mListView;
    private EditText mEditText_input;
    private TextView mTextView_record;
    private TextView mTextView_voice;
    private ChatAdapter mAdapter;
    private YYIMChatManager mChatManager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        setActivityTitle("客服");
        registerBack();
        mListView = (ListView) findViewById(R.id.chat_lv_messages);
        mEditText_input = (EditText) findViewById(R.id.chat_et_input);
        mTextView_record = (TextView) findViewById(R.id.chat_tv_record);
        mTextView_voice = (TextView) findViewById(R.id.chat_tv_voice);

        mChatManager = YYIMChatManager.getInstance();
        // If no userId is stored, the account "0" is used.
        mChatManager.login(this, String.valueOf(PreferenceUtils.getPrefInt(this, "userId", 0)));
        mAdapter = new ChatAdapter(this);
        // The adapter reaches resendMessage through this listener.
        mAdapter.setChatAdapterOpertionListener(this);
        mListView.setAdapter(mAdapter);

        findViewById(R.id.chat_tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        findViewById(R.id.chat_tv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumPhotoActivity.openActivityForResult(ChatActivity.this, REQUEST_ALBUM, MAX_PICTURES);
            }
        });
        mTextView_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVoice();
            }
        });
        mTextView_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onRecordTouch(event);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so no reload runs while the screen is hidden.
        // The reload right after picks up whatever arrived in the meantime.
        mChatManager.addChatChangeListener(this);
        reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mChatManager.removeChatChangeListener(this);
        // Stops playback and drops any recording in progress, and resets the button label to
        // match, so nothing keeps running once the screen leaves.
        RecordManager.getInstance().stopPlay();
        RecordManager.getInstance().cancelRecord();
        mTextView_record.setText("按住 说话");
    }

    @Override
    public void onChatChanged(String chatId) {
        // Changes to any other chat are ignored.
        if (SERVICE_ID.equals(chatId)) {
            reload();
        }
    }

    @Override
    public void resendMessage(int messageID) {
        mChatManager.resendMessage(messageID);
    }

    /**
     * Shows the whole conversation, scrolled to the newest message.
     */
    private void reload() {
        mAdapter.updateData(mChatManager.getMessages(SERVICE_ID));
        // The last row is count minus one, so the newest message is in view.
        mListView.setSelection(mAdapter.getCount() - 1);
    }

    private void sendText() {
        String text = mEditText_input.getText().toString();
        // Blank means whitespace only. The untrimmed text is what gets sent, so leading and
        // trailing spaces are kept.
        if (text.trim().length() == 0) {
            ToastUtils.showToast("不能发送空白消息");
            return;
        }
        mChatManager.sendTextMessage(SERVICE_ID, text);
        // The input is cleared only after the send, so a rejected blank message stays in the box.
        mEditText_input.setText("");
    }

    /**
     * Switches between typing and the hold-to-talk button; the microphone permission is asked
     * for the first time.
     */
    private void toggleVoice() {
        // The record button's visibility is the mode flag. If it is visible the screen is in voice
        // mode, and this call switches back to typing.
        if (mTextView_record.getVisibility() == View.VISIBLE) {
            mTextView_record.setVisibility(View.GONE);
            mEditText_input.setVisibility(View.VISIBLE);
            mTextView_voice.setText("语音");
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns without switching. On a grant, onRequestPermissionsResult calls toggleVoice
            // again, which now passes this check and enters voice mode.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
            return;
        }
        mEditText_input.setVisibility(View.GONE);
        mTextView_record.setVisibility(View.VISIBLE);
        mTextView_voice.setText("键盘");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toggleVoice();
            } else {
                ToastUtils.showToast("没有录音权限");
            }
        }
    }

    /**
     * Press to record, release to send, slide up out of the button to cancel.
     */
    private boolean onRecordTouch(MotionEvent event) {
        RecordManager recordManager = RecordManager.getInstance();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press gets a new file in the manager's resource directory, named by the
                // current time in milliseconds.
                File file = new File(mChatManager.getResDir(), "rec_" + System.currentTimeMillis() + ".amr");
                if (recordManager.startRecord(file)) {
                    // The path is stored on the button's tag so the release, which comes in a
                    // later event, sends the same file.
                    mTextView_record.setTag(file.getPath());
                    mTextView_record.setText("松开 发送");
                } else {
                    ToastUtils.showToast("无法录音");
                }
                return true;
            case MotionEvent.ACTION_UP:
                mTextView_record.setText("按住 说话");
                // If recording never started, because startRecord failed, or was already
                // cancelled, the release does nothing more.
                if (!recordManager.isRecording()) {
                    return true;
                }
                // A negative y means the finger was lifted above the button's top edge, which
                // counts as cancel.
                if (event.getY() < 0) {
                    recordManager.cancelRecord();
                    return true;
                }
                // A duration of 0 or less counts as too short, and nothing is sent.
                int duration = recordManager.stopRecord();
                if (duration > 0) {
                    mChatManager.sendAudioMessage(SERVICE_ID, (String) mTextView_record.getTag(), duration);
                } else {
                    ToastUtils.showToast("说话时间太短");
                }
                return true;
            // ACTION_CANCEL comes when the gesture is taken away from this view; the recording is
            // dropped.
            case MotionEvent.ACTION_CANCEL:
                mTextView_record.setText("按住 说话");
                recordManager.cancelRecord();
                return true;
            default:
                // Returning true for every action, ACTION_DOWN included, keeps this view receiving
                // the rest of the gesture up to ACTION_UP.
                return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has no RESULT_OK, so nothing is sent.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(AlbumPhotoActivity.EXTRA_PHOTOS);
            if (paths != null) {
                for (String path : paths) {
                    // One image message is sent per path, in the order the pictures were checked.
                    mChatManager.sendImageMessage(SERVICE_ID, path);
                }
            }
        }
    }

    /**
     * Opens the chat; the caller has checked that a user is logged in (its userId is the chat
     * account).
     */
    public static void openActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, ChatActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Looks up the four views of a voice message row once, when the holder is built. AudioMessageRow
 * can then reach the bubble, play icon, unread dot and duration text from the view's tag without
 * searching again.
 */
package garnora.a99114.com.garnora.im.chat.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.BaseRowViewHolder;

/**
 * 语音消息视图holder
 * <p>
 */
public class AudioRowViewHolder extends BaseRowViewHolder {
    // 语音消息
    View viewAudio;
    // 语音播放图标
    ImageView imageAudioPlay;
    // 语音未读标志
    ImageView audioUnread;
    // 语音长度
    TextView audioTime;

    public AudioRowViewHolder(View container) {
        super(container);
        viewAudio = container.findViewById(R.id.chat_item_audio);
        imageAudioPlay = (ImageView) container.findViewById(R.id.chat_item_autio_play);
        audioUnread = (ImageView) container.findViewById(R.id.chat_item_unread);
        audioTime = (TextView) container.findViewById(R.id.chat_item_audio_time);
    }

}

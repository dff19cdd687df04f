/*
 * Supplies the sent audio chat row: its type number from MessageEnum and a view inflated from
 * chat_item_audio_right that has an AudioRowViewHolder in its tag.
 */
package garnora.a99114.com.garnora.im.chat.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.MessageEnum;

/**
 * 语音消息(发送), 右侧
 */
public class AudioRightMessageRow extends AudioMessageRow {

    public AudioRightMessageRow(Context context) {
        super(context);
    }

    @Override
    public int getRowType() {
        return MessageEnum.AUDIO_RIGHT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView.getTag() instanceof AudioRowViewHolder)) {
            // Inflating against parent without attaching gives the row the parent's layout params
            // but leaves adding it to the list to the caller.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_audio_right, parent, false);
            AudioRowViewHolder viewHolder = new AudioRowViewHolder(convertView);
            // The sent layout gets initRightView where the received one calls initProgressView,
            // and the holder is tagged only after this setup.
            viewHolder.initRightView(convertView);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }
}

/*
 * Supplies the received audio chat row: its type number and a view inflated from
 * chat_item_audio_left, which is reused when the recycled view is already tagged with an
 * AudioRowViewHolder.
 */
package garnora.a99114.com.garnora.im.chat.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.MessageEnum;

/**
 * 语音消息(接收), 左侧; the progress bar shows while the clip downloads
 */
public class AudioLeftMessageRow extends AudioMessageRow {

    public AudioLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public int getRowType() {
        // The type is the enum constant's position, so reordering MessageEnum changes this number.
        return MessageEnum.AUDIO_LEFT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A null view, or one tagged with some other holder type, gets a fresh layout. Any view
        // already tagged with an AudioRowViewHolder is returned untouched, and getView itself sets
        // no message content.
        if (convertView == null || !(convertView.getTag() instanceof AudioRowViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_audio_left, parent, false);
            AudioRowViewHolder viewHolder = new AudioRowViewHolder(convertView);
            viewHolder.initProgressView(convertView);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }
}

/*
 * Supplies the received text chat row: its MessageEnum ordinal as the row type and a
 * chat_item_text_left view carrying a TextRowViewHolder, inflated only when the recycled view
 * lacks one.
 */
package garnora.a99114.com.garnora.im.chat.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.MessageEnum;

/**
 * 文字消息(接收), 左侧
 */
public class TextLeftMessageRow extends TextMessageRow {

    public TextLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public int getRowType() {
        return MessageEnum.TEXT_LEFT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView.getTag() instanceof TextRowViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_text_left, parent, false);
            // Unlike the sent text row, no init call follows the holder's constructor before
            // tagging.
            TextRowViewHolder viewHolder = new TextRowViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }
}

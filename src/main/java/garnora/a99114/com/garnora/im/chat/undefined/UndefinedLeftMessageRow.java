/*
 * Supplies the received row for unsupported messages: a chat_item_undefined_left view holding an
 * UndefinedRowViewHolder, reused whenever the recycled view already carries one.
 */
package garnora.a99114.com.garnora.im.chat.undefined;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.MessageEnum;

/**
 * 未知消息(接收), 左侧: a fixed notice that the type is not supported
 */
public class UndefinedLeftMessageRow extends UndefinedMessageRow {

    public UndefinedLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public int getRowType() {
        // The left and right undefined rows return the same UNDEFIND_MESSAGE_ENUM ordinal, while
        // the other message kinds shown have one value per side.
        return MessageEnum.UNDEFIND_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView.getTag() instanceof UndefinedRowViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_undefined_left, parent, false);
            UndefinedRowViewHolder viewHolder = new UndefinedRowViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }
}

/*
 * Supplies the sent image chat row: its type number and a chat_item_image_right view whose
 * ImageRowViewHolder is set up with initRightView before being stored as the tag.
 */
package garnora.a99114.com.garnora.im.chat.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.MessageEnum;

/**
 * 图片消息(发送), 右侧
 */
public class ImageRightMessageRow extends ImageMessageRow {

    public ImageRightMessageRow(Context context) {
        super(context);
    }

    @Override
    public int getRowType() {
        return MessageEnum.IMAGE_RIGHT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // Reuse depends only on the tag's class, so a recycled view holding an ImageRowViewHolder
        // skips both inflation and initRightView.
        if (convertView == null || !(convertView.getTag() instanceof ImageRowViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_image_right, parent, false);
            ImageRowViewHolder viewHolder = new ImageRowViewHolder(convertView);
            // The sent side calls initRightView where the received side calls initProgressView.
            viewHolder.initRightView(convertView);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }
}

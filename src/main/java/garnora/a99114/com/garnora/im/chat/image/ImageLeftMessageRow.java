/*
 * Supplies the received image chat row: its type number and a view inflated from
 * chat_item_image_left, reused whenever the recycled view is already tagged with an
 * ImageRowViewHolder.
 */
package garnora.a99114.com.garnora.im.chat.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.MessageEnum;

/**
 * 图片消息(接收), 左侧; the progress bar shows while the picture downloads
 */
public class ImageLeftMessageRow extends ImageMessageRow {

    public ImageLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public int getRowType() {
        // The row type is the ordinal of IMAGE_LEFT_MESSAGE_ENUM, so reordering the enum changes
        // the value returned.
        return MessageEnum.IMAGE_LEFT_MESSAGE_ENUM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A null view, or one tagged with some other holder, is replaced by a fresh inflation. Any
        // view tagged with an ImageRowViewHolder is returned as it is, without setting content.
        if (convertView == null || !(convertView.getTag() instanceof ImageRowViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_image_left, parent, false);
            ImageRowViewHolder viewHolder = new ImageRowViewHolder(convertView);
            viewHolder.initProgressView(convertView);
            convertView.setTag(viewHolder);
        }
        return convertView;
    }
}

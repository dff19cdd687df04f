/*
 * Finds the image view of an image message row once, when the holder is built, for ImageMessageRow
 * to read from the view's tag.
 */
package garnora.a99114.com.garnora.im.chat.image;

import android.view.View;
import android.widget.ImageView;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.BaseRowViewHolder;

/**
 * 图片消息视图holder
 *
 */
public class ImageRowViewHolder extends BaseRowViewHolder {
    // 图片信息
    ImageView imageImage;

    public ImageRowViewHolder(View container) {
        super(container);
        imageImage = (ImageView) container.findViewById(R.id.chat_item_image);
    }

}

/*
 * Finds the text view of a text message row once, when the holder is built, for TextMessageRow to
 * fill in from the view's tag.
 */
package garnora.a99114.com.garnora.im.chat.text;

import android.view.View;
import android.widget.TextView;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.BaseRowViewHolder;

/**
 * 文字消息视图holder
 * <p>
 */
public class TextRowViewHolder extends BaseRowViewHolder {
    // 内容
    TextView textMessage;

    public TextRowViewHolder(View container) {
        super(container);
        textMessage = (TextView) container.findViewById(R.id.chat_item_message);
    }

}

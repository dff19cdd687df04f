/*
 * Fills in a text message row by setting the message text and making it visible. A long press
 * opens the shared message dialog with flags true, true, false, unlike the voice and image rows.
 */
package garnora.a99114.com.garnora.im.chat.text;

import android.content.Context;
import android.view.View;

import com.yonyou.sns.im.entity.YYMessage;

import garnora.a99114.com.garnora.im.chat.BaseMessageRow;

/**
 * 文字消息
 */
public abstract class TextMessageRow extends BaseMessageRow {

    public TextMessageRow(Context context) {
        super(context);
    }

    @Override
    public View bindView(View view, final YYMessage yyMessage) {
        Object object = view.getTag();
        if (object instanceof TextRowViewHolder) {
            TextRowViewHolder viewHolder = (TextRowViewHolder) object;

            viewHolder.textMessage.setText(yyMessage.getChatContent().getMessage());
            viewHolder.textMessage.setVisibility(View.VISIBLE);
            viewHolder.textMessage.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showOpMessageDialog(yyMessage, true, true, false);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return view;
    }

}

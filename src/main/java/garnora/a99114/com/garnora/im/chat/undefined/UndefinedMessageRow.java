/*
 * Binds nothing for this message kind: bindView hands back the given view unchanged, whatever its
 * tag or the message.
 */
package garnora.a99114.com.garnora.im.chat.undefined;

import android.content.Context;
import android.view.View;

import com.yonyou.sns.im.entity.YYMessage;

import garnora.a99114.com.garnora.im.chat.BaseMessageRow;

/**
 * 未知消息
 * <p>
 */
public abstract class UndefinedMessageRow extends BaseMessageRow {

    public UndefinedMessageRow(Context context) {
        super(context);
    }

    @Override
    public View bindView(View view, YYMessage yyMessage) {
        return view;
    }
}

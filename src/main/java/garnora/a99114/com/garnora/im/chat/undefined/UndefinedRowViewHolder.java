/*
 * This holder adds no views of its own; it only passes the container to BaseRowViewHolder.
 */
package garnora.a99114.com.garnora.im.chat.undefined;

import android.view.View;

import garnora.a99114.com.garnora.im.chat.BaseRowViewHolder;

/**
 * 未知消息视图holder
 */
public class UndefinedRowViewHolder extends BaseRowViewHolder {

    public UndefinedRowViewHolder(View container) {
        super(container);

    }
}

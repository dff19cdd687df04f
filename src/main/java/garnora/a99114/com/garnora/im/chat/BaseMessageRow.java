/*
 * An abstract renderer for one kind of chat message, used by ChatAdapter to build and fill each
 * list item. A subclass reports its type key in getRowType, creates or reuses the item view in
 * getView, and fills it from a YYMessage in bindView. isBindCommonView returns true by default,
 * which tells the adapter to add the shared date, avatar and status binding. That shared binding
 * casts the view's tag to BaseRowViewHolder. showOpMessageDialog gives subclasses a shared
 * long-press menu built on the same context.
 */
package garnora.a99114.com.garnora.im.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.yonyou.sns.im.core.YYIMChatManager;
import com.yonyou.sns.im.entity.YYMessage;
import com.yonyou.sns.im.util.common.DensityUtils;
import com.yonyou.sns.im.util.common.ToastUtil;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.util.IMHelper;

/**
 * 负责每一类Message展现的渲染及事件响应处理的映射类，用于消息界面中每一个Item的渲染和交互处理，其子类负责具体每一类型消息的处理。
 */
public abstract class BaseMessageRow {
    /**
     * Set once in the constructor. It is used both to inflate the dialog layout and as the
     * dialog's context.
     */
    private Context context;

    public BaseMessageRow(Context context) {
        this.context = context;
    }

    /**
     * 获取Message类型,由MessageEnum中定义,其中包含支持的Message展现形式
     *
     * @return 消息类型
     */
    public abstract int getRowType();

    /**
     * 返回item视图
     *
     * @param convertView 缓存布局
     * @param parent      需要继承的布局
     * @return 展现目标item视图
     */
    public abstract View getView(View convertView, ViewGroup parent);

    /**
     * 设置View内容,数据加载
     *
     * @param view     item视图
     * @param yyMessage 消息
     * @return 该Message与UI绑定后的消息内容视图
     */
    public abstract View bindView(View view, YYMessage yyMessage);


    /**
     * 是否运用公共的样式
     *
     * @return true使用，false否
     */
    public boolean isBindCommonView() {
        // A subclass that returns false skips ChatAdapter.bindCommonView, so its view does not
        // need a BaseRowViewHolder as its tag.
        return true;
    }


    public Context getContext() {
        return context;
    }

    /**
     * 长按item显示弹窗
     *
     * @param yyMessage
     * @param canShare
     * @param canCopy
     * @param canSaveToCloud
     */
    protected void showOpMessageDialog(final YYMessage yyMessage, boolean canShare,
                                       boolean canCopy,
                                       boolean canSaveToCloud) {
        // A new dialog is built on every call. Nothing is kept between long presses.
        final Dialog dialog = new Dialog(context,
                R.style.DialogStyle);
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.message_more_op,
                        null);
        dialog.setContentView(contentView);
        View delete = contentView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The message is deleted by its pid through the chat manager, and then the dialog
                // is dismissed.
                YYIMChatManager.getInstance().deleteSingleChatById(yyMessage.getPid());
                dialog.dismiss();
            }
        });

        View copy = contentView.findViewById(R.id.copy);
        // The copy entry only appears when canCopy is true. Otherwise it is set to GONE so the
        // menu collapses around it.
        if (canCopy) {
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // The text goes through IMHelper.ToDBC before IMHelper.copy. It is read
                    // through getChatContent(), so only enable copy for messages that have chat
                    // content.
                    IMHelper.copy(IMHelper.ToDBC(yyMessage.getChatContent()
                            .getMessage()), context);
                    ToastUtil.showShort(context, "复制成功");
                }
            });
        } else {
            copy.setVisibility(View.GONE);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is computed as 70% of the screen width and truncated to an int. For example, a
        // 1000 px wide screen gives 700.
        lp.width = (int) (0.7 * DensityUtils.getScreenWidth(context));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }




}

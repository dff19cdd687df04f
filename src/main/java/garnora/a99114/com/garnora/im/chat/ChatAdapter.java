/*
 * Feeds a list of YYMessage objects to a list view and hands each item's layout to a
 * BaseMessageRow chosen by message type and direction. getItemViewType and the row cache both use
 * the key from MessageEnum.getMessageType, so a recycled view is passed back to a row with the
 * same key. Each row is created once per key and then reused. After the row builds and binds its
 * view, bindCommonView adds the shared parts: the date header, the outgoing avatar and bubble, the
 * resend button and the progress bar. It compares each message with the one before it to decide
 * whether to merge the date and the bubble. Filtered lists of image and file messages are cached
 * and cleared whenever the data changes.
 */
package garnora.a99114.com.garnora.im.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yonyou.sns.im.entity.YYMessage;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.audio.AudioLeftMessageRow;
import garnora.a99114.com.garnora.im.chat.audio.AudioRightMessageRow;
import garnora.a99114.com.garnora.im.chat.image.ImageLeftMessageRow;
import garnora.a99114.com.garnora.im.chat.image.ImageRightMessageRow;
import garnora.a99114.com.garnora.im.chat.text.TextLeftMessageRow;
import garnora.a99114.com.garnora.im.chat.text.TextRightMessageRow;
import garnora.a99114.com.garnora.im.chat.undefined.UndefinedLeftMessageRow;
import garnora.a99114.com.garnora.im.chat.undefined.UndefinedRightMessageRow;
import garnora.a99114.com.garnora.im.util.BitmapCacheManager;
import garnora.a99114.com.garnora.im.util.TimeUtil;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * chat适配器
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Position i in this list is item position i. The merge checks compare each entry with the
     * entry at i-1.
     */
    private List<YYMessage> chatList = new ArrayList<YYMessage>();
    /**
     * A null value here means the cache is stale. The getter rebuilds it on its next call.
     */
    private List<YYMessage> imageChats = new ArrayList<YYMessage>();
    private List<YYMessage> fileChats = new ArrayList<YYMessage>();
    protected Context mContext;
    /**
     * Maps a MessageEnum ordinal to the single row instance serving that key.
     */
    private Map<Integer, BaseMessageRow> rows = new HashMap<Integer, BaseMessageRow>();
    private BitmapCacheManager avatarBitmapCacheManager;

    public ChatAdapter(Context context) {
        this.mContext = context;
        avatarBitmapCacheManager = new BitmapCacheManager(mContext, true, 1, 40);
        avatarBitmapCacheManager.generateBitmapCacheWork();
    }

    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the message's _id. The resend callback receives the same value.
        return chatList.get(position).get_id();
    }

    /**
     * Appends the message, clears both caches and refreshes the list.
     */
    public void addToData(@NonNull YYMessage yyMessage) {
        chatList.add(yyMessage);
        imageChats = null;
        fileChats = null;
        notifyDataSetChanged();
    }

    public void updateData(@NonNull List<YYMessage> chatList) {
        // Keeps the caller's list itself rather than a copy, so later edits to that list change
        // what the adapter shows.
        this.chatList = chatList;
        imageChats = null;
        fileChats = null;
        notifyDataSetChanged();
    }


    /**
     * 一次加载N条消息
     *
     * @param chatList
     */
    public void loadMessage(@NonNull List<YYMessage> chatList) {
        // Inserts the batch at index 0 and keeps its order. For example, [c, d] plus [a, b] gives
        // [a, b, c, d]. This method does not call notifyDataSetChanged.
        this.chatList.addAll(0, chatList);
        imageChats = null;
        fileChats = null;
    }

    public List<YYMessage> getChatList() {
        return chatList;
    }

    public List<YYMessage> getImageChats() {
        // Rebuilt lazily from chatList. Type 8 is the code that MessageEnum maps to IMAGE.
        if (imageChats == null) {
            imageChats = new ArrayList<YYMessage>();
            for (YYMessage chat : chatList) {
                if (chat.getType() == 8) {
                    imageChats.add(chat);
                }
            }
        }
        return imageChats;
    }

    public List<YYMessage> getFileChats() {
        if (fileChats == null) {
            fileChats = new ArrayList<YYMessage>();
            for (YYMessage chat : chatList) {
                // Type 4 is the code that MessageEnum maps to FILE.
                if (chat.getType() == 4) {
                    fileChats.add(chat);
                }
            }
        }
        return fileChats;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A bad position throws an exception instead of producing an empty item.
        if (chatList == null || chatList.size() <= position) {
            throw new IllegalStateException("couldn't get data for position " + position);
        }
        YYMessage yyMessage = chatList.get(position);
        View convertview = convertView;
        BaseMessageRow messageRow = getBaseMessageRow(yyMessage);
        if (null != messageRow) {
            convertview = messageRow.getView(convertView, parent);
            messageRow.bindView(convertview, yyMessage);
            if (messageRow.isBindCommonView()) {
                // When isBindCommonView is true, the row must tag its view with a
                // BaseRowViewHolder, or this cast throws ClassCastException.
                BaseRowViewHolder viewHolder = (BaseRowViewHolder) convertview.getTag();
                bindCommonView(position, yyMessage, viewHolder);
            }
        }
        return convertview;
    }

    private BaseMessageRow getBaseMessageRow(YYMessage yyMessage) {
        // For example, type 2 with direction 1 gives TEXT_RIGHT, which is ordinal 13.
        int key = MessageEnum.getMessageType(yyMessage.getType(), yyMessage.getDirection());
        BaseMessageRow messageRow = rows.get(key);
        if (messageRow == null && (messageRow = newBaseMessageRow(yyMessage)) != null) {
            rows.put(key, messageRow);
        }
        return messageRow;
    }

    private BaseMessageRow newBaseMessageRow(YYMessage yyMessage) {
        BaseMessageRow messageRow = null;
        // Only types 2, 8 and 64 get dedicated rows, and every other type falls to an Undefined
        // row. Those rows are still cached under their own key: a type 4 message with direction 1
        // gets key 3 (FILE_RIGHT) and an UndefinedRightMessageRow. Direction 1 selects the
        // right-hand row and any other value selects the left, matching MessageEnum.
        switch (yyMessage.getType()) {
            case 2:
                messageRow = yyMessage.getDirection() == 1 ? new TextRightMessageRow(mContext) :
                        new TextLeftMessageRow
                                (mContext);
                break;
            case 8:
                messageRow = yyMessage.getDirection() == 1 ? new ImageRightMessageRow(mContext) :
                        new ImageLeftMessageRow
                                (mContext);
                break;
            case 64:
                messageRow = yyMessage.getDirection() == 1 ? new AudioRightMessageRow(mContext) :
                        new AudioLeftMessageRow
                                (mContext);
                break;
            default:
                messageRow = yyMessage.getDirection() == 1 ? new UndefinedRightMessageRow(mContext) :
                        new UndefinedLeftMessageRow
                                (mContext);
                break;
        }
        return messageRow;
    }

    @Override
    public int getViewTypeCount() {
        // There are 18 constants, and getItemViewType returns ordinals 0 to 17, which stays inside
        // the range BaseAdapter requires.
        return MessageEnum.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        YYMessage yyMessage = chatList.get(position);
        return MessageEnum.getMessageType(yyMessage.getType(), yyMessage.getDirection());
    }

    /**
     * 设置公共view，时间，头像及气泡背景，发送消息发送状态
     *
     * @param position
     * @param entity
     * @param viewHolder
     */
    private void bindCommonView(int position, final YYMessage entity, BaseRowViewHolder
            viewHolder) {
        boolean hideDate = isHideDate(position, entity.getDate());
        boolean hideIcon = isHideIcon(position, entity.getDate(), entity.getOppoId());
        isDifferentMsg(position, entity.getOppoId());

        // The date text is set even when it is hidden, so a recycled view never keeps another
        // message's date.
        String dateText = TimeUtil.parseTimeExplicit(entity.getDate());
        if (viewHolder.textDate != null) viewHolder.textDate.setText(dateText);
        if (viewHolder.textDate != null && hideDate) {
            viewHolder.textDate.setVisibility(View.GONE);
        } else if (viewHolder.textDate != null) {
            viewHolder.textDate.setVisibility(View.VISIBLE);
        }
        // Any nonzero direction takes the outgoing branch. The user's avatar comes from the stored
        // "headPicPath" preference.
        if (viewHolder.viewFrame != null && entity.getDirection() != 0) {
            //右侧
            if (viewHolder.mImageView != null) {
                ImageLoader.loadError(mContext, PreferenceUtils.getPrefString(mContext, "headPicPath", ""), viewHolder.mImageView);
            }
            viewHolder.imagePhoto.setVisibility(View
                    .GONE);
            // 隐藏右侧名称
            viewHolder.textUsername.setVisibility(View
                    .GONE);
            // If the previous message came from the same sender within the merge window, the
            // bubble uses chat_right2. Otherwise it uses im_chat_ballon_right.
            if (hideIcon) {
                viewHolder.viewFrame.setBackgroundResource(R.drawable.chat_right2);
            } else {
                viewHolder.viewFrame.setBackgroundResource(R.drawable.im_chat_ballon_right);
            }
        }
        // 绑定聊天头像点击事件
        if (viewHolder.imagePhoto != null && entity.getDirection() == 0 && ("chat".equals
                (entity.getChat_type()) || "groupchat".equals(entity.getChat_type()))) {
            viewHolder.imagePhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
        }
        // Resend shows only when direction and status are both 1. Every other row hides it
        // explicitly, because a recycled view may still have it visible.
        if (viewHolder.imageResend != null && entity.getDirection() == 1 && entity.getStatus() == 1) {
            viewHolder.imageResend.setVisibility(View.VISIBLE);
            viewHolder.imageResend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    // The listener must be set through setChatAdapterOpertionListener first, or
                    // this click throws NullPointerException.
                    chatAdapterOpertionListener.resendMessage(entity.get_id());
                }
            });
        } else if (viewHolder.imageResend != null) {
            viewHolder.imageResend.setVisibility(View.GONE);
        }
        // The bar shows only when res_status is 3. Otherwise it is hidden, for the same recycling
        // reason as the resend button.
        if (viewHolder.progressLoading != null && entity.getRes_status() == 3) {
            viewHolder.progressLoading.setVisibility(View.VISIBLE);
        } else if (viewHolder.progressLoading != null) {
            viewHolder.progressLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Messages less than 60,000 ms apart count as one run.
     */
    private static final int DATE_MERGE_THRESHOLD = 60 * 1000; // ms

    /**
     * For example, a previous date of 1,000,000 and this date of 1,045,000 give 45,000, which is
     * under 60,000, so the date is hidden. A negative gap also counts as hidden, and position 0
     * always shows its date.
     */
    private boolean isHideDate(int position, long thisdate) {
        if (position > 0) {
            long predate = chatList.get(position - 1).getDate();
            if (thisdate - predate < DATE_MERGE_THRESHOLD) {
                return true;
            }
        }
        return false;
    }

    /**
     * In a group chat, the icon is hidden when the previous message has the same oppoId, falls
     * within the window and is not type 1001. In a one-to-one chat, the previous message also
     * needs the same fromId and the same direction. getChat_type() must be non-null for any
     * position above 0.
     */
    private boolean isHideIcon(int position, long thisDate, String thisId) {
        if (position > 0) {
            YYMessage message = chatList.get(position);
            // 是否为群聊条件判断
            if (message.getChat_type().equals("groupchat")) {
                long predate = chatList.get(position - 1).getDate();
                String id = chatList.get(position - 1).getOppoId();
                // A type 1001 message, which MessageEnum maps to PROMPT, always breaks grouping
                // with the message after it.
                boolean mIsPro = chatList.get(position - 1).getType() == 1001;
                if (thisDate - predate < DATE_MERGE_THRESHOLD && id.equals(thisId) &&
                        !message.getChat_type().equals("pubaccountchat") && !mIsPro) {
                    return true;
                }
            } else {// 1对1判断
                long predate = chatList.get(position - 1).getDate();
                String id = chatList.get(position - 1).getFromId();
                boolean mIsPro = chatList.get(position - 1).getType() == 1001;
                boolean sameDirection = message.getDirection().equals
                        (chatList.get(position - 1)
                                .getDirection());
                if (thisDate - predate < DATE_MERGE_THRESHOLD && id.equals(message.getFromId()) &&
                        !message.getChat_type().equals("pubaccountchat") && !mIsPro && sameDirection) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否与上一条消息来自不同的发送方
     *
     * @param position 当前消息位置
     * @param thisId   当前消息的对方id
     * @return true发送方不同，false发送方相同
     */
    private boolean isDifferentMsg(int position, String thisId) {
        // In a group chat, this returns true when the oppoId differs from the previous message's
        // and that message is not type 1001. In a one-to-one chat, the fromId and the direction
        // must both differ.
        if (position > 0) {
            YYMessage message = chatList.get(position);
            // 群聊条件判断
            if (message.getChat_type().equals("groupchat")) {
                String id = chatList.get(position - 1).getOppoId();
                boolean mIsPro = chatList.get(position - 1).getType() == 1001;
                if (!thisId.equals(id) && !mIsPro) {
                    return true;
                }
            } else {// 1对1判断
                String id = chatList.get(position - 1).getFromId();
                boolean mIsPro = chatList.get(position - 1).getType() == 1001;
                boolean sameDirection = message.getDirection().equals
                        (chatList.get(position - 1)
                                .getDirection());
                if (!message.getFromId().equals(id) && !mIsPro && !sameDirection) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setChatAdapterOpertionListener(ChatAdapterOpertionListener
                                                       chatAdapterOpertionListener) {
        this.chatAdapterOpertionListener = chatAdapterOpertionListener;
    }

    private ChatAdapterOpertionListener chatAdapterOpertionListener;

    /**
     * The host implements this to resend the message with the given _id.
     */
    public interface ChatAdapterOpertionListener {
        /**
         * 重发消息
         *
         * @param messageID
         */
        void resendMessage(int messageID);
    }
}

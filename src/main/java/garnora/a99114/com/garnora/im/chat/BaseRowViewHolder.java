/*
 * Holds references to the views of one chat row so they are looked up once per inflated layout.
 * The view constructor finds the views shared by both sides. initRightView adds the delivery,
 * resend and loading views plus the user's own avatar, and initProgressView adds only the loading
 * bar. A field stays null when it was not looked up or the layout lacks it.
 * ChatAdapter.bindCommonView null-checks textDate, viewFrame, imagePhoto, imageResend,
 * progressLoading and mImageView before using them.
 */
package garnora.a99114.com.garnora.im.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.CircleImageView;

public class BaseRowViewHolder {
    /**
     * 日期头
     * 单聊:"chat_item_date" 1对1或groupchat
     */
    TextView textDate;
    ImageView imagePhoto;
    TextView textUsername;
    /**
     * This is the bubble container. When it is non-null on a message with nonzero direction, the
     * adapter changes its background and hides imagePhoto and textUsername without null checks.
     */
    public FrameLayout viewFrame;

    /**
     * "chat_item_delivered"(已读)
     */
    TextView textDelivered;
    ImageView imageResend;
    ProgressBar progressLoading;
    View viewContent;
    /**
     * 右侧用户头像
     */
    CircleImageView mImageView;

    /**
     * This constructor leaves every field null, so a row that uses it has no shared views bound.
     */
    public BaseRowViewHolder() {
    }

    /**
     * 左右视图共有
     */
    public BaseRowViewHolder(View convertView) {
        textDate = (TextView) convertView.findViewById(R.id.chat_item_date);
        imagePhoto = (ImageView) convertView.findViewById(R.id.chat_item_photo);
        textUsername = (TextView) convertView.findViewById(R.id.chat_item_username);
        viewFrame = (FrameLayout) convertView.findViewById(R.id.chat_item_frame);
        viewContent = convertView.findViewById(R.id.chat_item_content);
    }

    /**
     * 初始化发送过程中的相关view
     *
     * @param convertView
     */
    public void initRightView(View convertView) {
        textDelivered = (TextView) convertView.findViewById(R.id.chat_item_delivered);
        imageResend = (ImageView) convertView.findViewById(R.id.chat_item_resend);
        progressLoading = (ProgressBar) convertView.findViewById(R.id.chat_item_loading);
        mImageView = (CircleImageView)convertView.findViewById(R.id.chat_item_iv_userpicture);
    }

    /**
     * 非本人发送的进度
     *
     * @param convertView
     */
    public void initProgressView(View convertView) {
        // Only the loading bar is looked up here. imageResend stays null, so the adapter skips the
        // resend button for these rows.
        progressLoading = (ProgressBar) convertView.findViewById(R.id.chat_item_loading);
    }
}

/*
 * Fills in an image message row: it shows the thumbnail through a bitmap cache. A tap opens a full
 * image pager over the chat's images when the thumbnail file exists, and otherwise downloads the
 * file on a new thread. A map keyed by message pid marks a fetch as pending from before it starts
 * until it ends, and repeat taps in that time are ignored. After a successful fetch the thumbnail
 * is reloaded into the same view.
 */
package garnora.a99114.com.garnora.im.chat.image;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yonyou.sns.im.core.YYIMChatManager;
import com.yonyou.sns.im.entity.YYMessage;
import com.yonyou.sns.im.http.Request;
import com.yonyou.sns.im.util.common.FileUtils;
import com.yonyou.sns.im.util.message.MessageResDownloadTask;
import com.yonyou.sns.im.util.message.ResHttpCallBack;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ImagePagerActivity;
import garnora.a99114.com.garnora.im.chat.BaseMessageRow;
import garnora.a99114.com.garnora.im.util.BitmapCacheManager;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 图片消息
 *
 */
public abstract class ImageMessageRow extends BaseMessageRow {
    // 图片是否正在下载
    private HashMap<String, Boolean> downLoadWorkMap = new HashMap<String, Boolean>();
    /**
     * There is one cache per row object, set up in the constructor with a placeholder image before
     * any bind.
     */
    private BitmapCacheManager localBitmapCacheManager;

    public ImageMessageRow(Context context) {
        super(context);

        // BitmapCacheManager-图片缓存管理器
        localBitmapCacheManager = new BitmapCacheManager(context, false, 0, 120);
        localBitmapCacheManager.setDefaultImage(R.drawable.icon_default_image);
        localBitmapCacheManager.generateBitmapCacheWork();
    }

    @Override
    public View bindView(View view, final YYMessage yyMessage) {
        Object object = view.getTag();
        if (object instanceof ImageRowViewHolder) {
            final ImageRowViewHolder viewHolder = (ImageRowViewHolder) object;

            viewHolder.imageImage.setVisibility(View.VISIBLE);
            // ImageView显示缩略图
            if (viewHolder.imageImage.getTag() == null
                    || !viewHolder.imageImage.getTag().equals(yyMessage.getRes_thumb_local())) {
                // When the view's tag does not match this thumbnail path, the placeholder goes in
                // first, so a reused row does not briefly show another message's picture.
                viewHolder.imageImage.setImageResource(R.drawable.icon_default_image);
            }
            localBitmapCacheManager.loadFormCache(yyMessage.getRes_thumb_local(), viewHolder.imageImage);
            viewHolder.imageImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 查看大图
                    if (FileUtils.isFileExist(yyMessage.getRes_thumb_local())) {
                        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                        String chatId;
                        // For direction 1 the chat id is the recipient; for any other direction it
                        // is the sender.
                        if (yyMessage.getDirection() == 1) {// 发送
                            chatId = yyMessage.getToId();
                        } else {
                            chatId = yyMessage.getFromId();
                        }
                        // The extras carry the chat's image message list, cast to Serializable,
                        // and this message's id; the key names must match what the pager reads.
                        intent.putExtra("EXTRA_IMAGE_CHATS",
                                (Serializable) YYIMChatManager.getInstance().getImageMessage(chatId));
                        intent.putExtra("EXTRA_IMAGE_CURID", yyMessage.get_id());
                        getContext().startActivity(intent);
                    }
                    // 下载图片
                    else {
                        // A missing entry is checked before comparing, since unboxing null would
                        // throw.
                        if (downLoadWorkMap.get(yyMessage.getPid()) != null
                                && downLoadWorkMap.get(yyMessage.getPid()) == true) {
                            return;
                        }
                        download(viewHolder, yyMessage);
                    }
                }
            });
            viewHolder.imageImage.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showOpMessageDialog(yyMessage, true, false, true);
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    return true;
                }
            });
        }
        return view;
    }

    /**
     * 异步线程下载图片文件
     */
    private synchronized void download(final ImageRowViewHolder viewHolder, final YYMessage yyMessage) {
        // The flag is set before the worker starts, so an immediate second tap is ignored.
        downLoadWorkMap.put(yyMessage.getPid(), true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MessageResDownloadTask downloadTask = new MessageResDownloadTask();
                downloadTask.downLoad(getContext(), yyMessage, 2, new ResHttpCallBack.ResDownloadCallBack() {

                    @Override
                    public void onSuccess(String filePath) {
                        downLoadWorkMap.remove(yyMessage.getPid());
                        // The tag is reset to an empty string, which no longer matches the
                        // thumbnail path, before the fetched thumbnail is loaded into the view.
                        viewHolder.imageImage.setTag("");
                        localBitmapCacheManager.loadFormCache(yyMessage.getRes_thumb_local(), viewHolder.imageImage);
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }

                    @Override
                    public void onFailure(Request request, Throwable e) {
                        downLoadWorkMap.remove(yyMessage.getPid());

                    }
                });
            }
        }).start();

    }
}

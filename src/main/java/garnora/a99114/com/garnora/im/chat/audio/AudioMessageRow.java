/*
 * Fills in a voice message row: it shows an unread dot, the duration and a bubble whose width
 * grows with the duration. A tap plays the local file, or fetches it on a new thread if the file
 * is missing. The download map, keyed by message pid, is set before each fetch starts and cleared
 * when it ends, so taps during a pending fetch do nothing. A long press opens the shared message
 * dialog.
 */
package garnora.a99114.com.garnora.im.chat.audio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yonyou.sns.im.core.YYIMChatManager;
import com.yonyou.sns.im.entity.YYMessage;
import com.yonyou.sns.im.http.Request;
import com.yonyou.sns.im.util.common.DensityUtils;
import com.yonyou.sns.im.util.common.FileUtils;
import com.yonyou.sns.im.util.message.MessageResDownloadTask;
import com.yonyou.sns.im.util.message.ResHttpCallBack;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.im.chat.BaseMessageRow;
import garnora.a99114.com.garnora.im.util.RecordManager;

import java.util.HashMap;

/**
 * 语音消息
 * <p>
 */
public abstract class AudioMessageRow extends BaseMessageRow {
    // 语音文件是否正在下载
    private HashMap<String, Boolean> downLoadWorkMap = new HashMap<String, Boolean>();

    public AudioMessageRow(Context context) {
        super(context);
    }

    @Override
    public View bindView(View view, final YYMessage yyMessage) {
        // The holder is read back from the view's tag; any other tag leaves the view as it came
        // in.
        Object object = view.getTag();
        if (object instanceof AudioRowViewHolder) {
            final AudioRowViewHolder viewHolder = (AudioRowViewHolder) object;
            // Both branches set visibility, so a recycled view never keeps a dot from an earlier
            // message; only direction 0 with specific_status 0 shows it.
            if (yyMessage.getDirection() == 0 && yyMessage.getSpecific_status() == 0) { // 未播放过
                viewHolder.audioUnread.setVisibility(View.VISIBLE);
            } else {
                viewHolder.audioUnread.setVisibility(View.GONE);
            }
            viewHolder.audioTime.setText(yyMessage.getChatContent().getDuration() + "\"");
            ViewGroup.LayoutParams param = viewHolder.viewAudio.getLayoutParams();
            int audioWidth = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_audio_width);
            // Width is the base dimension plus 3 dp per unit of duration, e.g. a duration of 10
            // adds 30 dp converted to pixels.
            param.width = audioWidth
                    + DensityUtils.dipTopx(getContext(), (3.0F * yyMessage.getChatContent().getDuration()));// 音频长度
            // 语音长度不超过手机屏幕宽度的60%
            int MaxWidth = (int) (0.6 * DensityUtils.getScreenWidth(getContext()));
            // Clamp to 60% of screen width: on a 1080 px screen any width above 648 px becomes
            // 648.
            if (param.width > MaxWidth) {
                param.width = MaxWidth;
            }
            viewHolder.viewAudio.setLayoutParams(param);
            viewHolder.viewAudio.setVisibility(View.VISIBLE);
            viewHolder.viewAudio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 播放语音
                    if (FileUtils.isFileExist(yyMessage.getRes_local())) {
                        RecordManager.getInstance().play(yyMessage.getRes_local(), viewHolder.imageAudioPlay,
                                yyMessage.getDirection());
                        // 更新音频已读
                        if (yyMessage.getSpecific_status() == 0) {
                            // Only the first play of an unread message marks it read in storage,
                            // and it hides the dot at once without waiting for a rebind.
                            YYIMChatManager.getInstance().updateAudioReaded(yyMessage.get_id());
                            viewHolder.audioUnread.setVisibility(View.GONE);
                        }
                    }
                    // 下载音频 去请求网络去获取音频文件
                    else {
                        // The null check comes first because unboxing a missing entry would throw;
                        // a true entry means a fetch for this pid is already running.
                        if (downLoadWorkMap.get(yyMessage.getPid()) != null
                                && downLoadWorkMap.get(yyMessage.getPid()) == true) {
                            return;
                        }
                        download(yyMessage);
                    }

                }
            });
            viewHolder.viewAudio.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showOpMessageDialog(yyMessage, true, false, false);
                    return false;
                }
            });
        }
        return view;
    }

    /**
     * 异步线程下载语音文件
     */
    private synchronized void download(final YYMessage yyMessage) {
        // The flag is set on the calling thread before the worker starts, so a second tap right
        // after sees the fetch as pending.
        downLoadWorkMap.put(yyMessage.getPid(), true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MessageResDownloadTask downloadTask = new MessageResDownloadTask();
                downloadTask.downLoad(getContext(), yyMessage, 0, new ResHttpCallBack.ResDownloadCallBack() {

                    @Override
                    public void onSuccess(String filePath) {
                        // Success and failure both drop the entry, so a later tap is not blocked.
                        downLoadWorkMap.remove(yyMessage.getPid());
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

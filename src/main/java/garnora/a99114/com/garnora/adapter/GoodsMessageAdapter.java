/*
 * Shows comments on goods. Each row has the author's nickname, creation time, comment content and
 * a round avatar, and a fixed placeholder label replaces a null nickname.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.GetMessageBean;
import garnora.a99114.com.garnora.utils.CircleImageView;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.List;

public class GoodsMessageAdapter extends BaseQuickAdapter<GetMessageBean.ListBean, BaseViewHolder> {
    Context context;
    public GoodsMessageAdapter(Context context, int layoutResId, List<GetMessageBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMessageBean.ListBean item) {
        // Only null gets the placeholder. An empty nickname is set as is, which leaves the name
        // blank.
        if (item.getNickname() == null )
        {
            helper.setText(R.id.adapter_message_tv_name,"昵称");
        }else {
            helper.setText(R.id.adapter_message_tv_name,item.getNickname());
        }
        helper.setText(R.id.adapter_message_tv_time,item.getCreateTime())
                .setText(R.id.adapter_message_tv_content,item.getCommentContent());

        CircleImageView imageView = (CircleImageView) helper.getView(R.id.adapter_message_iv);
        // The avatar loads through ImageLoader.loadError into a CircleImageView, the same call
        // used for appointment avatars.
        ImageLoader.loadError(context,item.getUserImg(),imageView);
    }
}

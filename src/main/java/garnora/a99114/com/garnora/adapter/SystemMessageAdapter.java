/*
 * Binds each system message into a row with its send date, its text and a round icon loaded from
 * the message's picture URL.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.SystemMessageBean;
import garnora.a99114.com.garnora.utils.CircleImageView;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {
    Context mContext;

    public SystemMessageAdapter(Context context, int layoutResId, List<SystemMessageBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        // The view is assigned to a CircleImageView, so the layout must declare that class for
        // this id or the assignment throws ClassCastException.
        CircleImageView circleImageView = helper.getView(R.id.adapter_systemmessage_iv_icon);
        helper.setText(R.id.adapter_systemmessage_tv_time,item.getSendDate())
                .setText(R.id.adapter_systemmessage_iv_content,item.getContent());
        ImageLoader.load(mContext,item.getPicUrl(),circleImageView);
    }
}

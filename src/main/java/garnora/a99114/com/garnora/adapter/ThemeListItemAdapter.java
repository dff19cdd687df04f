/*
 * Binds each theme list entry into a row with its list picture, click count, name and subtitle.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.ThemeListBean;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.List;

public class ThemeListItemAdapter extends BaseQuickAdapter<ThemeListBean.ListBean, BaseViewHolder> {
    Context mContext;
    public ThemeListItemAdapter(Context context, int layoutResId, List<ThemeListBean.ListBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeListBean.ListBean item) {
        ImageLoader.load(mContext,item.getListPic(),((ImageView)helper.getView(R.id.theme_list_iv)));
        // A null click count is shown as "0" instead of the text "null" that concatenation would
        // produce.
        if (item.getClicks()==null){
            helper.setText(R.id.theme_tv_number,"0");
        }else {
            helper.setText(R.id.theme_tv_number,item.getClicks() + "");
        }
        helper.setText(R.id.theme_list_tv_name, item.getName());
        // Appending an empty string turns a null subtitle into the text "null" rather than passing
        // null to setText.
        helper.setText(R.id.theme_list_tv_describe, item.getSubtitle() + "");
    }
}

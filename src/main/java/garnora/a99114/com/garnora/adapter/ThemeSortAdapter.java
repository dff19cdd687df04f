/*
 * Binds each theme category into a cell with its category picture, drawn into a rounded image
 * view, and its category name.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.ThemeSortBean;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.widget.RoundImageViewByXfermode;

import java.util.List;

public class ThemeSortAdapter extends BaseQuickAdapter<ThemeSortBean.ListBean, BaseViewHolder> {
    Context mContext;

    public ThemeSortAdapter(Context context, int layoutResId, List<ThemeSortBean.ListBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeSortBean.ListBean item) {
        // The view is cast to RoundImageViewByXfermode, so the layout must declare that class for
        // this id or the cast throws ClassCastException.
        ImageLoader.load(mContext,item.getCategoryPic(),((RoundImageViewByXfermode)helper.getView(R.id.theme_sort__iv)));
        helper.setText(R.id.theme_sort_tv,item.getCategoryName());
    }


}

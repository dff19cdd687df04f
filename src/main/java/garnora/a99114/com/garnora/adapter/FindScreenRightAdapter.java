/*
 * Drives the right column of the category filter and lists the child categories of a
 * FindPopuDataBean. Each row is forced to half the screen width, the same width as the left
 * column.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.FindPopuDataBean;

import java.util.List;

public class FindScreenRightAdapter extends BaseQuickAdapter<FindPopuDataBean.ChildlistBean,BaseViewHolder> {
    Context mContext;
    LinearLayout mLinearLayout;
    int width;
    public FindScreenRightAdapter(Context context, int layoutResId, List<FindPopuDataBean.ChildlistBean> data) {
        super(layoutResId, data);
        mContext = context;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The width is read only here, so rows keep half of the width measured at construction
        // even if the display size changes later.
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, FindPopuDataBean.ChildlistBean item) {
        mLinearLayout = (LinearLayout) helper.getView(R.id.ll);

        // Replacing the layout params on each bind fixes the row at width/2 pixels with
        // wrap-content height. For example, a 1080 px screen gives 540 px rows.
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        helper.setText(R.id.adapter_findscreen_tv_right,item.getCategoryName());
    }
}

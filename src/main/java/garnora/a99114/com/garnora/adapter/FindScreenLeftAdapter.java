/*
 * Drives the left column of a two-level category filter, where each row shows a category name at
 * half the screen width. A marker image appears only on the row whose position was last passed to
 * setVi. setVi stores that position in mPosition and rebinds every row, which clears the marker
 * from the row selected before.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.FindPopuDataBean;

import java.util.List;

public class FindScreenLeftAdapter extends BaseQuickAdapter<FindPopuDataBean,BaseViewHolder> {
    ImageView imageView;
    LinearLayout mLinearLayout;
    Context mContext;
    int width;
    /**
     * A value of -1 matches no row, so no marker shows until setVi is called.
     */
    int mPosition = -1;

    public FindScreenLeftAdapter(Context context, int layoutResId, List<FindPopuDataBean> data) {

        super(layoutResId, data);
        mContext = context;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels is read once, at construction. Each row's width is half of
        // this value.
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper,  FindPopuDataBean item) {
        mLinearLayout = (LinearLayout) helper.getView(R.id.ll);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        int position = helper.getPosition();
        imageView = (ImageView) helper.getView(R.id.image_tag);
        // Visibility is set in both branches because rows are recycled. A view that showed the
        // marker for one position must hide it when it is bound to another.
        if (position == mPosition) {
            imageView.setVisibility(View.VISIBLE);

        } else {
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.adapter_findscreen_tv_left,item.getCategoryName());

    }

    public void setVi(int position){
        mPosition = position;
        notifyDataSetChanged();
    }

}

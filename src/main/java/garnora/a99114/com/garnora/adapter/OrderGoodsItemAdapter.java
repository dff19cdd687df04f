/*
 * Binds each goods entry of an order into a row with name, price, quantity, spec and unit, then
 * loads the goods image into the row.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.DataBean;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.List;

public class OrderGoodsItemAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    Context mContext;
    /**
     * Holds the image view of the row bound last; every convert call overwrites it.
     */
    ImageView mImageView;

    public OrderGoodsItemAdapter(Context context, int layoutResId, List<DataBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        // Quantity gets an "x" prefix and unit a "/" prefix, so carNum 2 and unit "kg" show as
        // "x2" and "/kg".
        helper.setText(R.id.order_tv_name, item.getGoodsName()).setText(R.id.order_tv_price, item.getPrice() + "").setText(R.id.order_tv_chengjiao, "x" + item.getCarNum()
        ).setText(R.id.order_tv_address, item.getGoodsSpec()).setText(R.id.order_tv_unit, "/"+item.getUnit());
        mImageView = helper.getView(R.id.order_iv_goods);
        ImageLoader.load(mContext,item.getImagePath(),mImageView);
    }
}

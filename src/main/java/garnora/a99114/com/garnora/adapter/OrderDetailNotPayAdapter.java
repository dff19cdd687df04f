/*
 * Binds the products of an unpaid order: image, name, spec, quantity and price. The return label
 * is hidden on every row of this list.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.OrderDetailsBean;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailNotPayAdapter extends BaseQuickAdapter <OrderDetailsBean.NotPayListBean, BaseViewHolder> {
    List<String> mList = new ArrayList<>();
    int type;
    Context mContext;

    public OrderDetailNotPayAdapter(Context context, int layoutResId, List<OrderDetailsBean.NotPayListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.NotPayListBean item) {

        ImageView imageView = (ImageView) helper.getView(R.id.adapter_orderdetail_iv_picture);

        ImageLoader.load(mContext,item.getImgUrl(),imageView);
        // Chained setters each return the holder. The return label is hidden in the same chain, so
        // no row ever shows it.
        helper.setText(R.id.adapter_orderdetail_tv_name,item.getPdName())
                .setText(R.id.adapter_orderdetail_tv_standard,item.getPdSpce())
                .setVisible(R.id.adapter_orderdetail_tv_tuihuo,false)

                .setText(R.id.adapter_orderdetail_tv_amount,""+item.getPdQuantity())
                .setText(R.id.adapter_orderdetail_tv_price,""+item.getPdPrice());
    }
}

/*
 * Binds each item of an order-detail package into a list row with its picture, name, spec,
 * quantity and price, plus a return status label on the return button. BaseQuickAdapter calls
 * convert once for each row it shows, and the return button is registered as a child-click view,
 * so its taps reach the host screen's child-click listener rather than being handled here.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.OrderDetailsBean;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPackageAdapter extends BaseQuickAdapter<OrderDetailsBean.PackageEntityListBean.ItemsBean, BaseViewHolder> {
    /**
     * Context used only to load row images.
     */
    Context mContext;

    List<String> mList=new ArrayList<>();

    public OrderDetailPackageAdapter(Context context, int layoutResId, List<OrderDetailsBean.PackageEntityListBean.ItemsBean> data) {
        super(layoutResId, data);
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.PackageEntityListBean.ItemsBean item) {
        ImageView imageView = helper.getView(R.id.adapter_orderdetail_iv_picture);
        TextView tV_status = helper.getView(R.id.adapter_orderdetail_tv_tuihuo);

        // A null refund status means no return was requested, so the button shows the plain return
        // label. Here every code from 0 to 7 has its own label, a wider set than the not-sent
        // items use. A code outside 0 to 7 leaves the label unchanged from the view's previous
        // bind.
        if (item.getRefundStatus() != null) {
            switch (item.getRefundStatus()) {
                case "0":
                    tV_status.setText("待审核");
                    break;
                case "1":
                    tV_status.setText("待买家退货");
                    break;
                case "2":
                    tV_status.setText("已拒绝");
                    break;
                case "3":
                    tV_status.setText("待验货退款");
                    break;
                case "4":
                    tV_status.setText("待返货");
                    break;
                case "5":
                    tV_status.setText("已退款");
                    break;
                case "6":
                    tV_status.setText("申退关闭");
                    break;
                case "7":
                    tV_status.setText("已返货");
                    break;
            }
        } else {
            tV_status.setText("退货");
        }
        ImageLoader.load(mContext, item.getImgUrl(), imageView);

        // Quantity and price become text by appending an empty string; with quantity 2 and price
        // 15.5 the row shows "2" and "15.5".
        helper.setText(R.id.adapter_orderdetail_tv_name, item.getPdName())
                .setText(R.id.adapter_orderdetail_tv_standard, item.getPdSpce())
                .addOnClickListener(R.id.adapter_orderdetail_tv_tuihuo)
                .setText(R.id.adapter_orderdetail_tv_amount, item.getPdQuantity() + "")
                .setText(R.id.adapter_orderdetail_tv_price, item.getPdPrice() + "");
    }
}

/*
 * Binds each not-yet-sent line item of an order detail into a list row with its picture, name,
 * spec, quantity and price, plus a refund status label on the refund button. BaseQuickAdapter
 * calls convert once for each row it shows, and the refund button is registered as a child-click
 * view, so its taps go to the host screen's child-click listener.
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

public class OrderDetailNotSendAdapter extends BaseQuickAdapter<OrderDetailsBean.NotSendListBean, BaseViewHolder> {
    /**
     * Context used only to load row images.
     */
    Context mContext;

    List<String> mList=new ArrayList<>();

    public OrderDetailNotSendAdapter(Context context, int layoutResId, List<OrderDetailsBean.NotSendListBean> data) {
        super(layoutResId, data);
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.NotSendListBean item) {
        ImageView imageView = helper.getView(R.id.adapter_orderdetail_iv_picture);
        TextView tV_status = helper.getView(R.id.adapter_orderdetail_tv_tuihuo);

        // A null refund status means no refund was requested, so the button shows the plain refund
        // label. Codes 0, 2, 5, 6 and 7 each get their own label, and any other code leaves
        // whatever text the recycled view showed at its previous bind.
        if (item.getRefundStatus() != null) {
            switch (item.getRefundStatus()) {
                case "0":
                    tV_status.setText("待审核");
                    break;
                case "2":
                    tV_status.setText("已拒绝");
                    break;
                case "5":
                    tV_status.setText("退款成功");
                    break;
                case "6":
                    tV_status.setText("已撤销");
                    break;
                case "7":
                    tV_status.setText("退款失败");
                    break;
            }
        } else {
            tV_status.setText("退款");
        }
        ImageLoader.load(mContext, item.getImgUrl(), imageView);

        // Quantity and price become text by appending an empty string, so a quantity of 3 shows as
        // "3".
        helper.setText(R.id.adapter_orderdetail_tv_name, item.getPdName())
                .setText(R.id.adapter_orderdetail_tv_standard, item.getPdSpce())
                .addOnClickListener(R.id.adapter_orderdetail_tv_tuihuo)
                .setText(R.id.adapter_orderdetail_tv_amount, item.getPdQuantity() + "")
                .setText(R.id.adapter_orderdetail_tv_price, item.getPdPrice() + "");
    }
}

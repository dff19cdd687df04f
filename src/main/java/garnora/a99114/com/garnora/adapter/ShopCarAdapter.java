package garnora.a99114.com.garnora.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ShopCarActivity;
import garnora.a99114.com.garnora.bean.ShopCarBean;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cart rows. isSelected, mount and price are keyed by row position, starting at 0, and must be filled
 * by initDate before count() runs.
 */
public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean.ListBean, BaseViewHolder> {
    ShopCarActivity mContext;
    /**
     * Static, so the value is shared by every instance. Each bind, and each stepper tap, sets it
     * to that row's goods count.
     */
    public static int amount = 1;
    int goods_storage;

    List<ShopCarBean.ListBean> data = new ArrayList<>();

    private double totalPrice = 0.00;

    public ShopCarAdapter(ShopCarActivity context, int layoutResId, List<ShopCarBean.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
        Logger.e(data.size() + "size");
        this.data = data;

    }

    /**
     * data is the same list handed to super, so removing from it also changes what the base
     * adapter shows. position must be a valid index.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);

    }

    public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    public HashMap<Integer, Integer> mount = new HashMap<Integer, Integer>();
    public HashMap<Integer, Double> price = new HashMap<Integer, Double>();

    /**
     * Marks rows 0 to size-1 as selected or not, sets each quantity to 1 and each price to that
     * row's price. A size of 0 leaves all three maps unchanged.
     */
    public void initDate(int size, boolean selected) {
        for (int i = 0; i < size; i++) {
            isSelected.put(i, selected);
            mount.put(i, 1); //初始化商品的个数,默认为1
            price.put(i, data.get(i).getPrice()); //初始化每件商品的价格
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.adapter_shopcar_iv_goods);
        Button btnDecrease = helper.getView(R.id.btnDecrease);
        Button btnIncrease = helper.getView(R.id.btnIncrease);
        final EditText editText = helper.getView(R.id.etAmount);
        // The stepper keeps amount between 1 and this stock count.
        goods_storage = item.getGoodsTotalNum();
        amount = item.getGoodsNum();

        helper.setText(R.id.adapter_shopcar_tv_goodsname, item.getGoodsName())
                .setText(R.id.adapter_shopcar_tv_goodsprice, item.getPrice() + "")
                .setText(R.id.adapter_shopcar_guige, item.getGoodsSpec())
                .addOnLongClickListener(R.id.adapter_shopcar_ll);

        ImageLoader.load(mContext, item.getImagePath(), imageView);

        // The marker is visible only while the item is valid.
        if (!item.isIsValid()) {
            helper.setVisible(R.id.adapter_address_tv_gone, false);
        } else {
            helper.setVisible(R.id.adapter_address_tv_gone, true);
        }

        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing stops at 1. The row keeps its own count, which count() reads.
                amount = item.getGoodsNum();
                if (amount > 1) {
                    amount--;
                    item.setGoodsNum(amount);
                    mount.put(data.indexOf(item), amount);
                    editText.setText(amount + "");
                }
            }
        });
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increasing stops at the row's stock count.
                amount = item.getGoodsNum();
                goods_storage = item.getGoodsTotalNum();
                if (amount < goods_storage) {
                    amount++;
                    item.setGoodsNum(amount);
                    mount.put(data.indexOf(item), amount);
                    editText.setText(amount + "");
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 计算总价格
     */
    public void count() {
        // Starting from 0 each time keeps repeated calls from adding to the old total.
        totalPrice = 0; //注意每次重新计算, 总价格恢复到0
        // Walks positions 0 to size-1, so every selected position needs entries in mount and price.
        // Quantities 2 and 1 at prices 120 and 10 give 2*120 + 1*10 = 250.
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.get(i))
                totalPrice += mount.get(i) * price.get(i); //总价格=商品个数*商品单价
        }

        Logger.e("￥" + totalPrice);


    }
}

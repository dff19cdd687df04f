/*
 * Binds goods search results: the first picture, name, company, price, unit and completed-sales
 * count. Tapping a row opens GoodDetailActivity for that item's commodityId.
 */
package garnora.a99114.com.garnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.GoodsSearchEntity;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsSearchEntity, BaseViewHolder> {

    private BaseActivity context;

    public GoodsListAdapter(BaseActivity context, int resId, ArrayList<GoodsSearchEntity> goodslist) {
        super(resId, goodslist);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsSearchEntity item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_pic);
        // pic is split on commas and only the first piece is loaded. For example, "a.jpg,b.jpg"
        // loads "a.jpg", and a value with no comma loads as a whole.
        ImageLoader.load(context,item.pic.split(",")[0], iv);

        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_location, item.companyName);
        helper.setText(R.id.tv_price, "" + item.salesPrice);
        helper.setText(R.id.tv_unit, "/" + item.unit);
        // %d needs an integer-typed salesNum, and any other type throws
        // IllegalFormatConversionException during bind. A value of 5 renders as "已成交5笔".
        helper.setText(R.id.tv_sales, String.format("已成交%d笔", item.salesNum));

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_goods);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commodityId is turned into a string by concatenating it with an empty string
                // before it is passed to openActivity, so 7 becomes "7".
                GoodDetailActivity.openActivity(context, ""+item.commodityId);
            }
        });
    }
}

/*
 * Shows the goods of an exhibition on its detail screen as an image, name, unit and sale price,
 * with the owning ExhibitionDetailActivity as the image-loading context.
 */
package garnora.a99114.com.garnora.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.bean.ExhibitionDetailGoods;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.List;

public class ExhibitionGoodsAdapter extends BaseQuickAdapter<ExhibitionDetailGoods, BaseViewHolder> {

    private ExhibitionDetailActivity activity;

    public ExhibitionGoodsAdapter(ExhibitionDetailActivity activity,int layoutResId, List<ExhibitionDetailGoods> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionDetailGoods item) {

        ImageView view = (ImageView) helper.getView(R.id.iv_pic);
        ImageLoader.load(activity,item.pic,view);
        helper.setText(R.id.tv_goods_name,item.name);
        // The unit gets a slash prefix and the price a currency-sign prefix, so unit "kg" and
        // price 12.5 read "/kg" and "¥12.5".
        helper.setText(R.id.tv_unit,"/"+item.unit);
        helper.setText(R.id.tv_price,"¥"+item.salePrice);
    }
}

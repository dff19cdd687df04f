/*
 * Fills exhibition search-result rows with a name, title, exhibit count, distance, position detail
 * and cover image. Apart from the distance label's visibility, every value is written straight
 * from the GoodsExhibitionEntity getters, with fixed prefixes or suffixes.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.GoodsExhibitionEntity;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.List;

public class GoodsExhibitionAdapter extends BaseQuickAdapter<GoodsExhibitionEntity,BaseViewHolder> {

    Context mContext;
    public GoodsExhibitionAdapter(Context context, int layoutResId, List<GoodsExhibitionEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsExhibitionEntity item) {
        // A null distance hides the label, any other shows it. Its text is still set below and
        // reads "距null".
        if (item.getDistanceStr() == null){
            helper.setVisible(R.id.goodsexhibition_tv_distance,false);
        }else{
            helper.setVisible(R.id.goodsexhibition_tv_distance,true);
        }
        // The calls chain because each BaseViewHolder setter returns the holder. A count of 3
        // reads "展品: 3个", and the position detail fills the view whose id names sales.
        helper.setText(R.id.item_goodsexhibition_tv_name,item.getName())
                .setText(R.id.item_goodsexhibition_tv_location,item.getTitle())
                .setText(R.id.goodsexhibition_tv_price,"展品: "+item.getCommodityCount()+"个")
                .setText(R.id.goodsexhibition_tv_distance,"距"+item.getDistanceStr())
                .setText(R.id.goodsexhibition_tv_sales,item.getPositionDetail());

        ImageView imageView = (ImageView) helper.getView(R.id.item_goodsexhibition_iv_photo);

        // The cover image URL from getExhibitionImgUrl is loaded through the shared ImageLoader
        // with the adapter's Context.
        ImageLoader.load(mContext,item.getExhibitionImgUrl(),imageView);
    }
}

/*
 * Renders exhibition cards with an image, name, title, address, exhibit count, distance and
 * appointment count, and opens ExhibitionDetailActivity for the tapped card. The distance label
 * depends on two inputs: a latitude stored in preferences and the item's own distanceStr. It is
 * visible only when both are present.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.bean.LocationEntity;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.util.List;

public class ExhibitionAdapter extends BaseQuickAdapter<LocationEntity,BaseViewHolder> {

    /**
     * Used for image loading, preference reads and starting the detail screen. It can be any
     * Context, not only an Activity, so the launch below adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    public ExhibitionAdapter(Context context,int layoutResId, List<LocationEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocationEntity item) {

        ImageLoader.load(mContext,item.exhibitionImgUrl, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_address,item.positionDetail);
        // The count is joined with a suffix character, so a commodityCount of 3 displays as "3个".
        helper.setText(R.id.tv_count,item.commodityCount+"个");

        // With no stored latitude the distance label is hidden. Otherwise it is shown again, since
        // a reused card may have hidden it; the check below still hides it without a distance.
        String latitudeStr = PreferenceUtils.getPrefString(mContext,"latitude","");
        Logger.e(latitudeStr);
        if(TextUtils.isEmpty(latitudeStr)){
            helper.setVisible(R.id.tv_distance,false);
        }else{
            helper.setVisible(R.id.tv_distance,true);
            helper.setText(R.id.tv_distance,"距"+item.distanceStr);
        }

        // This branch only sets text in the non-empty case. If the latitude check above hid the
        // label, it stays hidden even when a distance is present.
        if(!TextUtils.isEmpty(item.distanceStr)){
            helper.setText(R.id.tv_distance,"距"+item.distanceStr);
        }else{
            helper.setVisible(R.id.tv_distance,false);
        }

        helper.setText(R.id.tv_appointment,"预约"+item.appointmentNumber);

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExhibitionDetailActivity.class);
                // The id travels as a String extra under "exhibitionId", so an id of 42 arrives as
                // "42" and must be read as a string.
                intent.putExtra("exhibitionId", String.valueOf(item.id));
                // Android requires this flag when an activity is started from a Context that is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }
}

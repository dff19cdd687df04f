/*
 * Draws a vertical timeline of logistics tracking entries and chooses the connector lines and
 * markers from each row's position. The first row gets a large marker and dark text. The last row
 * gets a small marker with its lower line made invisible. Every other row gets a small marker with
 * lines above and below. The list passed to the constructor is kept in data, and only its size is
 * used, to find the last position.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.LookLogisticsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LookLogisticsAdapter extends BaseQuickAdapter<LookLogisticsBean, BaseViewHolder>{
    Context mContext;
    List<LookLogisticsBean> data;
    public LookLogisticsAdapter(Context context, int layoutResId, List<LookLogisticsBean> data) {
        super(layoutResId, data);
        mContext = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LookLogisticsBean item) {
        int position = helper.getPosition();


        // Each branch sets every marker view explicitly, because a recycled row may still carry
        // the state of another position. With a single entry, position 0 is also the last one, but
        // this first branch is checked first and draws it as the head.
        if (position == 0) {

            ((TextView) helper.getView(R.id.tv_content))
                    .setTextColor(mContext.getResources().getColor(R.color.grey_333));

            helper.setVisible(R.id.view_small_above, false);
            helper.setVisible(R.id.iv_small, false);
            helper.setVisible(R.id.view_small_below, false);
            helper.setVisible(R.id.iv_big, true);
            helper.setVisible(R.id.view_big_below, true);
            helper.setVisible(R.id.view2, true);

        } else if (position == data.size()-1){

            ((TextView) helper.getView(R.id.tv_content))
                    .setTextColor(mContext.getResources().getColor(R.color.grey_868686));

            // Hiding the lower line ends the timeline at this row. Middle rows set this view back
            // to VISIBLE, so a recycled row does not keep it hidden.
            helper.getView(R.id.view_small_below)
                    .setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.iv_small, true);
            helper.setVisible(R.id.view_small_above, true);
            helper.setVisible(R.id.iv_big, false);
            helper.setVisible(R.id.view_big_below, false);
            helper.setVisible(R.id.view2, false);
        } else {

            ((TextView) helper.getView(R.id.tv_content))
                    .setTextColor(mContext.getResources().getColor(R.color.grey_868686));

            helper.getView(R.id.view_small_below)
                    .setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_small, true);
            helper.setVisible(R.id.view_small_above, true);
            helper.setVisible(R.id.iv_big, false);
            helper.setVisible(R.id.view_big_below, false);
            helper.setVisible(R.id.view2, true);
        }
        // Date reads getExpressTime as epoch milliseconds. The pattern puts a dash between the
        // date and a 24-hour time, and it uses the device's default time zone.
        Date d = new Date(item.getExpressTime());
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        helper.setText(R.id.tv_content,item.getContext())
                .setText(R.id.tv_time,sdf.format(d));
        Logger.e(item.getContext());
    }
}

/*
 * Lists the appointments for an exhibition. Each row shows the booker's avatar, the booker's name
 * and the viewing date in yyyy/MM/dd form after a fixed label.
 */
package garnora.a99114.com.garnora.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.bean.ExhibitionDetailAppointment;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ExhibitionAppointmentAdapter extends BaseQuickAdapter<ExhibitionDetailAppointment.ListEntity , BaseViewHolder> {

    private ExhibitionDetailActivity activity;

    public ExhibitionAppointmentAdapter(ExhibitionDetailActivity activity, int resId, ArrayList<ExhibitionDetailAppointment.ListEntity> appointmentList) {
        super(resId,appointmentList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionDetailAppointment.ListEntity item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_profile);
        // Avatars go through ImageLoader.loadError with the owning activity as the context, not
        // through load.
        ImageLoader.loadError(activity,item.headPortrait,imageView);

        helper.setText(R.id.tv_name,item.appointmentName);

        // A new formatter is built on every bind, so no SimpleDateFormat instance is shared.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        // DateFormat.format accepts a Date or a Number of epoch milliseconds and throws
        // IllegalArgumentException for any other type. The output uses the device's default time
        // zone.
        String dateString = formatter.format(item.appointmentTime);

        helper.setText(R.id.tv_time,"看货时间 "+dateString);
    }
}

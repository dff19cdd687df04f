/*
 * Lists place names for LocationActivity. On a tap it reports a pair, the city and the tapped
 * item, through onSelected, and setCity supplies the first value of that pair.
 */
package garnora.a99114.com.garnora.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.LocationActivity;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private LocationActivity activity;

    /**
     * Set by setCity. If it is still empty when a row is tapped, the tapped item takes its place
     * and stays for later taps.
     */
    private String city;

    public LocationAdapter(LocationActivity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    public void setCity(String city){
        this.city = city;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv,item);
        helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with no city set, tapping "X" makes city "X" and reports ("X","X").
                // Tapping "Y" afterwards reports ("X","Y"), because city is no longer empty.
                if(TextUtils.isEmpty(city)){
                    city = item;
                }
                Logger.e(city);
                activity.onSelected(city,item);
            }
        });
    }
}

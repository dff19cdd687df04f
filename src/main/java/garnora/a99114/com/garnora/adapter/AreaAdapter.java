/*
 * Binds city entries into the rows of an alphabetic list, with a letter header on the entry that
 * starts each group. Tapping a name passes that city name and an empty second argument to the
 * owning LocationActivity through onSelected.
 */
package garnora.a99114.com.garnora.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.LocationActivity;
import garnora.a99114.com.garnora.bean.LocationBean;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<LocationBean.CityNameBean, BaseViewHolder> {

    private LocationActivity activity;

    public AreaAdapter(LocationActivity activity, int layoutResId, List<LocationBean.CityNameBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocationBean.CityNameBean item) {

        // Only entries flagged firstInList show the letter. Every other row hides it, so the
        // letter appears once for each group.
        if (item.firstInList) {
            helper.setText(R.id.tv_letter, item.letter);
            helper.setVisible(R.id.tv_letter, true);
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.tv_letter, false);
        }
        helper.setText(R.id.tv_name, item.name);

        // A new listener is attached on each bind, so a recycled row reports the city it currently
        // shows.
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onSelected(item.name,"");
            }
        });
    }
}

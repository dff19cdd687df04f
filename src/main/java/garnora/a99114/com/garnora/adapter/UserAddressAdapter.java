/*
 * Shows the user's saved delivery addresses and lets one be made the default. Each row binds
 * contact, phone, and area joined with street, shows the default flag in a checkbox, and sends
 * delete and edit taps to the host screen's child-click listener. Tapping the checkbox of a
 * non-default address sends a request with its id; on success the rows are rebound and the host
 * activity is asked to reload the addresses.
 */
package garnora.a99114.com.garnora.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.UserAdressActivity;
import garnora.a99114.com.garnora.bean.UserAdressBean;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserAddressAdapter extends BaseQuickAdapter<UserAdressBean.RespBodyBean, BaseViewHolder> {
    /**
     * Held as the concrete activity type so the success callback can call its getUserAddress
     * reload.
     */
    UserAdressActivity mContext;

    /**
     * Set to the list passed to the constructor; removeData removes from it by position and then
     * notifies the removal.
     */
    List<UserAdressBean.RespBodyBean> list = new ArrayList<>();

    public UserAddressAdapter(UserAdressActivity context, int layoutResId, List<UserAdressBean.RespBodyBean> data) {
        super(layoutResId, data);
        mContext = context;
        list = data;
    }

    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserAdressBean.RespBodyBean item) {


        final CheckBox checkBox = helper.getView(R.id.adapter_address_cb_default);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap has already toggled the box, so it is cleared first. It turns checked
                // again only through a rebind after the reload, or straight away below when this
                // address is already the default.
                checkBox.setChecked(false);

                // Only a non-default address, flag 0, sends the request; the DialogCallback gets
                // the activity as its context.
                if (item.getIsDefault() == 0) {
                    OkHttpUtils.get("https://api.shop.example//address/setDefaultTradeAddress")
                            .params("addrId", item.getId())
                            .execute(new DialogCallback<String>(mContext, String.class) {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Logger.d(s);
                                    notifyDataSetChanged();
                                    mContext.getUserAddress();
                                }
                            });

                } else {
                    checkBox.setChecked(true);
                }

            }
        });


        helper.setText(R.id.adapter_address_tv_name, item.getLinkMan())
                .setText(R.id.adapter_address_tv_phone, item.getMobile())
                .setText(R.id.adapter_address_tv_detailaddress, item.getAreaName() + item.getStreet())
                .addOnClickListener(R.id.adapter_address_ll_delete)
                .addOnClickListener(R.id.adapter_address_ll_edit);

        // Flag 1 checks the box and any other value clears it, which also resets a recycled row's
        // checkbox.
        if (item.getIsDefault() == 1) {
            helper.setChecked(R.id.adapter_address_cb_default, true);
        } else {
            helper.setChecked(R.id.adapter_address_cb_default, false);
        }
    }
}

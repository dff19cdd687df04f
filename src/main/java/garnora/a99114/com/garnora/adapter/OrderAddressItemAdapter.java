/*
 * Lists saved delivery addresses with the contact, phone and full address, and shows a label on
 * the default address.
 */
package garnora.a99114.com.garnora.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.UserAdressBean;

import java.util.List;

public class OrderAddressItemAdapter extends BaseQuickAdapter<UserAdressBean.RespBodyBean, BaseViewHolder> {

    public OrderAddressItemAdapter(int layoutResId, List<UserAdressBean.RespBodyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAdressBean.RespBodyBean item) {

        // The area name and street are joined with no separator, so "A District" and "B Road"
        // display as "A DistrictB Road".
        helper.setText(R.id.adapter_address_tv_name,item.getLinkMan())
                .setText(R.id.adapter_address_tv_phone,item.getMobile())
                .setText(R.id.adapter_address_tv_detailaddress,item.getAreaName()+item.getStreet());
        // Only an isDefault of exactly 1 shows the label. Any other value hides it, which also
        // clears the label on a recycled row.
        if (item.getIsDefault() == 1){
            helper.setVisible(R.id.adapter_address_tv_default,true);
        }else {
            helper.setVisible(R.id.adapter_address_tv_default,false);
        }


    }
}

/*
 * Binds each bank card agreement into a row with a bank logo, bank name, card number and card
 * type. The logo address comes from the map the caller supplies, keyed by the card's bank code.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.bean.BankCardBean;
import garnora.a99114.com.garnora.utils.CircleImageView;
import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class UserBankAdapter extends BaseQuickAdapter<BankCardBean.AgreementListBean, BaseViewHolder> {
    Context mContext;

    HashMap<String, String> bankLogoMap;

    public UserBankAdapter(Context context, int layoutResId, List<BankCardBean.AgreementListBean> data, HashMap<String, String> map) {
        super(layoutResId, data);
        mContext = context;
        bankLogoMap = map;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean.AgreementListBean item) {
        CircleImageView circleImageView = helper.getView(R.id.adapter_user_iv_logo);
        ImageLoader.load(mContext, "http://" + bankLogoMap.get(item.getBank_code()), circleImageView);

        helper.setText(R.id.adapter_userbank_tv_bankname, item.getBank_name()).setText(R.id.adapter_userbank_tv_cardnumber, item.getCard_no());

        // Card type "2" gets one label and every other value gets the other. A null card type
        // throws a NullPointerException here, because equals is called on it.
        if (item.getCard_type().equals("2")) {
            helper.setText(R.id.adapter_userbank_tv_cardtype, "储蓄卡");
        } else {
            helper.setText(R.id.adapter_userbank_tv_cardtype, "信用卡");
        }
    }
}

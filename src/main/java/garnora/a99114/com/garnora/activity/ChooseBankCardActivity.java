/*
 * Shows the bank cards a user can pay an order with, taking the card list, price and order number
 * from the launching intent. The first card fills the header views and is then dropped from the
 * list. The remaining cards are sent by bank code to a payment service, whose reply maps each code
 * to a logo path, and the list adapter is built only after that request succeeds. A footer entry
 * posts an OrderEvent carrying the order number and opens the add-card screen with the same order
 * number and price.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.UserBankAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.BankCardBean;
import garnora.a99114.com.garnora.bean.BankLogoBean;
import garnora.a99114.com.garnora.bean.BuyOrderBean;
import garnora.a99114.com.garnora.bean.OrderEvent;
import garnora.a99114.com.garnora.utils.CircleImageView;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_PAY;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ChooseBankCardActivity extends BaseActivity {
    BankCardBean mBankCardBean;
    BuyOrderBean mBuyOrderBean;

    /**
     * Maps a bank code to its logo image path. It is filled from the logo reply and handed to the
     * adapter, and a code returned twice keeps its last path.
     */
    HashMap<String, String> bankLogoMap = new HashMap<>();
    String HOST_HDPORDERS = "http://hdporders-api.shop.example";
    @BindView(R.id.activity_choosebankcard_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_choosebankcard_tv_bankname)
    TextView mTextView_bankname;
    @BindView(R.id.activity_choosebankcard_tv_cardtype)
    TextView mTextView_type;
    @BindView(R.id.activity_choosebankcard_tv_cardnumber)
    TextView mTextView_cardnumber;
    @BindView(R.id.activity_choosebankcard_iv_logo)
    CircleImageView mCircleImageView_logo;
    UserBankAdapter userBankAdapter;
    /**
     * initViews replaces this with the list from the intent extra, so the empty list is only the
     * value before that.
     */
    ArrayList<BankCardBean.AgreementListBean> mAgreementListBeen = new ArrayList<>();

    String bank_name, bank_number, bank_type, no_order, price, no_agree, bank_logo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choosebankcard;
    }

    @OnClick(R.id.activity_choosebankcard_rl_area)
    void click(){
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("ChooseBankCardActivity"+no_order);
    }

    @Override
    protected void initViews() {
        setActivityTitle("选择银行卡");
        registerBack();
        queryIsBank();
        mAgreementListBeen = (ArrayList<BankCardBean.AgreementListBean>)
                getIntent().getSerializableExtra("agreement_list");
        no_order = getIntent().getStringExtra("no_order");

        price = getIntent().getStringExtra("price");
        // The header shows the first card passed in.
        if(mAgreementListBeen.size()>0){
            bank_name = mAgreementListBeen.get(0).getBank_name();
            bank_number = mAgreementListBeen.get(0).getCard_no();
            bank_type = mAgreementListBeen.get(0).getCard_type();
            no_agree = mAgreementListBeen.get(0).getNo_agree();
            mTextView_bankname.setText(bank_name);
            mTextView_cardnumber.setText(bank_number);
            // Card type "2" is shown as a savings card, and any other value as a credit card.
            if(bank_type.equals("2")){
                mTextView_type.setText("储蓄卡");
            }
            else {
                mTextView_type.setText("信用卡");
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The header card is removed before the logo request so that the codes sent and the rows
        // the adapter shows are the same cards; with three cards passed in, the list shows the
        // last two.
        mAgreementListBeen.remove(0);
        getBankLogo(mAgreementListBeen);
    }


    private void queryIsBank() {
        // The user id comes from preferences, with 0 when none is stored.
        OkHttpUtils.get("https://wsms-payment.shop.example/wk/wsms/payment/pay/getBankcardList.json")
                .params("user_id", PreferenceUtils.getPrefInt(this, "userId", 0))
                .execute(new DialogCallback_PAY<ArrayList<BankCardBean.AgreementListBean>>(this, new TypeToken<ArrayList<BankCardBean.AgreementListBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<BankCardBean.AgreementListBean> bankCardBeen, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors fall through to the base callback's handling.
                        super.onError(call, response, e);
                    }
                });
    }

    private void getBankLogo(ArrayList<BankCardBean.AgreementListBean> agreementListBeen) {
        // The request body is a JSON array of bank codes in list order, one per remaining card;
        // for example, two cards give a two-element array.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < agreementListBeen.size(); i++) {
            jsonArray.put(agreementListBeen.get(i).getBank_code());
        }
        OkHttpUtils.post("https://wsms-payment.shop.example/wk/wsms/payment/wapPay/getBankInfoByNo.json")
                .upJson(jsonArray.toString())
                .execute(new DialogCallback_PAY<ArrayList<BankLogoBean>>(this,
                        new TypeToken<ArrayList<BankLogoBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<BankLogoBean> bankLogoBeans, Call call, Response response) {
                        // Each reply entry adds its bank number and image path to the shared map
                        // before the adapter is built with it.
                        for (int i = 0; i < bankLogoBeans.size(); i++) {
                            bankLogoMap.put(bankLogoBeans.get(i).getBankNo(), bankLogoBeans.get(i).getBankImgPath());
                        }
                        getUserBankLogo(bankLogoBeans);
                    }
                });
    }


    private void getUserBankLogo(ArrayList<BankLogoBean> bankLogoBeans) {
        // The adapter gets the same list object held in mAgreementListBeen, so its rows follow
        // that list's order.
        userBankAdapter = new UserBankAdapter(this, R.layout.adapter_userbankitem, mAgreementListBeen, bankLogoMap);
        mRecyclerView.setAdapter(userBankAdapter);
        userBankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list after the header card was removed, so position 0 is
                // the second card from the intent.
                Logger.e(mAgreementListBeen.get(position).getBank_name());

            }
        });
        View view = LayoutInflater.from(getContext()).inflate(R.layout.footer_userbank, null);
        TextView footer_tv_new = (TextView) view.findViewById(R.id.footer_tv_new);
        footer_tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the add-card screen starts and carries the order
                // number this screen was opened with.
                EventBus.getDefault().post(new OrderEvent(no_order));
                AddBankNumberActivity.openActivity(ChooseBankCardActivity.this, no_order, price);
            }
        });
        // The footer is placed after the card rows.
        userBankAdapter.addFooterView(view);
    }


    /**
     * initViews reads these extras back by the same keys. Note that the arguments come in the
     * order price, then order number. initViews expects at least one card, because it removes the
     * first entry.
     */
    public static void openActivity(BaseActivity baseActivity,
                                    ArrayList<BankCardBean.AgreementListBean> agreement_list, String price, String no_order) {
        Intent intent = new Intent(baseActivity, ChooseBankCardActivity.class);
        intent.putExtra("agreement_list", agreement_list);
        intent.putExtra("price", price);
        intent.putExtra("no_order", no_order);
        baseActivity.startActivity(intent);
    }
}

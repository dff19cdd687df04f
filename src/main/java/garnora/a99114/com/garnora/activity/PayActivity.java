/*
 * Shows one bank card and an order amount, then runs a three-step payment when the pay button is
 * pressed. The card comes from the launching intent or from the card chooser's result: a saved
 * agreement list when "where" is 0, or raw card details when it is 1. Pressing pay first posts the
 * order to the wapPay endpoint. It then fetches a BuyOrderBean for no_order and hands its JSON to
 * MobileSecurePayer, whose result reaches mHandler and opens PayResultActivity or
 * PayDeaultActivity. no_order, price and no_agree are shared by these steps, and the chooser or an
 * OrderEvent can replace them.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.BankCardBean;
import garnora.a99114.com.garnora.bean.BankLogoBean;
import garnora.a99114.com.garnora.bean.BuyOrderBean;
import garnora.a99114.com.garnora.bean.OrderEvent;
import garnora.a99114.com.garnora.bean.SerializableHashMap;
import garnora.a99114.com.garnora.pay.BaseHelper;
import garnora.a99114.com.garnora.pay.MobileSecurePayer;
import garnora.a99114.com.garnora.utils.CircleImageView;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.DialogCallback_PAY;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.activity_pay_bt)
    Button mButton_pay;
    @BindView(R.id.activity_pay_iv_logo)
    CircleImageView mCircleImageView;
    @BindView(R.id.activity_pay_tv_bankname)
    TextView mTextView_bankname;
    @BindView(R.id.activity_pay_tv_cardtype)
    TextView mTextView_cardtype;
    @BindView(R.id.activity_pay_tv_cardnumber)
    TextView mTextView_cardnumber;
    @BindView(R.id.activity_pay_tv_price)
    TextView mTextView_price;
    /**
     * All of these start null, and which ones get set depends on the "where" extra. A non-null
     * no_agree is what later selects the saved-agreement payment path.
     */
    String card_no, acct_name, id_no, no_order, bankLastCode, card_type, bank_name, price, no_agree, bank_code;
    BankCardBean.AgreementListBean sAgreementListBean;
    /**
     * Filled from the chooser's result and used only to look up a logo path by bank code.
     */
    SerializableHashMap myMap = new SerializableHashMap();
    /**
     * Stays empty unless the activity was opened with "where" 0. While it is empty, the
     * choose-card row does nothing.
     */
    ArrayList<BankCardBean.AgreementListBean> mAgreementListBeen = new ArrayList<>();
    /**
     * Built while the activity is constructed, so the Handler binds to the main thread's looper
     * and pay results are handled on the UI thread.
     */
    private Handler mHandler = createHandler();
    /**
     * Set only after getGoodsParms succeeds, and payToLianLian runs only after that. The result
     * handler can therefore read the amount and order number from it.
     */
    BuyOrderBean mBuyOrderBean;

    @OnClick({R.id.activity_pay_choose, R.id.activity_pay_bt})
    void click(View v) {
        switch (v.getId()) {
            case R.id.activity_pay_choose:
                // The chooser receives price and no_order, and onActivityResult reads both back
                // from its result, so they survive the round trip.
                if (mAgreementListBeen.size() != 0) {
                    NewChooseBankCardActivity.openActivity(this, 50, price, no_order);
                }
                break;
            case R.id.activity_pay_bt:
                // A non-null no_agree (from "where" 0 or a chooser result) means a saved agreement
                // is selected, so only the agreement number is sent. Otherwise the raw card
                // details from "where" 1 are sent.
                if (no_agree != null) {
                    Logger.e(no_order);
                    payGoodsParms(no_agree, no_order);
                } else {
                    Logger.e(no_order + "accname");
                    payGoodsParms(card_no, acct_name, id_no, no_order);
                }
                break;
        }
    }


    /**
     * Card-detail variant: sends the full card number, holder name and ID number in place of an
     * agreement number. The rest of the body and the follow-up match the two-argument overload.
     */
    private void payGoodsParms(String card_no, String acct_name, String id_no, String no_order) {
        Map<String, Object> parment = new HashMap<>();
        parment.put("card_no", card_no);
        parment.put("acct_name", acct_name);
        parment.put("id_no", id_no);
        parment.put("user_url_return", "www.baidu.com");
        parment.put("no_order", no_order);
        parment.put("order_notify_refund_url", "https://orders.example//order/pay/asynRefundInform.json");
        parment.put("query_order_info", "https://orders.example//order/public/beforePay");
        parment.put("order_notify_era_url", "https://orders.example//order/pay/asynCardandpayInform.json");
        parment.put("query_order_price", "https://orders.example//order/public/getPriceByCardandpayOrderCode");
        parment.put("order_notify_url", "https://orders.example//order/pay/asynInform.json");
        parment.put("order_url_return", "https://orders.example//order/pay/syncInform.json");
        // An absent loginCode preference is sent as an empty string rather than left out.
        parment.put("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""));
        parment.put("app_request", 1);
        parment.put("type", "post json提交");
        // Values keep their Java types in the JSON body, so app_request is the number 1, not a
        // string.
        JSONObject jsonObject = new JSONObject(parment);

        OkHttpUtils.post("https://payment.example/wk/wsms/payment/wapPay/toWapPay.json")
                .upJson(jsonObject.toString())
                .execute(new DialogCallback<String>(PayActivity.this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a successful post moves on to fetching the order for the pay SDK.
                        // On failure nothing further runs in this class.
                        getGoodsParms();
                    }
                });
    }

    /**
     * Agreement variant: identifies the card by no_agree alone. The other fields match the
     * four-argument overload, which lets both paths share getGoodsParms.
     */
    private void payGoodsParms(String no_agree, String no_order) {
        Map<String, Object> parment = new HashMap<>();
        parment.put("no_agree", no_agree);
        parment.put("user_url_return", "www.baidu.com");
        parment.put("no_order", no_order);
        parment.put("order_notify_refund_url", "https://orders.example//order/pay/asynRefundInform.json");
        parment.put("query_order_info", "https://orders.example//order/public/beforePay");
        parment.put("order_notify_era_url", "https://orders.example//order/pay/asynCardandpayInform.json");
        parment.put("query_order_price", "https://orders.example//order/public/getPriceByCardandpayOrderCode");
        parment.put("order_notify_url", "https://orders.example//order/pay/asynInform.json");
        parment.put("order_url_return", "https://orders.example//order/pay/syncInform.json");
        parment.put("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""));
        parment.put("app_request", 1);
        parment.put("type", "post json提交");
        JSONObject jsonObject = new JSONObject(parment);

        OkHttpUtils.post("https://payment.example/wk/wsms/payment/wapPay/toWapPay.json")
                .upJson(jsonObject.toString())
                .execute(new DialogCallback<String>(PayActivity.this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getGoodsParms();
                    }
                });
    }


    /**
     * Reads the no_order field at callback time, not the argument given to payGoodsParms. An
     * OrderEvent arriving between the two requests therefore changes which order is fetched.
     */
    private void getGoodsParms() {
        OkHttpUtils.get("https://payment.example/wk/wsms/payment/wapPay/toWapPayLianLianApp.json")
                .params("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                .params("no_order", no_order)
                .execute(new DialogCallback<BuyOrderBean>(PayActivity.this, new TypeToken<BuyOrderBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(BuyOrderBean buyOrderBean, Call call, Response response) {
                        // Must be stored before payToLianLian, because both the JSON sent to the
                        // SDK and the later result handler read this field.
                        mBuyOrderBean = buyOrderBean;
                        payToLianLian();
                    }
                });
    }

    /**
     * 连连支付
     */
    private void payToLianLian() {
        String content4Pay = BaseHelper.toJSONString(mBuyOrderBean);
        Log.i(AddBankNumberActivity.class.getSimpleName(), "content4Pay" + content4Pay);
        MobileSecurePayer msp = new MobileSecurePayer();
        // The 1 is the message code that the handler's only active case matches. bRet is only
        // logged.
        boolean bRet = msp.pay(content4Pay, mHandler, 1, this, false);
        Log.i(AddBankNumberActivity.class.getSimpleName(), String.valueOf(bRet));
    }


    /**
     * create the handler for receiving the pay result
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                // Only what == 1 is handled, matching the code passed to msp.pay. Other messages
                // fall through to the default Handler behaviour.
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        // ret_code "0000" reports success to the order server and opens the
                        // success screen. "2008" with result_pay PROCESSING (any case) shows a
                        // toast and stays here, and "2008" with any other result_pay does nothing.
                        // Any other code, including a missing one that optString reads as "",
                        // opens the failure screen.
                        if ("0000".equals(retCode)) {
                            talkTo();
                            // The amount shown is the order's money_order from the server, not the
                            // price extra. talkTo's request is asynchronous, so this screen opens
                            // without waiting for its reply.
                            PayResultActivity.openActivity(PayActivity.this, mBuyOrderBean.getMoney_order(), mBuyOrderBean.getNo_order());
                        } else {
                            if ("2008".equals(retCode)) {
                                String resulPay = objContent.optString("result_pay");
                                if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                    ToastUtils.showToast("不知道什么原因");
                                }
                            } else {
                                PayDeaultActivity.openActivity(PayActivity.this, mBuyOrderBean.getMoney_order(), mBuyOrderBean.getNo_order());
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Posts one form field named result whose value is a JSON string holding no_order,
     * money_order, pay_type "3" and result_pay "SUCCESS", with key order not fixed. money_order
     * here comes from the price field, and the reply is ignored.
     */
    private void talkTo() {
        Map<String, String> parment = new HashMap<>();
        parment.put("no_order", no_order);
        parment.put("money_order", price);
        parment.put("pay_type", "3");
        parment.put("result_pay", "SUCCESS");
        JSONObject jsonObject_1 = new JSONObject(parment);
        Logger.e(jsonObject_1.toString());

        OkHttpUtils.post("https://orders.example/order/pay/syncInform.json")
                .params("result", jsonObject_1.toString())
                .execute(new DialogCallback<String>(PayActivity.this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.e(no_order + "accname");
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy, which limits
     * OrderEvent delivery to this activity's lifetime.
     */
    @Override
    protected void initViews() {
        setActivityTitle("支付");
        registerBack();
        EventBus.getDefault().register(this);
        getUserDefaultBankItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getUserDefaultBankItem() {
        // The default 3 matches neither case. Without a "where" extra, no card or price is shown
        // and all payment fields stay null.
        switch (getIntent().getIntExtra("where", 3)) {
            case 0:
                // The list must be non-empty here. Its first agreement is the one shown and paid
                // with.
                mAgreementListBeen = (ArrayList) getIntent().getSerializableExtra("agreement_list");
                no_order = getIntent().getStringExtra("no_order");
                price = getIntent().getStringExtra("price");
                sAgreementListBean = mAgreementListBeen.get(0);
                no_agree = sAgreementListBean.getNo_agree();
                getBankLogo(sAgreementListBean.getBank_code());
                mTextView_bankname.setText(sAgreementListBean.getBank_name());
                mTextView_cardnumber.setText(sAgreementListBean.getCard_no());
                // card_type must be non-null. "2" shows the "储蓄卡" label and any other value shows
                // "信用卡".
                if (sAgreementListBean.getCard_type().equals("2")) {
                    mTextView_cardtype.setText("储蓄卡");
                } else {
                    mTextView_cardtype.setText("信用卡");
                }
                mTextView_price.setText(price);
                break;
            case 1:
                // Raw card details are kept so the pay button can send them. no_agree stays null,
                // which selects the card-detail path.
                bank_code = getIntent().getStringExtra("bank_code");
                bank_name = getIntent().getStringExtra("bank_name");
                bankLastCode = getIntent().getStringExtra("bankLastCode");
                card_type = getIntent().getStringExtra("card_type");
                no_order = getIntent().getStringExtra("no_order");
                price = getIntent().getStringExtra("price");
                acct_name = getIntent().getStringExtra("acct_name");
                card_no = getIntent().getStringExtra("card_no");
                id_no = getIntent().getStringExtra("id_no");
                getBankLogo(bank_code);
                mTextView_bankname.setText(bank_name);
                // The card label shows bankLastCode, while the full card_no is kept only for the
                // request.
                mTextView_cardnumber.setText(bankLastCode);
                if (card_type.equals("2")) {
                    mTextView_cardtype.setText("储蓄卡");
                } else {
                    mTextView_cardtype.setText("信用卡");
                }
                mTextView_price.setText(price);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child activity returning RESULT_OK is treated as a
        // card change. It must supply AgreementListBean, imgUrl, no_order and price.
        if (resultCode == RESULT_OK) {  //50  更改银行卡
            Logger.e("dfdsfdsfds");
            BankCardBean.AgreementListBean AgreementListBean1 = (BankCardBean.AgreementListBean) data.getSerializableExtra("AgreementListBean");
            myMap = (SerializableHashMap) data.getSerializableExtra("imgUrl");
            no_order = data.getStringExtra("no_order");
            price = data.getStringExtra("price");
            Logger.e("no_order" + no_order);
            Logger.e("price" + price);
            // Setting no_agree switches later payments to the agreement path, even if the activity
            // was opened with raw card details.
            no_agree = AgreementListBean1.getNo_agree();
            Logger.e(AgreementListBean1.getCard_no());
            mTextView_bankname.setText(AgreementListBean1.getBank_name());
            mTextView_cardnumber.setText(AgreementListBean1.getCard_no());
            if (AgreementListBean1.getCard_type().equals("2")) {
                mTextView_cardtype.setText("储蓄卡");
            } else {
                mTextView_cardtype.setText("信用卡");
            }
            HashMap<String, String> bankLogoMap = new HashMap<>();
            bankLogoMap = myMap.getMap();
            ImageLoader.load(this, "http://" + bankLogoMap.get(AgreementListBean1.getBank_code()), mCircleImageView);
        }

    }

    private void getBankLogo(String bank_code) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(bank_code);
        OkHttpUtils.post("https://payment.example/wk/wsms/payment/wapPay/getBankInfoByNo.json")
                .upJson(jsonArray.toString())
                .execute(new DialogCallback_PAY<ArrayList<BankLogoBean>>(PayActivity.this, new TypeToken<ArrayList<BankLogoBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<BankLogoBean> bankLogoBeans, Call call,
                                          Response response) {
                        String bankLogo = bankLogoBeans.get(0).getBankImgPath();
                        Logger.e(bankLogo);
                        ImageLoader.load(PayActivity.this, "http://" + bankLogo, mCircleImageView);
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(OrderEvent event) {
        // Replaces the order number used by the next pay request and by getGoodsParms. Price and
        // card stay unchanged.
        no_order = event.getOrder();
    }

    /**
     * 直接绑卡支付
     */
    public static void openActivity(BaseActivity baseActivity, String acct_name, String card_no, String id_no, String bankLastCode, String bank_code, String bank_name,
                                    String card_type, String no_order, String price, int where) {
        // Every extra read by the "where" 1 branch is set here, so callers must pass where 1. With
        // 0, initViews would look for an agreement_list that this overload never sets.
        Intent intent = new Intent(baseActivity, PayActivity.class);
        intent.putExtra("bank_code", bank_code);
        intent.putExtra("acct_name", acct_name);
        intent.putExtra("card_no", card_no);
        intent.putExtra("id_no", id_no);
        intent.putExtra("bankLastCode", bankLastCode);
        intent.putExtra("bank_name", bank_name);
        intent.putExtra("card_type", card_type);
        intent.putExtra("no_order", no_order);
        intent.putExtra("price", price);
        intent.putExtra("where", where);
        baseActivity.startActivity(intent);
    }

    /**
     * 银行卡支付
     */
    public static void openActivity(BaseActivity baseActivity, ArrayList<BankCardBean.AgreementListBean> agreement_list, String no_order, String price, int where) {
        //where = 0,银行卡支付；where= 1,直接绑卡支付
        Intent intent = new Intent(baseActivity, PayActivity.class);
        // The list is stored as a Serializable ArrayList that the "where" 0 branch casts back. Its
        // first entry becomes the selected card.
        intent.putExtra("agreement_list", agreement_list);
        intent.putExtra("no_order", no_order);
        intent.putExtra("price", price);
        intent.putExtra("where", where);
        baseActivity.startActivity(intent);
    }
}

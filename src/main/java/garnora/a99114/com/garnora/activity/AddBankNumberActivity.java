/*
 * Collects a card holder name, a bank card number and an ID number for an order whose code and
 * price arrive as Intent extras. It checks the card with a server lookup before passing everything
 * to PayActivity. initViews reads the extras, so orderCode and price are set only when the
 * activity is started through openActivity, and both request chains read them. A second chain runs
 * getData, then pay, then startSecurePay: it sends the order to the payment server, fetches a
 * BuyOrderBean and hands its JSON to MobileSecurePayer. The handler then turns the result message
 * into a dialog.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.BuyOrderBean;
import garnora.a99114.com.garnora.bean.OrderEvent;
import garnora.a99114.com.garnora.pay.BaseHelper;
import garnora.a99114.com.garnora.pay.MobileSecurePayer;
import garnora.a99114.com.garnora.utils.IDCardUtil;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankNumberActivity extends BaseActivity {

    /**
     * Order code and price are copied from the launching Intent in initViews and stay null when an
     * extra is missing.
     */
    String orderCode;
    String price;
    @BindView(R.id.addbanknumber_et_name)
    EditText mEditText_name;
    @BindView(R.id.addbanknumber_et_bankcard)
    EditText mEditText_bankcard;
    @BindView(R.id.addbanknumber_et_peoplecard)
    EditText mEditText_peoplecard;
    @BindView(R.id.addbanknumber_bt_next)
    Button mButton_next;


    @Override
    protected void onResume() {
        super.onResume();

        // Logs the order code each time the screen returns to the foreground, so a null here shows
        // the Intent lacked it.
        Logger.e("AddBankNumberActivity"+orderCode);

    }

    @OnClick(R.id.addbanknumber_bt_next)
    void click(){
        // Checks run in order and stop at the first failure, so only one toast shows; trimming
        // makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(mEditText_name.getText().toString().trim())){
            ToastUtils.showToast("姓名不能为空");
            return;
        }else if (TextUtils.isEmpty(mEditText_bankcard.getText().toString().trim())){
            ToastUtils.showToast("银行卡号不能为空");
            return;
        }else if (TextUtils.isEmpty(mEditText_peoplecard.getText().toString().trim())){
            ToastUtils.showToast("身份证号不能为空");
            return;
        }else if (!IDCardUtil.isIDCard(mEditText_peoplecard.getText().toString().trim())){
            ToastUtils.showToast("请输入有效的身份证号");
            return;
        }

        // Asks the server about the trimmed card number, sending the stored loginCode, or an empty
        // string when none is saved.
        OkHttpUtils.get("https://payment.example/wk/wsms/payment/pay/bankcardbin.json")
                .params("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                .params("card_no", mEditText_bankcard.getText().toString().trim())
                .execute(new DialogCallback<String>(this,String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            String bank_code = jsonObject.optString("bank_code");
                            String bank_name = jsonObject.optString("bank_name");
                            String card_type = jsonObject.optString("card_type");

                            // Any ret_code other than "0000", including a missing key for which
                            // optString gives an empty string, is reported as an invalid card
                            // number.
                            if (jsonObject.optString("ret_code").equals("0000")){
                                // Keeps the last four characters of the trimmed card number; for a
                                // 16-digit entry this is substring(12, 16).
                                String bankLastCode = mEditText_bankcard.getText().toString().trim().substring(mEditText_bankcard.getText().toString().trim().length()-4,mEditText_bankcard.getText().toString().trim().length());
                                // The event carries only the order code; the entered bank data
                                // goes to PayActivity through openActivity.
                                EventBus.getDefault().post(new OrderEvent(orderCode));
                               PayActivity.openActivity(AddBankNumberActivity.this,mEditText_name.getText().toString().trim(),mEditText_bankcard.getText().toString().trim(),
                                        mEditText_peoplecard.getText().toString().trim(),bankLastCode,bank_code,bank_name,card_type,orderCode,price,1);
                            }else {
                                ToastUtils.showToast("请输入有效的银行卡号");
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed, so the user sees no toast in
                            // that case.
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.acitivity_addbanknumber;
    }


    public void getData(){

        // Parameter map combining the order code, the entered name, card and ID numbers, the
        // stored loginCode and fixed callback addresses for the payment server.
        Map<String, String> parment = new HashMap<String, String>();
        parment.put("no_order",orderCode);
        parment.put("acct_name",mEditText_name.getText().toString().trim());
        parment.put("order_notify_refund_url","https://orders.example//order/pay/asynRefundInform.json");
        parment.put("query_order_info","https://orders.example//order/public/beforePay");
        parment.put("user_url_return","www.baidu.com");
        parment.put("order_notify_era_url","https://orders.example//order/pay/asynCardandpayInform.json");
        parment.put("card_no",mEditText_bankcard.getText().toString().trim());
        parment.put("query_order_price","https://orders.example//order/public/getPriceByCardandpayOrderCode");
        parment.put("order_notify_url","https://orders.example//order/pay/asynInform.json");
        parment.put("id_no",mEditText_peoplecard.getText().toString().trim());
        parment.put("order_url_return","https://orders.example//order/pay/syncInform.json");
        parment.put("loginCode",PreferenceUtils.getPrefString(this,"loginCode",""));
        parment.put("type","post json提交");


        // The map becomes one JSON object whose text is sent as the raw request body.
        JSONObject jsonObject = new JSONObject(parment);


        OkHttpUtils.post("https://payment.example/wk/wsms/payment/wapPay/toWapPay.json")
                .upJson(jsonObject.toString())
                .execute(new DialogCallback<String>(this,String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The response body is ignored; any success moves on to fetching the order
                        // bean.
                        pay();

                    }
                });

    }

    private void pay(){
        // The TypeToken below supplies the full type so the callback parses the response straight
        // into a BuyOrderBean.
        OkHttpUtils.get("https://payment.example/wk/wsms/payment/wapPay/toWapPayLianLianApp.json")
                .params("loginCode",PreferenceUtils.getPrefString(this,"loginCode", ""))
                .params("no_order",orderCode)
                .execute(new DialogCallback<BuyOrderBean>(this,(new TypeToken<BuyOrderBean>(){}).getType()) {
                    @Override
                    public void onSuccess(BuyOrderBean buyOrderBean, Call call, Response response) {

                        // Stored before startSecurePay runs, because that method reads this field
                        // rather than taking a parameter.
                        mBuyOrderBean = buyOrderBean;
                        startSecurePay();

                    }
                });
    }


    @Override
    protected void initViews() {

        setActivityTitle("添加银行卡");
        registerBack();

        // getStringExtra returns null for a missing key, leaving both fields null for launches not
        // made through openActivity.
        orderCode = getIntent().getStringExtra("orderCode");
        price = getIntent().getStringExtra("price");

    }


    /**
     * Launch helper that stores the order id under "orderCode" and the price under "price", the
     * keys initViews reads back.
     */
    public static void openActivity(BaseActivity baseActivity,String orderId,String price) {
        Intent intent = new Intent(baseActivity, AddBankNumberActivity.class);
        intent.putExtra("orderCode", orderId);
        intent.putExtra("price", price);

        baseActivity.startActivity(intent);
    }




    BuyOrderBean mBuyOrderBean;
    String HOST_HDPORDERS = "https://orders-api.example";
    private void startSecurePay() {
        // The bean is turned into JSON text, the form passed to MobileSecurePayer.pay here.
        String content4Pay = BaseHelper.toJSONString(mBuyOrderBean);
        // The payment payload carries card and identity data, so only its presence is logged
        Log.i(AddBankNumberActivity.class.getSimpleName(), "content4Pay prepared");
        MobileSecurePayer msp = new MobileSecurePayer();
        // mHandler and RQF_PAY are passed so the payer's result can arrive as a message the
        // handler recognises; bRet is only logged, not acted on.
        boolean bRet = msp.pay(content4Pay, mHandler, RQF_PAY, this,false);
        Log.i(AddBankNumberActivity.class.getSimpleName(), String.valueOf(bRet));
    }

    /**
     * Message code passed to the payer and matched in handleMessage, so the two uses must stay
     * equal.
     */
    private final static int RQF_PAY = 1;
    /**
     * Created during instance construction, so the no-argument Handler binds to the Looper of the
     * thread that builds the activity.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                // Assumes msg.obj is a String; any other type would fail this cast.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case RQF_PAY: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // "0000" shows a dialog with the status code and full response text; any
                        // code other than 0000 and 2008 shows ret_msg with the same details.
                        if ("0000".equals(retCode)) {
                            // 成功
                            String result = "支付成功，交易状态码：" + retCode + " 返回报文:" + strRet;
                            BaseHelper.showDialog(AddBankNumberActivity.this, "提示", result, android.R.drawable.ic_dialog_alert);
                        } else if ("2008".equals(retCode)) {
                            String resulPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                // 处理中
                                String result = objContent.optString("ret_msg") + "交易状态码：" + retCode + " 返回报文:" + strRet;
                                BaseHelper.showDialog(AddBankNumberActivity.this, "提示", result, android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            // 失败
                            BaseHelper.showDialog(AddBankNumberActivity.this, "提示", retMsg + "，交易状态码:" + retCode + " 返回报文:" + strRet, android.R.drawable.ic_dialog_alert);
                        }
                    }
                    break;
                    default:
                        break;
                }
                // Every message is still passed on to the base Handler, whose default
                // handleMessage does nothing.
                super.handleMessage(msg);
            }
        };
    }



}

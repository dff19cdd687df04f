/*
 * Cashier screen for one order: it shows the order code, the amount and a countdown passed in
 * through openActivity, then routes the pay tap by bank-card status. Tapping pay fetches the
 * user's bound cards. A successful response opens PayActivity with those cards, while an error
 * shows a dialog whose right button opens AddBankNumberActivity. orderId and price are filled in
 * initViews and reused by both paths.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.BankCardBean;
import garnora.a99114.com.garnora.dialog.AddBankNumberDialog;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.Utils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_PAY;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class CashierDesk extends BaseActivity implements AddBankNumberDialog.DialogIF {
    @BindView(R.id.cashier_number)
    TextView mTextView_orderId;
    @BindView(R.id.cashier_tv_price)
    TextView mTextView_price;
    @BindView(R.id.cashier_time)
    TextView mTextView_time;
    String orderId;
    String price;
    /**
     * Latest remaining milliseconds from the countdown, written on each tick.
     */
    private long tTime;
    /**
     * Countdown length in milliseconds from the lastTime extra, or 0 when the extra is absent.
     */
    long time;

    @OnClick({R.id.cashier_rl_pay})
    public void click() {
        queryIsBank();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cashier;
    }

    /**
     * 查询已绑定的银行卡，有卡则进入支付，否则提示添加银行卡
     */
    private void queryIsBank() {
        // The user id comes from preferences and defaults to 0 when none is stored; the response
        // is parsed as a list of agreement entries.
        OkHttpUtils.get("https://payment.shop.example/wk/wsms/payment/pay/getBankcardList.json").params("user_id", PreferenceUtils.getPrefInt(this, "userId", 0)).execute(new DialogCallback_PAY<ArrayList<BankCardBean.AgreementListBean>>(this, new TypeToken<ArrayList<BankCardBean.AgreementListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<BankCardBean.AgreementListBean> bankCardBeen, Call call, Response response) {
                PayActivity.openActivity(CashierDesk.this, bankCardBeen, CashierDesk.this.orderId, CashierDesk.this.price, 0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                AddBankNumberDialog addBankNumberDialog = new AddBankNumberDialog(CashierDesk.this, CashierDesk.this, "银行卡快捷支付需添加一张支持提现的银联卡", "添加银行卡", 0, "");
                addBankNumberDialog.show();
            }
        });
    }

    @Override
    protected void initViews() {
        setActivityTitle("收银台");
        registerBack();
        finishActivities(OrderActivity.TAG);
        // Any exception while reading extras or filling the views is only printed, and the later
        // steps, including the countdown, are skipped.
        try {
            orderId = getIntent().getStringExtra("orderCode");
            time = getIntent().getLongExtra("lastTime", 0);
            mTextView_orderId.setText(orderId);
            price = getIntent().getStringExtra("actualMoney");
            mTextView_price.setText(price);
            startCountDownTime(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The extra keys must match the ones initViews reads; lastTime is in milliseconds.
     */
    public static void openActivity(BaseActivity baseActivity, String orderCode, String actualMoney, long lastTime) {
        Intent intent = new Intent(baseActivity, CashierDesk.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("actualMoney", actualMoney);
        intent.putExtra("lastTime", lastTime);
        baseActivity.startActivity(intent);
    }

    @Override
    public void onClickRight(AddBankNumberDialog defaultDialog) {
        // The dialog's right button carries the same order and price on to the add-card screen.
        AddBankNumberActivity.openActivity(this, orderId, price);
        defaultDialog.dismiss();
    }

    private void startCountDownTime(long time) {
        // Ticks every 1000 ms, so with lastTime 90000 the label shows roughly 90000, 89000 and
        // onward through Utils.formatTime. A length of 0 or less finishes at once with no tick and
        // leaves the label as laid out. onFinish is empty, so the last shown value stays in place.
        new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CashierDesk.this.tTime = millisUntilFinished;
                CashierDesk.this.mTextView_time.setText(Utils.formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }
}

/*
 * Shows a payment-success screen with the paid amount from the intent. The confirm view opens
 * OrderListActivity with 1, and leftDoWhat opens MainActivity.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import garnora.a99114.com.garnora.MainActivity;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;

public class PayResultActivity extends BaseActivity {

    String price;

    @OnClick(R.id.payresult_sure)
    void click(View view) {
        OrderListActivity.openActivity(this, 1);
    }

    @BindView(R.id.payresult_price)
    TextView payresult_price;
    @BindView(R.id.payresult_iv)
    ImageView payresult_iv;
    String no_order;
    long orderNum;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_payresult;
    }

    @Override
    protected void initViews() {
        price = getIntent().getStringExtra("payresult_price");
        no_order = getIntent().getStringExtra("no_order");
        // no_order must be a decimal integer string within long range, so "1001" gives 1002. A
        // null or non-numeric value throws NumberFormatException while the screen starts.
        orderNum = Long.valueOf(no_order) + 1;
        setActivityTitle("支付成功");
        registerBack();
        // The text is "您已成功支付", then the amount, then "元".
        payresult_price.setText("您已成功支付" + price + "元");
    }

    @Override
    protected void leftDoWhat() {
        MainActivity.openActivity(this);
    }

    /**
     * Uses the same extra keys as PayDeaultActivity.openActivity, so callers pass the amount and
     * order the same way for both result screens.
     */
    public static void openActivity(BaseActivity baseActivity, String payresult_price, String no_order) {
        Intent intent = new Intent(baseActivity, PayResultActivity.class);
        intent.putExtra("payresult_price", payresult_price);
        intent.putExtra("no_order", no_order);
        baseActivity.startActivity(intent);
    }
}

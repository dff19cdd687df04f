/*
 * Shows a failed-payment screen with the attempted amount taken from the intent. The confirm view
 * opens OrderListActivity with 1, and leftDoWhat opens MainActivity rather than returning to the
 * payment screen.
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

public class PayDeaultActivity extends BaseActivity {

    String price,no_order;

    @OnClick(R.id.payresult_sure)
    void click(View view) {
        OrderListActivity.openActivity(this,1);
    }

    @BindView(R.id.payresult_price)
    TextView payresult_price;
    @BindView(R.id.payresult_iv)
    ImageView payresult_iv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_paydefault;
    }

    @Override
    protected void initViews() {
        price = getIntent().getStringExtra("payresult_price");
        no_order = getIntent().getStringExtra("no_order");
        setActivityTitle("支付结果");
        registerBack();
        // The text is "您支付", then the amount, then "未成功". A missing extra shows as "null".
        payresult_price.setText("您支付"+price+"未成功");
    }

    @Override
    protected void leftDoWhat() {
        MainActivity.openActivity(this);
    }

    /**
     * The amount goes under the key payresult_price, which initViews reads back.
     */
    public static void openActivity(BaseActivity baseActivity,String payresult_price,String no_order) {
        Intent intent = new Intent(baseActivity,PayDeaultActivity.class);
        intent.putExtra("payresult_price", payresult_price);
        intent.putExtra("no_order", no_order);
        baseActivity.startActivity(intent);
    }
}

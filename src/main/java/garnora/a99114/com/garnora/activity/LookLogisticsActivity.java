/*
 * Shows the tracking entries for one shipment. openActivity passes the tracking number and company
 * name as extras, initViews displays them and requests the tracking list for that number, and the
 * success callback fills the RecyclerView through a LookLogisticsAdapter using the item_refund_log
 * row layout. When the number extra is missing, the labels keep their layout text and no request
 * is made.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.LookLogisticsAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LookLogisticsBean;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class LookLogisticsActivity extends BaseActivity {
    @BindView(R.id.looklogistics_company)
    TextView looklogistics_company;
    @BindView(R.id.looklogistics_number)
    TextView looklogistics_number;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter and list are replaced on every successful response rather than updated in place.
     */
    LookLogisticsAdapter lookLogisticsAdapter;
    ArrayList<LookLogisticsBean> lookLogistics;
    String number;
    String company;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_looklogistics;
    }

    @Override
    protected void initViews() {
        setActivityTitle("查看物流");
        registerBack();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);

        // These keys match the ones openActivity writes.
        number = getIntent().getStringExtra("looklogistics_number");
        company = getIntent().getStringExtra("logisticsCompanyName");
        // Only the number gates the request, so a null company name still lets the lookup run.
        if (number != null) {
            looklogistics_company.setText(company);
            looklogistics_number.setText(number);

            // The TypeToken keeps the full generic type ArrayList<LookLogisticsBean> so that
            // DialogCallback can parse a JSON array, which a plain class literal could not
            // express.
            OkHttpUtils.get("http://logistics.shop.example/wk/wsms/third/getTradeExpressInfo.json")
                    .params("expressNo", number)
                    .execute(new DialogCallback<ArrayList<LookLogisticsBean>>(this, new TypeToken<ArrayList<LookLogisticsBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(ArrayList<LookLogisticsBean> lookLogisticsBeen, Call call, Response response) {
                            lookLogistics = lookLogisticsBeen;
                            // Logs each entry's context text at error level before it is
                            // displayed.
                            for (int i = 0; i < lookLogistics.size(); i++) {
                                Logger.e(lookLogistics.get(i).getContext());
                            }
                            // A fresh adapter is attached each time, and notifyDataSetChanged
                            // follows setAdapter.
                            lookLogisticsAdapter = new LookLogisticsAdapter(LookLogisticsActivity.this, R.layout.item_refund_log, lookLogistics);
                            rv.setAdapter(lookLogisticsAdapter);
                            lookLogisticsAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Unlike LoginActivity.openActivity, this uses the default transition animation.
     */
    public static void openActivity(BaseActivity baseActivity, String looklogistics_number, String logisticsCompanyName) {
        Intent intent = new Intent(baseActivity, LookLogisticsActivity.class);
        intent.putExtra("looklogistics_number", looklogistics_number);
        intent.putExtra("logisticsCompanyName", logisticsCompanyName);
        baseActivity.startActivity(intent);
    }
}

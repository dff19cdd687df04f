/*
 * Lists the user's saved trade addresses and returns the one tapped to the screen that started it
 * for a result. The list is fetched again on every resume, so changes made in the
 * address-management screen, opened through rightDoWhat, show up on return. Each fetch replaces
 * the contents of the list the adapter already holds and then attaches the adapter. Selecting a
 * row puts that address in the result intent under "Address" with RESULT_OK and closes the screen.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.OrderAddressItemAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.UserAdressBean;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChoseOrderActivity extends BaseActivity {
    private ArrayList<UserAdressBean.RespBodyBean> mUserAdressBeen = new ArrayList<>();
    @BindView(R.id.choseorder_rv)
    RecyclerView mRecyclerView;
    OrderAddressItemAdapter mUserAddressAdapter;
    public static final String TAG = "ChoseOrderActivity";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choseorder;
    }

    @Override
    protected void initViews() {
        setActivityTitle("选择收货地址", true, 0,"管理");
        registerBack();
        rightDo();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mUserAddressAdapter =
                new OrderAddressItemAdapter(R.layout.adapter_oderaddress, mUserAdressBeen);
        mUserAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent();
                // The cast needs the address bean to be Serializable; otherwise a
                // ClassCastException is thrown on tap.
                intent.putExtra("Address", (Serializable) mUserAdressBeen.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void rightDoWhat() {
        UserAdressActivity.openActivity(ChoseOrderActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initViews refreshes the list each time the screen comes
        // back to the front.
        getUserAddress();
    }

    public void getUserAddress() {
        OkHttpUtils.get("https://hdpuser-api.shop.example/address/tradeAddressList")
                .tag(this)
                .params("userId", PreferenceUtils.getPrefInt(this, "userId", 0))
                .execute(new DialogCallback<List<UserAdressBean.RespBodyBean>>(this,
                        new TypeToken<List<UserAdressBean.RespBodyBean>>() {
                        }.getType()) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only show the exception message as a toast and skip the base
                        // callback's handling.
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<UserAdressBean.RespBodyBean> userAdressBeen, Call call, Response response) {
                        // Clearing and refilling in place keeps the adapter's list reference
                        // valid, and setting the adapter again makes the view show the new
                        // contents.
                        mUserAdressBeen.clear();
                        mUserAdressBeen.addAll(userAdressBeen);
                        mRecyclerView.setAdapter(mUserAddressAdapter);
                    }
                });

    }

    /**
     * The chosen address comes back to the caller's onActivityResult under this requestCode.
     */
    public static void startForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ChoseOrderActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Manages the user's shipping addresses. Every onResume fetches the address list for the stored
 * user id and replaces mUserAdressBeen, which the adapter displays. The add button and each row's
 * edit button open AddAddressActivity. Delete first shows a confirmation dialog, whose right
 * button (onClickRight) sends the delete request and then fetches the list again. Leaving by the
 * title back or the hardware back key also finishes the tagged order screens when the list is
 * empty.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.UserAddressAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.UserAdressBean;
import garnora.a99114.com.garnora.dialog.AddBankNumberDialog;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserAdressActivity extends BaseActivity implements AddBankNumberDialog.DialogIF {

    @BindView(R.id.activity_rl_add)
    RecyclerView mRecyclerView;
    UserAddressAdapter mUserAddressAdapter;
    /**
     * Shared with the adapter. The edit, delete and confirm handlers all index it by adapter
     * position, so its order must match the rows on screen.
     */
    private ArrayList<UserAdressBean.RespBodyBean> mUserAdressBeen = new ArrayList<>();

    /**
     * Opens the add screen with no prefilled data; the new address appears through the fetch in
     * onResume when this screen comes back.
     */
    @OnClick(R.id.activity_tv_add)
    public void click(){
        AddAddressActivity.openActivity(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_useraddress;
    }

    @Override
    protected void initViews() {
        setActivityTitle("管理收货地址");
        registerBack();
        initRecycleView();
    }

    /**
     * The size checked is that of the last successful fetch. When it is zero, the OrderActivity
     * and ChoseOrderActivity screens are finished along with this one, so backing out without any
     * address leaves those screens too.
     */
    @Override
    protected void leftDoWhat() {
        if (mUserAdressBeen.size() == 0) {
            Logger.e(""+mUserAdressBeen.size());
            finishActivities(OrderActivity.TAG);
            finishActivities(ChoseOrderActivity.TAG);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Mirrors leftDoWhat for the hardware back key. Only the BACK key's ACTION_DOWN is handled
     * here, and returning true consumes it; every other key event goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mUserAdressBeen.size() == 0) {
                finishActivities(OrderActivity.TAG);
                finishActivities(ChoseOrderActivity.TAG);
                finish();
            } else {
                finish();
            }
            retValue = true;
        } else
            retValue = super.onKeyDown(keyCode, event);
        return retValue;
    }

    /**
     * Refetching on every resume picks up changes made in AddAddressActivity after the user
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserAddress();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mUserAddressAdapter = new UserAddressAdapter(this, R.layout.adapter_useraddress, mUserAdressBeen);
        // The empty view is set before any data arrives, so it shows until a fetch returns at
        // least one address.
        setRecycleEmptyView();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows are told apart by the clicked child view's id. Edit passes every stored field of
        // that row so AddAddressActivity can prefill them, including the id, default flag, area
        // name and code, contact, member id, mobile and street.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.adapter_address_ll_edit:
                        AddAddressActivity.openActivity(UserAdressActivity.this, mUserAdressBeen.get(position).getAreaName(), mUserAdressBeen.get(position).getId(), mUserAdressBeen.get(position).getIsDefault(), mUserAdressBeen.get(position).getLinkMan(), mUserAdressBeen.get(position).getMemberId(), mUserAdressBeen.get(position).getMobile(), mUserAdressBeen.get(position).getStreet(),mUserAdressBeen.get(position).getAreaCode());
                        break;
                    case R.id.adapter_address_ll_delete:
                        showDeleteDialog(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setRecycleEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_address, null);
        mUserAddressAdapter.setEmptyView(view);
    }

    /**
     * This activity is passed as the DialogIF callback. The row position is stored in the dialog
     * and read back through getPosition in onClickRight.
     */
    private void showDeleteDialog(int position) {
        AddBankNumberDialog addBankNumberDialog = new AddBankNumberDialog(this, this, "确认删除该地址吗?", "确定", position, "");
        addBankNumberDialog.show();
    }


    /**
     * Sends the address id and its default flag. On success the row is removed locally and the
     * full list is fetched again, so the server's list then replaces the local one. A failure here
     * shows nothing, since onError is not overridden.
     */
    private void deleteUserAddress(int id, int isDefault, final int position) {
        OkHttpUtils.get("https://user-api.shop.example/address/deteleTradeAddress").tag(this)
                .params("addrId", id)
                .params("isDefault", isDefault)
                .execute(new JsonCallback<String>(String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mUserAddressAdapter.removeData(position);
                        ToastUtils.showToast("删除成功");
                        getUserAddress();
                    }
                });
    }


    /**
     * Replaces the list contents with the server's list for the stored userId, which defaults to
     * 0. On error the exception message is shown as a toast and the current rows are kept.
     */
    public void getUserAddress() {
        OkHttpUtils.get("https://user-api.shop.example/address/tradeAddressList").tag(this)
                .params("userId", PreferenceUtils.getPrefInt(this, "userId", 0))
                .execute(new JsonCallback<List<UserAdressBean.RespBodyBean>>(new TypeToken<List<UserAdressBean.RespBodyBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserAdressBean.RespBodyBean> userAdressBeen, Call call, Response response) {
                        mUserAdressBeen.clear();
                        mUserAdressBeen.addAll(userAdressBeen);
                        // Reattaching the adapter redraws every row from the refreshed list, or
                        // the empty view if the list is empty.
                        mRecyclerView.setAdapter(mUserAddressAdapter);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }


    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, UserAdressActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * The address id and default flag are read by position before the dialog is dismissed. The
     * position is the one stored when the dialog was opened.
     */
    @Override
    public void onClickRight(AddBankNumberDialog defaultDialog) {
        int position = defaultDialog.getPosition();
        deleteUserAddress(mUserAdressBeen.get(position).getId(), mUserAdressBeen.get(position).getIsDefault(), position);
        defaultDialog.dismiss();
    }
}

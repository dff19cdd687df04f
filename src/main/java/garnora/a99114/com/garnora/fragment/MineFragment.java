/*
 * Runs the user tab: it shows the stored nickname and avatar and sends each tapped row to its
 * screen. The order rows open OrderListActivity directly with a type extra: -2 for all orders, and
 * 1, 2, 3 or 10 for the single-status rows. The after-sale row opens its list directly. The
 * avatar, nickname, cart, address and account rows first go through checkLogin, which asks the
 * server whether the stored loginCode is valid. Logout shows a confirm dialog; its right button
 * reaches onClickRight through DialogIF, which clears the user data and opens login. onResume
 * rereads preferences every time the tab comes back to the foreground.
 */
package garnora.a99114.com.garnora.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.AccountManagementActivity;
import garnora.a99114.com.garnora.activity.AfterSaleListActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.NewShopCarActivity;
import garnora.a99114.com.garnora.activity.OrderListActivity;
import garnora.a99114.com.garnora.activity.PersonalCenterActivity;
import garnora.a99114.com.garnora.activity.UserAdressActivity;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.dialog.AddBankNumberDialog;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements AddBankNumberDialog.DialogIF {
    @BindView(R.id.mine_iv_head)
    ImageView mImageView_head;
    @BindView(R.id.mine_tv_nickname)
    TextView mTextView_nickname;

    @OnClick({R.id.mine_rl_mineorder, R.id.mine_ll_obligation, R.id.mine_ll_tosendthegoods, R.id.mine_ll_waitforreceiving, R.id.mine_ll_evaluate
            , R.id.mine_ll_returnedgoods, R.id.mine_rl_shoppingcart, R.id.mine_rl_address_administration, R.id.mine_ll_accountmanagement,
            R.id.mine_tv_logout, R.id.mine_iv_head, R.id.mine_tv_nickname})
    public void click(View view) {
        // The intent is built before the switch, but only the order cases use it. Each of those
        // sets its own type before starting the activity.
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        switch (view.getId()) {
            // The avatar and the nickname both lead to the personal center, through code 3.
            case R.id.mine_iv_head://头像
                checkLogin(3);
                break;
            case R.id.mine_tv_nickname://昵称
                checkLogin(3);
                break;
            case R.id.mine_rl_mineorder://我的订单
                intent.putExtra("type", -2);
                startActivity(intent);
                break;
            case R.id.mine_ll_obligation://待付款
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.mine_ll_tosendthegoods://待发货
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.mine_ll_waitforreceiving://待收货
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.mine_ll_evaluate://待评价
                intent.putExtra("type", 10);
                startActivity(intent);
                break;
            case R.id.mine_ll_returnedgoods://退货
                startActivity(new Intent(getActivity(), AfterSaleListActivity.class));
                break;
            case R.id.mine_rl_shoppingcart://购物车
                checkLogin(1);
                break;
            case R.id.mine_rl_address_administration://地址管理
                checkLogin(2);
                break;
            case R.id.mine_ll_accountmanagement://账号管理
                checkLogin(4);
                break;
            case R.id.mine_tv_logout://退出登录
                showDialogLogout();
                break;
        }

    }

    /**
     * On success, Check picks the target: 1 is the cart, 2 the address list, 3 the personal center
     * and 4 account management. Any other value does nothing. The stored loginCode is sent, or an
     * empty string if none exists.
     */
    private void checkLogin(final int Check) {
        OkHttpUtils.get("https://user-api.shop.example/user/isLogin").tag(this)
                .params("loginCode", PreferenceUtils.getPrefString(getBaseActivity(), "loginCode", ""))
                .execute(new DialogCallback<String>(getBaseActivity(),String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Check == 1)
                            NewShopCarActivity.openActivity(getBaseActivity());
                        else if(Check == 2)
                            UserAdressActivity.openActivity(getBaseActivity());
                        else if(Check == 3)
                            PersonalCenterActivity.openActivity(getBaseActivity());
                        else if(Check == 4)
                            AccountManagementActivity.openActivity(getBaseActivity());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the empty-login-code error text opens the login screen. The base
                        // callback handles every other error by itself.
                        if("登录标示不能为空".equals(e.getMessage())){
                            LoginActivity.openActivity(getBaseActivity());
                        }

                    }
                });
    }

    //退出登录对话框
    private void showDialogLogout() {
        // Passing this fragment as the DialogIF listener is what routes the confirm button to
        // onClickRight.
        AddBankNumberDialog addBankNumberDialog = new AddBankNumberDialog(getBaseActivity(),this,"您确定要退出登录?","确定",0,"");
        addBankNumberDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The nickname is updated only while a login code is stored. An empty stored nickname
        // shows the placeholder 昵称 instead of blank text.
        if(!TextUtils.isEmpty(PreferenceUtils.getPrefString(getContext(),"loginCode",""))) {

            String nickName = PreferenceUtils.getPrefString(getContext(), "nickName", "");
            if(nickName.equals("")){
                mTextView_nickname.setText("昵称");
            }else
                mTextView_nickname.setText(nickName);
        }
        // The avatar is refreshed whether or not a login code exists. With no stored path, the
        // bundled user_error image is used; otherwise the stored path is loaded through loadError.
        String head = PreferenceUtils.getPrefString(getContext(), "headPicPath", "");
        if(TextUtils.isEmpty(head))
            ImageLoader.load(getContext(),R.mipmap.user_error,mImageView_head);
        else
            ImageLoader.loadError(getContext(), head, mImageView_head);
        }
    @Override
    public Context getContext(){
        // This requires the fragment to be attached to a BaseActivity. A host of another type
        // throws ClassCastException, and a null activity throws NullPointerException.
        return ((BaseActivity)getActivity()).getContext();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }


    /**
     * 确认退出登录，清除用户数据
     */
    @Override
    public void onClickRight(AddBankNumberDialog defaultDialog) {
        // The stored user data is cleared before the confirmation toast, the dialog dismissal and
        // the move to the login screen.
        ConfigHelper.getInstance().removeUserData(getContext());
        ToastUtils.showToast("退出成功");
        defaultDialog.dismiss();

	LoginActivity.openActivity(getBaseActivity());


    }

}

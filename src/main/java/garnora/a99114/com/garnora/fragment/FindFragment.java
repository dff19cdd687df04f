/*
 * Drives a discovery tab. Each time the fragment becomes visible, it fetches the category list,
 * parses the JSON array into FindPopuDataBean items held in one shared list, and builds a
 * screening dialog over that list. Clicks open search (with a shared-element transition on newer
 * devices), the shopping cart or login depending on local login state, or the screening dialog.
 * The release button first asks the server whether the stored loginCode is still logged in.
 */
package garnora.a99114.com.garnora.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.NewShopCarActivity;
import garnora.a99114.com.garnora.activity.PurchaseInformation;
import garnora.a99114.com.garnora.activity.SearchActivity;
import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.bean.FindPopuDataBean;
import garnora.a99114.com.garnora.dialog.FindScreenDialog;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.StringDialogCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FindFragment extends BaseFragment {
    @BindView(R.id.ll)
    RelativeLayout mLinearLayout;
    @BindView(R.id.find_iv_screen)
    TextView mImageView;
    @BindView(R.id.find_ll_search)
    LinearLayout llSearch;
    private FindScreenDialog mFindScreenDialog;
    /**
     * This is the same instance across fetches: initData clears and refills it instead of
     * replacing it, and this reference is what each FindScreenDialog receives.
     */
    private ArrayList<FindPopuDataBean> mFindPopuDataBeanArrayList = new ArrayList<>();
    FindFragment mFindFragment;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The request is made only when the tab is shown, and again on every later switch to
        // visible, so categories are reloaded each time.
        if (isVisibleToUser) {
            OkHttpUtils.get("https://commodity-api.shop.example/commodityFront/getCategoryList")
                    .execute(new StringDialogCallback(getBaseActivity()) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            initData(s);
                        }
                    });
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }


    @OnClick({R.id.find_iv_shopcar, R.id.find_iv_screen, R.id.find_tv_release, R.id.find_ll_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.find_ll_search:
                Intent intent=new Intent(getActivity(),SearchActivity.class);
                intent.putExtra("searchType",0);
                // Devices below API 23 get a plain start. On newer ones llSearch is shared under
                // the name "searchText", which the search screen's view must also carry for the
                // transition to match.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    ActivityOptions options=ActivityOptions.makeSceneTransitionAnimation(getActivity(),llSearch,"searchText");
                    startActivity(intent,options.toBundle());
                }else {
                    startActivity(intent);
                }

                break;
            case R.id.find_iv_shopcar:
                //打开购物车页面
                if (ConfigHelper.getInstance().checkLoginState(getBaseActivity())) {
                    NewShopCarActivity.openActivity(getBaseActivity());
                } else {
                    LoginActivity.openActivity(getBaseActivity());
                }

                break;
            case R.id.find_iv_screen:
                //传递数据类,点出筛选条件弹框
                if (mFindScreenDialog != null) {
                    mFindScreenDialog = new FindScreenDialog(getBaseActivity(), mFindPopuDataBeanArrayList, getBaseActivity());
                    mFindScreenDialog.showAtLocation(0, 0);
                }
                break;
            case R.id.find_tv_release:
                // Publishing depends on a server-confirmed login rather than the local check used
                // for the cart, so this goes through checkLogin first.
                checkLogin();
                break;
            default:
                break;
        }
    }

    private void checkLogin() {
        OkHttpUtils.get("https://user-api.shop.example/user/isLogin")
                .tag(this)
                .params("loginCode", PreferenceUtils.getPrefString(getBaseActivity(),"loginCode",""))
                .execute(new DialogCallback<String>(getBaseActivity(), String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any successful response opens the purchase information screen; the body
                        // is not inspected.
                        PurchaseInformation.openActivity(getBaseActivity());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only this exact error message, "login identifier cannot be empty",
                        // routes to login. Other errors get just the default onError handling.
                        if ("登录标示不能为空".equals(e.getMessage())){
                                LoginActivity.openActivity(getBaseActivity(),0);
                        }
                    }
                });

    }

    //解析下拉框数据
    private void initData(String s) {

        JsonParser parser = new JsonParser();  //创建JSON解析器
        // The top-level JSON must be an array; an object or primitive makes getAsJsonArray throw
        // IllegalStateException before the shared list is touched.
        JsonArray array = parser.parse(s).getAsJsonArray(); //创建JsonArray对象
        Gson gson = new Gson();
        ArrayList<FindPopuDataBean> categoryList = new ArrayList<>();

        // Each element maps to one bean in order, so a three-object array yields three beans; an
        // empty array leaves the list empty.
        for (JsonElement element : array) {
            FindPopuDataBean category = gson.fromJson(element, FindPopuDataBean.class);
            categoryList.add(category);
        }

        // The clear happens only after every element parsed, so a malformed response keeps the
        // previous categories.
        mFindPopuDataBeanArrayList.clear();

        // After refilling, a new dialog is built over this list, replacing any earlier one.
        mFindPopuDataBeanArrayList.addAll(categoryList);

        //下拉框传递数据类

        mFindScreenDialog = new FindScreenDialog(getBaseActivity(), mFindPopuDataBeanArrayList, getBaseActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_find;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

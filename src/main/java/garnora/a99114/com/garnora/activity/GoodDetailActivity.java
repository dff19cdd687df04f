/*
 * Shows one commodity, switching between a goods tab and a detail tab that share the
 * goodsdetail_fl container, and routes the bottom-bar actions. initViews parses the "id" extra
 * into Id and a Bundle and adds GoodsFragment, which later hands the parsed details back through
 * onDateGet; the share and spec dialogs read those details. Cart, service and purchase actions
 * first check login, either through the stored userId or through the server call in checkLogin,
 * and only then open the next screen or the StandardDialog built in showialog. Sharing goes
 * through ShareDialog callbacks that build a web card for the Umeng share SDK, whose results
 * return via umShareListener and onActivityResult.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.GoodsDetailsBean;
import garnora.a99114.com.garnora.bean.StandardEntiy;
import garnora.a99114.com.garnora.dialog.ShareDialog;
import garnora.a99114.com.garnora.dialog.StandardDialog;
import garnora.a99114.com.garnora.fragment.DetailFragment;
import garnora.a99114.com.garnora.fragment.GoodsFragment;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */

public class GoodDetailActivity extends BaseActivity implements ShareDialog.ShareDialogIf, GoodsFragment.OnDateGetListener {

    /**
     * One handler for all listed views. The two tab cases compare against currentId, so tapping
     * the active tab does nothing, while a switch updates styling, then the shown fragment, then
     * currentId.
     */
    @OnClick({R.id.gooddetail_iv_back, R.id.gooddetail_rb_goods, R.id.gooddetail_rb_detail, R.id.gooddetail_iv_share, R.id.find_iv_shopcar, R.id.gooddetail_ll_service, R.id.gooddetail_ll_exhibition, R.id.gooddetail_tv_purchase, R.id.gooddetail_tv_addshopcart, R.id.gooddetail_tv_buy})
    void click(View view) {
        switch (view.getId()) {
            case R.id.gooddetail_iv_back:
                // mGoodsDetailsBean is set only in onDateGet, so it is logged only once
                // GoodsFragment has delivered the details.
                if (mGoodsDetailsBean != null) {
                    Logger.e(mGoodsDetailsBean.getCompanyName() + mGoodsDetailsBean.getName());
                }
                finish();
                break;
            case R.id.gooddetail_rb_goods:
                if (R.id.gooddetail_rb_goods != currentId) {
                    changeSelect(R.id.gooddetail_rb_goods);
                    changeFragment(R.id.gooddetail_rb_goods);
                    currentId = R.id.gooddetail_rb_goods;
                }
                break;
            case R.id.gooddetail_rb_detail:
                if (R.id.gooddetail_rb_detail != currentId) {
                    changeSelect(R.id.gooddetail_rb_detail);
                    changeFragment(R.id.gooddetail_rb_detail);
                    currentId = R.id.gooddetail_rb_detail;
                }
                break;
            case R.id.gooddetail_iv_share:
                // The share card is built from the details, so nothing opens before they arrive.
                if (mGoodsDetailsBean == null) {
                    break;
                }
                mShareDialog = new ShareDialog(this, this);
                mShareDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
                break;

            case R.id.find_iv_shopcar:
                // A stored userId of 0, which is also the default when none is saved, counts as
                // logged out, so the login screen opens instead of the cart.
                if (PreferenceUtils.getPrefInt(this, "userId", 0) == 0) {
                    LoginActivity.openActivity(this);
                } else {
                    NewShopCarActivity.openActivity(this);
                }
                break;
            case R.id.gooddetail_ll_service:
                if (PreferenceUtils.getPrefInt(this, "userId", 0) == 0) {
                    LoginActivity.openActivity(this);
                } else {
                    ChatActivity.openActivity(this);
                }
                break;
            case R.id.gooddetail_ll_exhibition:
                // Id + "" turns the parsed int back into the string the exhibition screen expects
                // as its goodsId extra.
                GoodsExhibitionActivity.openActivity(this, Id + "");
                break;
            case R.id.gooddetail_tv_purchase:
                // The int tells checkLogin what to do after a successful check: 3 opens
                // PurchaseInformation, while 0 (add to cart) and 1 (buy) are passed on to
                // showialog.
                checkLogin(3);
                break;
            case R.id.gooddetail_tv_addshopcart:
                checkLogin(0);
                break;
            case R.id.gooddetail_tv_buy:
                checkLogin(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored loginCode, or an empty string when none is saved, and branches in the
     * callbacks. onSuccess runs the action chosen by buyoradd. onError opens the login screen only
     * when the exception message equals the fixed text compared below; other errors are only
     * logged.
     */
    private void checkLogin(int buyoradd) {
        OkHttpUtils
                .get("https://user-api.goods.example/user/isLogin")
                .tag(this)
                .params("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (buyoradd == 3) {
                            PurchaseInformation.openActivity(GoodDetailActivity.this);
                        } else {
                            // showialog reads mGoodsDetailsBean, which only onDateGet sets.
                            showialog(buyoradd);
                            Logger.e(response.message());
                            Logger.e(response.code() + "");
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.e(e.getMessage());
                        if ("登录标示不能为空".equals(e.getMessage())) {
                            LoginActivity.openActivity(GoodDetailActivity.this);
                        }
                    }
                });
    }

    /**
     * Builds the spec picker from the details' standard JSON. It reads storeNum and the
     * priceInterval array, turns each element into a StandardEntiy, copies them into mList and
     * opens StandardDialog with the details, Id, stock count and the action code addorbuy.
     */
    public void showialog(int addorbuy) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(mGoodsDetailsBean.getStandard().toString());
            // optInt yields 0 when storeNum is absent, so the dialog then receives a stock of 0.
            storeNum = jsonObject.optInt("storeNum");
        } catch (JSONException e) {
            e.printStackTrace();
            // Without readable specs no dialog can be built.
            return;
        }
        String code = jsonObject.optString("priceInterval");
        Logger.e(code);
        JsonParser parser = new JsonParser();  //创建JSON解析器
        // priceInterval is a JSON array stored as a string, so it is parsed a second time with
        // Gson; a string holding two objects yields two StandardEntiy entries, in their original
        // order.
        JsonArray jsonArray = parser.parse(code).getAsJsonArray();
        Gson gson = new Gson();
        ArrayList<StandardEntiy> standardList = new ArrayList<>();

        for (JsonElement element : jsonArray) {
            StandardEntiy standard = gson.fromJson(element, StandardEntiy.class);
            standardList.add(standard);
        }

        // mList is one instance handed to every dialog, so it is cleared and refilled in place; a
        // new dialog sees only the latest specs.
        mList.clear();
        mList.addAll(standardList);

        StandardDialog standardDialog = new StandardDialog(GoodDetailActivity.this, mList, mGoodsDetailsBean.getName(), mGoodsDetailsBean.getPic(), Id, mGoodsDetailsBean.getUnit(), mGoodsDetailsBean, addorbuy, storeNum);
        standardDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows only the purchase button in the bottom bar; setBuyVisibility is the exact inverse.
     */
    public void setBuyGone() {
        mTextView_buy.setVisibility(View.GONE);
        mTextView_addshopcart.setVisibility(View.GONE);
        mTextView_purchase.setVisibility(View.VISIBLE);
    }

    public void setBuyVisibility() {
        mTextView_buy.setVisibility(View.VISIBLE);
        mTextView_addshopcart.setVisibility(View.VISIBLE);
        mTextView_purchase.setVisibility(View.GONE);
    }

    @BindView(R.id.gooddetail_tv_buy)
    TextView mTextView_buy;
    @BindView(R.id.gooddetail_tv_addshopcart)
    TextView mTextView_addshopcart;
    @BindView(R.id.gooddetail_tv_purchase)
    TextView mTextView_purchase;
    /**
     * 分享对话窗
     */
    public ShareDialog mShareDialog;
    @BindView(R.id.gooddetail_rb_goods)
    TextView mRadioButton_good;
    @BindView(R.id.gooddetail_rb_detail)
    TextView mRadioButton_detail;
    /**
     * Starts on the goods tab, matching the fragment and bold styling set up in initViews.
     */
    private int currentId=R.id.gooddetail_rb_goods;

    /**
     * Bolds the chosen tab and resets the other to normal, also clearing fake bold on its paint.
     */
    private void changeSelect(int resId) {
        switch (resId) {
            case R.id.gooddetail_rb_goods:
                mRadioButton_good.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mRadioButton_detail.getPaint().setFakeBoldText(false);
                mRadioButton_detail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.gooddetail_rb_detail:
                mRadioButton_detail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mRadioButton_good.getPaint().setFakeBoldText(false);
                mRadioButton_good.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            default:
                break;
        }
    }

    GoodsFragment mGoodsFragment;
    DetailFragment mDetailFragment;
    /**
     * Each tab fragment is added to goodsdetail_fl once, on first selection, and afterwards is
     * only shown or hidden, so its state survives switching. DetailFragment receives the bundle
     * created in initViews, so this must run after initViews.
     */
    private void changeFragment(int resId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 先隐藏所有的Fragment
        hideFragments(transaction);
        if(resId == R.id.gooddetail_rb_goods) {
            // initViews already creates mGoodsFragment, so this branch normally just shows it.
            if (mGoodsFragment == null) {

                mGoodsFragment = new GoodsFragment();
                transaction.add(R.id.goodsdetail_fl, mGoodsFragment);
            } else {
                transaction.show(mGoodsFragment);
            }
        } else if(resId == R.id.gooddetail_rb_detail) {
            if (mDetailFragment == null) {
                mDetailFragment = new DetailFragment();
                mDetailFragment.setArguments(bundle);
                transaction.add(R.id.goodsdetail_fl, mDetailFragment);
            } else {
                transaction.show(mDetailFragment);
            }
        }
        transaction.commit();
        }



    private void hideFragments(FragmentTransaction transaction) {
        if (mGoodsFragment != null) {
            transaction.hide(mGoodsFragment);
        }
        if (mDetailFragment != null) {
            transaction.hide(mDetailFragment);
        }
    }
    /**
     * Created in initViews, holding the parsed id under "id", and given to both fragments.
     */
    Bundle bundle;
    /**
     * Commodity id parsed from the intent; used for the exhibition screen, the spec dialog and the
     * share link.
     */
    int Id;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gooddetail;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            String mId = getIntent().getStringExtra("id");
            // ids in scientific notation (e.g. "8.03333E+6") are expanded first
            if(mId.contains("+")){
                // For example "8.03333E+6" becomes the plain string "8033330", which
                // Integer.valueOf accepts; a plain "8033330" takes the else branch directly.
                BigDecimal bd = new BigDecimal(mId);
                String str = bd.toPlainString();
                Id = Integer.valueOf(str);
            }else{
                Id = Integer.valueOf(mId);
            }


            mGoodsFragment = new GoodsFragment();
            //创建bundle对象，把id传递给该Fragment
            bundle = new Bundle();
            bundle.putInt("id", Id);
            mGoodsFragment.setArguments(bundle);
            // Added directly rather than through changeFragment; the styling below mirrors
            // changeSelect for the goods tab.
            getSupportFragmentManager().beginTransaction().add(R.id.goodsdetail_fl, mGoodsFragment).commit();
            mRadioButton_good.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mRadioButton_detail.getPaint().setFakeBoldText(false);
            mRadioButton_detail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish flows it started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The id travels as a string extra and initViews parses it, so either plain or exponent
     * notation works.
     */
    public static void openActivity(BaseActivity baseActivity, String currentId) {
        Intent intent = new Intent(baseActivity, GoodDetailActivity.class);
        intent.putExtra("id", currentId);
        baseActivity.startActivity(intent);
    }

    /**
     * Builds a web card that links to the commodity page by Id, with the name as title, a
     * description holding the sales price and app name, and the first picture as thumbnail. It
     * shares the card to WEIXIN_CIRCLE and closes the dialog.
     */
    @Override
    public void onClickgoWX(ShareDialog defaultDialog) {
        // pic holds comma-separated URLs; for "a.jpg,b.jpg" the thumbnail is "a.jpg", and a value
        // with no comma is used whole.
        String thumbUrl = Arrays.asList(mGoodsDetailsBean.getPic().split(",")).get(0);
        UMWeb web = new UMWeb("http://www.goods.example/#/good_detail?commodityId=" + Id);
        web.setTitle(mGoodsDetailsBean.getName());
        web.setDescription("售价 : " + mGoodsDetailsBean.getSalesPrice() + " ¥  " + (getResources().getString(R.string.app_name)) + " ,服务企业优品采购的平台");

        web.setThumb(new UMImage(this, thumbUrl));

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)

                .withMedia(web)

                .setCallback(umShareListener)

                .share();
        defaultDialog.dismiss();
    }

    /**
     * Used by both share actions; each outcome shows a short toast, and errors also log the
     * throwable message when one is present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(GoodDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GoodDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GoodDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Same card as onClickgoWX, sent to the WEIXIN platform instead.
     */
    @Override
    public void onClickCricle(ShareDialog defaultDialog) {
        String thumbUrl = Arrays.asList(mGoodsDetailsBean.getPic().split(",")).get(0);

        UMWeb web = new UMWeb("http://www.goods.example/#/good_detail?commodityId=" + Id);

        web.setTitle(mGoodsDetailsBean.getName());
        web.setDescription("售价 : " + mGoodsDetailsBean.getSalesPrice() + " ¥  " + (getResources().getString(R.string.app_name)) + " ,服务企业优品采购的平台");

        web.setThumb(new UMImage(this, thumbUrl));

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)

                .withMedia(web)

                .setCallback(umShareListener)

                .share();
        defaultDialog.dismiss();
    }

    @Override
    public void onClickcancle(ShareDialog defaultDialog) {
        // mShareDialog is the dialog opened in click, the same one passed in here.
        mShareDialog.dismiss();
    }

    GoodsDetailsBean mGoodsDetailsBean;
    int storeNum;

    @Override
    public void onDateGet(GoodsDetailsBean goodsDetailsBean) {
        mGoodsDetailsBean = goodsDetailsBean;
    }
    private List<StandardEntiy> mList = new ArrayList<>();

}

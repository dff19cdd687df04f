/*
 * Lets the user pick one of their saved bank cards for an order and hands the chosen card back to
 * the screen that started it. On start it reads the order number and price from the launching
 * intent and requests the user's card list. It fills the header from the first card, then posts
 * every card's bank code to fetch logo paths. Once the logos arrive, it loads the header logo and
 * gives the remaining cards to a list adapter that ends with an add-card footer. Tapping the
 * header or a list row returns RESULT_OK with the card, the logo map, the order number and the
 * price, then finishes.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.UserBankAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.BankCardBean;
import garnora.a99114.com.garnora.bean.BankLogoBean;
import garnora.a99114.com.garnora.bean.OrderEvent;
import garnora.a99114.com.garnora.bean.SerializableHashMap;
import garnora.a99114.com.garnora.utils.CircleImageView;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_PAY;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 选择银行卡（新）
 */

public class NewChooseBankCardActivity extends BaseActivity {
    @BindView(R.id.activity_choosebankcard_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_choosebankcard_rl_area)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.activity_choosebankcard_tv_bankname)
    TextView mTextView_bankname;

    @BindView(R.id.activity_choosebankcard_tv_cardtype)
    TextView mTextView_type;

    @BindView(R.id.activity_choosebankcard_tv_cardnumber)
    TextView mTextView_cardnumber;

    @BindView(R.id.activity_choosebankcard_iv_logo)
    CircleImageView mCircleImageView_logo;
    /**
     * Full card list exactly as the server returned it, with the header card at index 0; null
     * until the card-list request succeeds, which the header tap checks before reading it.
     */
    ArrayList<BankCardBean.AgreementListBean> bankCardList;
    /**
     * Order number and price from the launching intent, returned unchanged with every result and
     * passed on to the add-card screen.
     */
    String no_order;
    String price;

    /**
     * Wraps bankLogoMap so it can travel in the result intent under the "imgUrl" key; it is filled
     * only once the logo request succeeds.
     */
    SerializableHashMap myMap = new SerializableHashMap();

     HashMap<String, String> bankLogoMap = new HashMap<>();

    /**
     * Picking the header card returns it with the same extras as tapping a list item. Until a
     * card has loaded the header holds none, and a tap does nothing.
     */
    @OnClick(R.id.activity_choosebankcard_rl_area)
    void click(View view) {
        if (bankCardList == null || bankCardList.size() == 0) return;
        Intent intent = new Intent();
        Logger.e(bankCardList.get(0).getCard_no());
        intent.putExtra("AgreementListBean", bankCardList.get(0));
        intent.putExtra("imgUrl", myMap);
        intent.putExtra("no_order", no_order);
        intent.putExtra("price", price);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choosebankcard;
    }

    /**
     * Footer with the add-card button, inflated once here and attached to the adapter only after
     * the logos load.
     */
    View view;

    @Override
    protected void initViews() {
        // Read before the footer listener and the requests, which both use these values.
        no_order = getIntent().getStringExtra("no_order");
        price = getIntent().getStringExtra("price");
        setActivityTitle("选择银行卡");
        registerBack();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        view = LayoutInflater.from(getContext()).inflate(R.layout.footer_userbank, null);
        TextView footer_tv_new = (TextView) view.findViewById(R.id.footer_tv_new);
        footer_tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the order number on the default EventBus before opening the add-card
                // screen with the same order number and price; this screen is not finished.
                EventBus.getDefault().post(new OrderEvent(no_order));
                AddBankNumberActivity.openActivity(NewChooseBankCardActivity.this, no_order, price);
            }
        });
        // Starts the chain: card list first, then logos, then the list.
        queryIsBank();

    }

    /**
     * Loads logos for every card's bank code, then shows card 0 in the header and the rest in the
     * list. Removes index 0 from the given list, so callers pass a copy. With no card the list
     * shows only the footer.
     */
    private void getBankLogo(final ArrayList<BankCardBean.AgreementListBean> agreementListBeen) {

        // Bank codes go out as a JSON array in card order, duplicates included.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < agreementListBeen.size(); i++) {
            jsonArray.put(agreementListBeen.get(i).getBank_code());
        }
        PostRequest request = OkHttpUtils.post("https://payment.example/wk/wsms/payment/wapPay/getBankInfoByNo.json").upJson(jsonArray.toString());
        request.execute(new DialogCallback_PAY<ArrayList<BankLogoBean>>(this, new TypeToken<ArrayList<BankLogoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<BankLogoBean> bankLogoBeans, Call call, Response response) {
                for (int i = 0; i < bankLogoBeans.size(); i++) {
                    bankLogoMap.put(bankLogoBeans.get(i).getBankNo(), bankLogoBeans.get(i).getBankImgPath());
                }

                myMap.setMap(bankLogoMap);
                // The guard covers an empty card list, which skips the header logo and leaves the
                // adapter with no items.
                if (agreementListBeen.size() > 0) {
                    ImageLoader.load(NewChooseBankCardActivity.this, "http://" + bankLogoMap.get(agreementListBeen.get(0).getBank_code()), mCircleImageView_logo);
                    // After this removal, adapter position p is card p+1 of the server list; for
                    // example, tapping row 0 returns the server's second card.
                    agreementListBeen.remove(0);
                }
                UserBankAdapter userBankAdapter = new UserBankAdapter(NewChooseBankCardActivity.this, R.layout.adapter_userbankitem, agreementListBeen, bankLogoMap);
                mRecyclerView.setAdapter(userBankAdapter);
                userBankAdapter.setFooterView(view);
                userBankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        // Indexes the trimmed copy, not bankCardList, so the header card never
                        // appears in the list.
                        intent.putExtra("AgreementListBean", agreementListBeen.get(position));
                        intent.putExtra("imgUrl", myMap);
                        intent.putExtra("no_order", no_order);
                        intent.putExtra("price", price);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

        });
    }


    /**
     * 是否已经登记银行卡
     */
    private void queryIsBank() {
        // The user id comes from preferences, and 0 is sent if none is stored.
        GetRequest request = OkHttpUtils.get("https://payment.example/wk/wsms/payment/pay/getBankcardList.json")
                .params("user_id", PreferenceUtils.getPrefInt(this, "userId", 0));
        request.execute(new DialogCallback_PAY<ArrayList<BankCardBean.AgreementListBean>>(this, new TypeToken<ArrayList<BankCardBean.AgreementListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<BankCardBean.AgreementListBean> bankCardBeen, Call call, Response response) {
                bankCardList = bankCardBeen;
                // getBankLogo removes index 0 from its argument, so it gets this copy while
                // bankCardList keeps the header card for the header tap.
                ArrayList<BankCardBean.AgreementListBean> list = new ArrayList<>();
                list.addAll(bankCardBeen);
                // The header is filled only when a card exists, but logos and the list load either
                // way, so an empty account still shows the add-card footer.
                if (bankCardBeen.size() > 0) setData(bankCardList);
                getBankLogo(list);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base callback handles the failure; bankCardList stays null, so the
                // header tap does nothing.
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Fills the header from the first card; it is called only with at least one. Card type "2"
     * shows the savings label; any other value shows the credit label.
     */
    private void setData(ArrayList<BankCardBean.AgreementListBean> bankCardBeen) {
        Logger.e(bankCardBeen.get(0).getCard_no());
        mTextView_cardnumber.setText(bankCardBeen.get(0).getCard_no());
        mTextView_bankname.setText(bankCardBeen.get(0).getBank_name());
        if (bankCardBeen.get(0).getCard_type().equals("2")) {
            mTextView_type.setText("储蓄卡");
        } else {
            mTextView_type.setText("信用卡");
        }
    }

    /**
     * Note the argument order: amount before order code, the reverse of the extras' use elsewhere.
     * For example, openActivity(this, 3, "9.90", "A1") returns the picked card to onActivityResult
     * with request code 3.
     */
    public static void openActivity(BaseActivity baseActivity, int requestCode, String actualMoney, String orderCode) {
        Intent intent = new Intent(baseActivity, NewChooseBankCardActivity.class);
        intent.putExtra("no_order", orderCode);
        intent.putExtra("price", actualMoney);
        baseActivity.startActivityForResult(intent, requestCode);
    }
}

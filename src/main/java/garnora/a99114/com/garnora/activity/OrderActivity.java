/*
 * Shows the order form for the items passed in by openActivity and fills in the buyer's default
 * address from the server. It lets the user pick another address or set invoice details, and on
 * submit it posts the order as JSON. The address request or onActivityResult sets areaCode, and
 * InvoiceDialog's onClickSubmit sets companyname, content and head; submit reads all of them.
 * After a successful order, each item with a delete id is removed from the cart, and the cashier
 * screen opens with the returned order code, amount and time.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.OrderGoodsItemAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.DataBean;
import garnora.a99114.com.garnora.bean.UserAdressBean;
import garnora.a99114.com.garnora.dialog.InvoiceDialog;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity implements InvoiceDialog.InvoiceDialogIF {
    public static String TAG = "OrderActivity";

    /**
     * Rejects a whole inserted chunk when any character in it matches the pattern. Returning ""
     * drops the insertion, while null keeps the text as typed, so a paste of "hi" plus one
     * matching character inserts nothing.
     */
    public static InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * One-element array form of emojiFilter, in the shape EditText.setFilters takes.
     */
    public static InputFilter[] emojiFilters = {OrderActivity.emojiFilter};

    @BindView(R.id.order_tv_header)
    TextView mTextView_header;
    @BindView(R.id.order_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_rl_2)
    RelativeLayout mRelativeLayout_2;
    @BindView(R.id.order_phone)
    TextView mTextView_phone;
    @BindView(R.id.order_name)
    TextView mTextView_address_name;
    @BindView(R.id.order_tv_moren)
    TextView mTextView_moren;
    @BindView(R.id.order_tv_detail_address)
    TextView mTextView_detail_address;
    @BindView(R.id.order_tv_gongsi)
    TextView mTextView_fapiao;
    @BindView(R.id.order_et_message)
    EditText mTextView_message;
    @BindView(R.id.order_tv_goodsprice)
    TextView mTextView_goodsprice;
    @BindView(R.id.order_tv_total_price)
    TextView mTextView_totalprice;
    @BindView(R.id.order_tv_submit)
    TextView mTextView_submit;


    /**
     * Token from the intent extra, sent with the order under the key token.
     */
    String entity;
    String totalPrice;

    /**
     * Area code of the shown address; it stays null until an address loads, and until then submit
     * stops with a prompt.
     */
    String areaCode;

    /**
     * Replaced in setOrderInformation by the list from the intent.
     */
    List<DataBean> orderList = new ArrayList<>();
    String companyname = "";
    String content = "";
    /**
     * Invoice head type given to InvoiceDialog and sent as invoiceHead. onClickSubmit treats 1 as
     * personal, 0 as no invoice and any other value as a company invoice; the starting value is 3.
     */
    int head = 3;

    @OnClick({R.id.order_rl, R.id.order_rl_2, R.id.order_tv_submit})
    public void setclick(View view) {
        // One handler serves three views: the binding attaches it to the address row, the invoice
        // row and the submit button.
        switch (view.getId()) {
            case R.id.order_rl:
                // Opens the address picker with request code 50; the reply arrives in
                // onActivityResult, which does not look at the request code.
                ChoseOrderActivity.startForResult(this, 50);
                break;
            case R.id.order_rl_2:
                // The dialog opens with the current invoice values and reports back through
                // onClickSubmit, because this activity is passed as its callback.
                InvoiceDialog invoiceDialog = new InvoiceDialog(this, this, companyname, content, head);
                invoiceDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
                break;
            case R.id.order_tv_submit:

                // Stops submit when the message is non-empty and containsEmoji returns false, that
                // is, when every character passes isEmojiCharacter. A message such as "ok" fails
                // isEmojiCharacter at its first character, so containsEmoji returns true and the
                // order goes ahead.
                if (!TextUtils.isEmpty(mTextView_message.getText().toString().trim()) && !containsEmoji(mTextView_message.getText().toString())) {
                    ToastUtils.showToast("不能输入表情");
                    return;
                }
                Map<String, Object> parment = new HashMap<>();
                parment.put("invoiceContent", content);
                parment.put("invoiceCorporation", companyname);
                parment.put("invoiceHead", head);
                parment.put("leaveMessage", mTextView_message.getText().toString());
                parment.put("orderType", 4);
                parment.put("receiveAddress", mTextView_detail_address.getText());
                parment.put("receiveTel", mTextView_phone.getText());
                parment.put("receiveUsername", mTextView_address_name.getText());
                // areaCode is set by the default-address load or by a chosen address; without one
                // the order is not sent. It must be at least 9 characters long, or substring
                // throws. For "123456789012" the city code is "123456789" and the province code is
                // "123456".
                if (areaCode == null) {
                    ToastUtils.showToast("请选择收货地址");
                    return;
                }
                parment.put("shipCityCode", areaCode.substring(0,9));
                parment.put("shipProvinceCode", areaCode.substring(0,6));
                parment.put("token", entity);
                parment.put("type", "post json提交");
                // The map becomes the JSON body sent through upJson.
                JSONObject jsonObject = new JSONObject(parment);
                // tag(this) ties the request to this activity, so it can be cancelled by that tag.
                OkHttpUtils.post("https://orders-api.shop.example//order/front/addOrder").tag(this)
                        .upJson(jsonObject.toString())
                        .execute(new DialogCallback<String>(OrderActivity.this, String.class) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                // Every ordered item whose delete id is non-null gets its own
                                // cart-delete request, sent before the response is parsed; items
                                // with a null id are skipped.
                                for (int i = 0; i < orderList.size(); i++) {
                                    if (orderList.get(i).getDeleteId() != null) {
                                        deleteShopCar(orderList.get(i).getDeleteId());
                                    }

                                }

                                Logger.e(s);
                                // Missing keys become "" or 0 through the opt getters. Unparsable
                                // JSON only prints the stack trace, and the screen stays open.
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String orderCode = jsonObject.optString("orderCode");
                                    String actualMoney = jsonObject.optString("actualMoney");
                                    Long lastTime = jsonObject.optLong("lastTime");
                                    CashierDesk.openActivity(OrderActivity.this, orderCode, actualMoney, lastTime);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                break;
        }
    }

    /**
     * Sends a DELETE for one cart entry. The success body is ignored, and errors go to
     * DialogCallback's own onError.
     */
    private void deleteShopCar(String deleteId) {

        OkHttpUtils.delete("https://shopcar-api.shop.example/deleteGoods/" + deleteId)
                .execute(new DialogCallback<String>(OrderActivity.this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });

    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        // The address request is asynchronous, so setOrderInformation runs before the server
        // answers, and areaCode stays null until the answer arrives.
        initView();
        getUserDefaultAddress();
        setOrderInformation();
    }

    private void initView() {
        setActivityTitle("填写订单");
        registerBack();
        // Vertical scrolling is turned off so the item list does not scroll by itself;
        // setFocusable(false) keeps the list from taking focus.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        finishActivities(AddAddressActivity.TAG);

        //不能输入emoji表情
        mTextView_message.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30)});

    }

    private void setOrderInformation() {
        // Unchecked cast of the extra that openActivity stores as an ArrayList<DataBean>. If the
        // extra is missing, orderList becomes null.
        orderList = (List<DataBean>) getIntent().getSerializableExtra("dataBean");
        entity = getIntent().getStringExtra("entity");
        totalPrice = getIntent().getStringExtra("totalPrice");
        OrderGoodsItemAdapter orderGoodsItemAdapter = new OrderGoodsItemAdapter(this, R.layout.adapter_order_list, orderList);
        mRecyclerView.setAdapter(orderGoodsItemAdapter);

        mTextView_address_name.getPaint().setFakeBoldText(true);

        // The total is shown raw in one view and wrapped in the other; for "12.50" the second view
        // shows "¥12.50元".
        mTextView_totalprice.setText(totalPrice);
        mTextView_goodsprice.setText("¥" + totalPrice + "元");
    }

    private void getUserDefaultAddress() {
        // Asks for the default address of the stored userId, which is 0 when none is stored. A
        // null body means there is no default, so the user is sent to add one; otherwise the
        // address fills the form and sets areaCode.
        OkHttpUtils.get("https://user-api.shop.example/address/getDefaultTradeAddress").tag(this)
                .params("userId", PreferenceUtils.getPrefInt(OrderActivity.this, "userId", 0))
                .execute(new DialogCallback<UserAdressBean.RespBodyBean>(OrderActivity.this, new TypeToken<UserAdressBean.RespBodyBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(UserAdressBean.RespBodyBean bean, Call call, Response response) {
                        if (bean == null) {
                            ToastUtils.showToast("没有默认地址");
                            AddAddressActivity.openActivity(OrderActivity.this);
                        } else {
                            setUserAddress(bean);
                        }

                    }
                });
    }

    private void setUserAddress(UserAdressBean.RespBodyBean bean) {
        mTextView_address_name.setText(bean.getLinkMan());
        mTextView_phone.setText(bean.getMobile());
        // Area name and street are joined with no separator.
        mTextView_detail_address.setText(bean.getAreaName() + bean.getStreet());
        areaCode = bean.getAreaCode();
        Logger.e(areaCode);
    }


    /**
     * The three extras put here are the ones setOrderInformation reads back.
     */
    public static void openActivity(BaseActivity baseActivity, ArrayList<DataBean> goodsDetailsBean, String entity, String totalPrice) {
        Intent intent = new Intent(baseActivity, OrderActivity.class);
        intent.putExtra("dataBean", goodsDetailsBean);
        intent.putExtra("entity", entity);
        intent.putExtra("totalPrice", totalPrice);
        baseActivity.startActivity(intent);
    }

    /**
     * Returns true at the first character that isEmojiCharacter rejects. It returns false for an
     * empty string or when every character passes.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Because && binds tighter than ||, a char passes if it is not 0x0, 0x9, 0xA or 0xD and lies
     * below 0x20 or above 0xD7FF, or if it lies in 0xE000 to 0xFFFD. For 'a' (0x61) none of these
     * hold, so it fails; 0x1F passes.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) &&
                (codePoint != 0xD) && ((codePoint < 0x20) || (codePoint > 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is taken as an address reply. The picked address replaces the shown one
        // and sets areaCode, and the default tag is shown only when isDefault is 1.
        if (resultCode == RESULT_OK) {
            UserAdressBean.RespBodyBean address = (UserAdressBean.RespBodyBean) data.getSerializableExtra("Address");
            mTextView_address_name.setText(address.getLinkMan());
            mTextView_phone.setText(address.getMobile());
            mTextView_detail_address.setText(address.getAreaName() + address.getStreet());
            areaCode = address.getAreaCode();
            Logger.e(areaCode);
            if (address.getIsDefault() == 1) {
                mTextView_moren.setVisibility(View.VISIBLE);
            } else {
                mTextView_moren.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClickSubmit(InvoiceDialog defaultDialog, String companyname, String content, int head) {
        this.companyname = companyname;
        this.content = content;
        this.head = head;
        if (head == 1) {
            mTextView_header.setText(content);
            mTextView_fapiao.setText("个人-");
        } else if (head == 0) {
            mTextView_fapiao.setText("不开发票");
            mTextView_header.setText("");
        } else {
            mTextView_header.setText("-" + content);
            mTextView_fapiao.setText(companyname);
        }
        defaultDialog.dismiss();
    }
}

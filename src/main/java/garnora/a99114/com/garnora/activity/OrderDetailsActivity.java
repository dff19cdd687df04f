/*
 * Loads one order from the order-detail endpoint each time the screen resumes, using the orderId
 * and type extras read in initViews, and renders it. getData stores the parsed bean in
 * mOrderDetailsBean and hands it to setItem, which picks one of four layouts depending on which
 * item lists are non-empty. setView then fills the receiver, invoice, money and status fields and
 * may start the payment countdown. The cancel and confirm-receipt dialogs send their own requests
 * and call getData again on success, so the screen is rebuilt from a fresh bean. Item taps open
 * product details, and refund taps open either an existing after-sale record or the refund form
 * with an amount computed by count.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.MainActivity;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.OrderDetailNotPayAdapter;
import garnora.a99114.com.garnora.adapter.OrderDetailNotSendAdapter;
import garnora.a99114.com.garnora.adapter.OrderDetailPackageAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.OrderDetailsBean;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.Utils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailsActivity extends BaseActivity {
    /**
     * The "type" intent extra, sent unchanged as a query parameter on every reload by getData.
     */
    String type;
    /**
     * The "orderId" intent extra; getData sends it on each load, and the cancel and receive
     * callbacks reuse it to reload.
     */
    String orderId;
    /**
     * Read from the "backGo" extra and 0 when absent, as with the three-argument openActivity.
     * leftDoWhat opens MainActivity only when it is exactly 1 and finishes otherwise.
     */
    int backGo;
    /**
     * Reassigned to the bean's own not-sent list in setItem. The item listeners read this field
     * when tapped, not when created, so they index whatever list was assigned last.
     */
    private List<OrderDetailsBean.NotSendListBean> notSendList = new ArrayList<>();
    /**
     * Reassigned to the bean's not-paid list in setItem; its item listener reads the field at tap
     * time.
     */
    private List<OrderDetailsBean.NotPayListBean> notPayList = new ArrayList<>();
    private List<OrderDetailsBean.PackageEntityListBean.ItemsBean> packageEntityList;
    /**
     * Single list shared by the not-paid and not-sent cases. setItem installs a new adapter on it
     * per load, while packages get their own RecyclerViews inside mLinearLayout_rv instead.
     */
    @BindView(R.id.orderdetail_rv_1)
    RecyclerView mRecyclerView_1;
    @BindView(R.id.orderdetail_tv_orderNumber)
    TextView mTextView_orderID;
    @BindView(R.id.orderdetail_tv_orderType)
    TextView mTextView_type;
    @BindView(R.id.orderdetail_tv_name)
    TextView mTextView_name;
    @BindView(R.id.orderdetail_tv_area)
    TextView mTextView_area;
    @BindView(R.id.orderdetail_tv_phone)
    TextView mTextView_phone;
    @BindView(R.id.orderdetail_tv_message)
    TextView mTextView_message;
    @BindView(R.id.orderdetail_tv_payTpye)
    TextView mTextView_payTpye;
    /**
     * detailAdapter_1 backs the not-paid list and detailAdapter_3 the not-sent list. setItem
     * builds a new instance on every load instead of updating the previous one.
     */
    OrderDetailNotPayAdapter detailAdapter_1;
    OrderDetailPackageAdapter detailAdapter_2;
    OrderDetailNotSendAdapter detailAdapter_3;
    /**
     * Bean from the most recent successful getData; the cancel and pay clicks read the order code
     * and amount from it.
     */
    OrderDetailsBean mOrderDetailsBean;
    /**
     * Reassigned to each package's items inside setItem's loops, so after a loop it holds the last
     * package's list. Each listener captures its own final copy for that reason.
     */
    List<OrderDetailsBean.PackageEntityListBean.ItemsBean> packageList_item = new ArrayList<>();
    /**
     * Container that receives one inflated orderdetail_rv_item card per package. setItem empties
     * it first so a reload does not stack a second set of cards.
     */
    @BindView(R.id.orderdetail_ll)
    LinearLayout mLinearLayout_rv;
    /**
     * Shown for unpaid orders and hidden for paid ones by setItem. setView hides it again for
     * cancelled orders (organStatus -1), whatever the pay status.
     */
    @BindView(R.id.orderdetail_ll_1)
    LinearLayout mLinearLayout;
    /**
     * Toggled together with mLinearLayout under the same pay-status and cancelled rules.
     */
    @BindView(R.id.orderdetail_ll_2)
    LinearLayout mLinearLayout_1;
    /**
     * Tapping this layout opens CashierDesk through click().
     */
    @BindView(R.id.orderdetail_ll_pay)
    LinearLayout mLinearLayout_pay;
    @BindView(R.id.orderdetail_tv_invoice)
    TextView orderdetail_tv_invoice;
    @BindView(R.id.orderdetail_tv_price)
    TextView orderdetail_tv_price;
    @BindView(R.id.orderdetail_tv_shouldprice)
    TextView orderdetail_tv_shouldprice;
    /**
     * Both countdown views are rewritten on every tick of startCountDownTime, each with a
     * different Utils formatter.
     */
    @BindView(R.id.orderdetail_tv_tm)
    TextView orderdetail_tv_tm;
    @BindView(R.id.orderdetail_tv_time)
    TextView orderdetail_tv_time;
    @BindView(R.id.orderdetail_tv_3)
    TextView orderdetail_tv_3;
    /**
     * Amount label. setItem sets it from payStatus, and setView then overrides it for organStatus
     * 1, 2, 3, 10 and 11, so the organ status has the final word for those codes.
     */
    @BindView(R.id.orderdetail_tv_5)
    TextView orderdetail_tv_5;
    @BindView(R.id.orderdetail_tv_wuliu)
    TextView orderdetail_tv_wuliu;
    Long tTime;
    CountDownTimer timer;
    /**
     * Tapping this view starts the cancel confirmation in onCancelOrder.
     */
    @BindView(R.id.orderdetail_tv_cancle)
    TextView orderdetail_tv_cancle;
    /**
     * Literal order JSON using the bean's field names: two packages (the first with four items,
     * the second with one), one not-sent item and one not-paid item, organStatus -1 and lastTime
     * null.
     */
    String sampleOrderJson = "{\n" +
            "    \"id\": 1487235834768420,\n" +
            "    \"orderCode\": \"1487235834768420\",\n" +
            "    \"organStatus\": -1,\n" +
            "    \"packageEntityList\": [\n" +
            "      {\n" +
            "        \"id\": 1487836836888164,\n" +
            "        \"status\": 2,\n" +
            "        \"items\": [\n" +
            "          {\n" +
            "            \"id\": 1487301248982484,\n" +
            "            \"parentId\": 1487301248982477,\n" +
            "            \"orderId\": 1487301248982478,\n" +
            "            \"pdId\": 123,\n" +
            "            \"pdBn\": \"123456\",\n" +
            "            \"pdName\": \"测试商品11111\",\n" +
            "            \"pdPrice\": 1.5,\n" +
            "            \"pdQuantity\": 3,\n" +
            "            \"pdWeight\": null,\n" +
            "            \"pdSpce\": \"[{'name':'长度','value':'1cm'},{'name':'高度','value':'2cm'}]\",\n" +
            "            \"siteId\": 314,\n" +
            "            \"imgUrl\": \"http://img2.shop.example/group1/M00/23/60/wKgGS1ffSIeAOUMaAAAtL6EKu_Q584.jpg\",\n" +
            "            \"packageId\": 1487836836888164,\n" +
            "            \"refundStatus\": null,\n" +
            "            \"refundId\": null,\n" +
            "            \"refundType\": null,\n" +
            "            \"supId\": null,\n" +
            "            \"siteIds\": null\n" +
            "          },{\n" +
            "            \"id\": 1487301248982484,\n" +
            "            \"parentId\": 1487301248982477,\n" +
            "            \"orderId\": 1487301248982478,\n" +
            "            \"pdId\": 123,\n" +
            "            \"pdBn\": \"123456\",\n" +
            "            \"pdName\": \"测试商品11111\",\n" +
            "            \"pdPrice\": 1.5,\n" +
            "            \"pdQuantity\": 3,\n" +
            "            \"pdWeight\": null,\n" +
            "            \"pdSpce\": \"[{'name':'长度','value':'1cm'},{'name':'高度','value':'2cm'}]\",\n" +
            "            \"siteId\": 314,\n" +
            "            \"imgUrl\": \"http://img2.shop.example/group1/M00/23/60/wKgGS1ffSIeAOUMaAAAtL6EKu_Q584.jpg\",\n" +
            "            \"packageId\": 1487836836888164,\n" +
            "            \"refundStatus\": null,\n" +
            "            \"refundId\": null,\n" +
            "            \"refundType\": null,\n" +
            "            \"supId\": null,\n" +
            "            \"siteIds\": null\n" +
            "          },{\n" +
            "            \"id\": 1487301248982484,\n" +
            "            \"parentId\": 1487301248982477,\n" +
            "            \"orderId\": 1487301248982478,\n" +
            "            \"pdId\": 123,\n" +
            "            \"pdBn\": \"123456\",\n" +
            "            \"pdName\": \"测试商品11111\",\n" +
            "            \"pdPrice\": 1.5,\n" +
            "            \"pdQuantity\": 3,\n" +
            "            \"pdWeight\": null,\n" +
            "            \"pdSpce\": \"[{'name':'长度','value':'1cm'},{'name':'高度','value':'2cm'}]\",\n" +
            "            \"siteId\": 314,\n" +
            "            \"imgUrl\": \"http://img2.shop.example/group1/M00/23/60/wKgGS1ffSIeAOUMaAAAtL6EKu_Q584.jpg\",\n" +
            "            \"packageId\": 1487836836888164,\n" +
            "            \"refundStatus\": null,\n" +
            "            \"refundId\": null,\n" +
            "            \"refundType\": null,\n" +
            "            \"supId\": null,\n" +
            "            \"siteIds\": null\n" +
            "          },{\n" +
            "            \"id\": 1487301248982484,\n" +
            "            \"parentId\": 1487301248982477,\n" +
            "            \"orderId\": 1487301248982478,\n" +
            "            \"pdId\": 123,\n" +
            "            \"pdBn\": \"123456\",\n" +
            "            \"pdName\": \"测试商品11111\",\n" +
            "            \"pdPrice\": 1.5,\n" +
            "            \"pdQuantity\": 3,\n" +
            "            \"pdWeight\": null,\n" +
            "            \"pdSpce\": \"[{'name':'长度','value':'1cm'},{'name':'高度','value':'2cm'}]\",\n" +
            "            \"siteId\": 314,\n" +
            "            \"imgUrl\": \"http://img2.shop.example/group1/M00/23/60/wKgGS1ffSIeAOUMaAAAtL6EKu_Q584.jpg\",\n" +
            "            \"packageId\": 1487836836888164,\n" +
            "            \"refundStatus\": null,\n" +
            "            \"refundId\": null,\n" +
            "            \"refundType\": null,\n" +
            "            \"supId\": null,\n" +
            "            \"siteIds\": null\n" +
            "          }\n" +
            "        ],\n" +
            "        \"logisticsNo\": \"123456789\",\n" +
            "        \"logisticsCompanyName\": \"百世汇通\"\n" +
            "      },{\n" +
            "        \"id\": 1487836836888164,\n" +
            "        \"status\": 2,\n" +
            "        \"items\": [\n" +
            "          {\n" +
            "            \"id\": 1487301248982484,\n" +
            "            \"parentId\": 1487301248982477,\n" +
            "            \"orderId\": 1487301248982478,\n" +
            "            \"pdId\": 123,\n" +
            "            \"pdBn\": \"123456\",\n" +
            "            \"pdName\": \"测试商品11111\",\n" +
            "            \"pdPrice\": 1.5,\n" +
            "            \"pdQuantity\": 3,\n" +
            "            \"pdWeight\": null,\n" +
            "            \"pdSpce\": \"[{'name':'长度','value':'1cm'},{'name':'高度','value':'2cm'}]\",\n" +
            "            \"siteId\": 314,\n" +
            "            \"imgUrl\": \"http://img2.shop.example/group1/M00/23/60/wKgGS1ffSIeAOUMaAAAtL6EKu_Q584.jpg\",\n" +
            "            \"packageId\": 1487836836888164,\n" +
            "            \"refundStatus\": null,\n" +
            "            \"refundId\": null,\n" +
            "            \"refundType\": null,\n" +
            "            \"supId\": null,\n" +
            "            \"siteIds\": null\n" +
            "          }\n" +
            "        ],\n" +
            "        \"logisticsNo\": \"123456789\",\n" +
            "        \"logisticsCompanyName\": \"百世汇通\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"notSendList\": [\n" +
            "      {\n" +
            "        \"id\": 1487301248982486,\n" +
            "        \"parentId\": 1487301248982477,\n" +
            "        \"orderId\": 1487301248982478,\n" +
            "        \"pdId\": 1234,\n" +
            "        \"pdBn\": \"234567\",\n" +
            "        \"pdName\": \"测试商品12222\",\n" +
            "        \"pdPrice\": 1.5,\n" +
            "        \"pdQuantity\": 3,\n" +
            "        \"pdWeight\": null,\n" +
            "        \"pdSpce\": \"[{'name':'长度','value':'1cm'},{'name':'高度','value':'2cm'}]\",\n" +
            "        \"siteId\": 314,\n" +
            "        \"imgUrl\": \"http://img1.shop.example/group1/M00/90/DA/wKgGMFgTAYGABddPAABkIc36WCo550.png\",\n" +
            "        \"packageId\": null,\n" +
            "        \"refundStatus\": null,\n" +
            "        \"refundId\": null,\n" +
            "        \"refundType\": null,\n" +
            "        \"supId\": null,\n" +
            "        \"siteIds\": null\n" +
            "      }\n" +
            "    ],\n" +
            "    \"notPayList\": [\n" +
            "      {\n" +
            "\t\t   \"id\":1487302898835195,\n" +
            "                    \"parentId\":1487302898835190,\n" +
            "                    \"orderId\":1487302898835191,\n" +
            "                    \"pdId\":123,\n" +
            "                    \"pdBn\":\"123456\",\n" +
            "                    \"pdName\":\"测试商品1\",\n" +
            "                    \"pdPrice\":1.5,\n" +
            "                    \"pdQuantity\":3,\n" +
            "                    \"pdWeight\":null,\n" +
            "                    \"pdSpce\":\"[{'name':'长度','value':'1cm'},{'name':'高度','value':'2cm'}]\",\n" +
            "                    \"siteId\":314,\n" +
            "                    \"imgUrl\":\"http://img2.shop.example/group1/M00/23/60/wKgGS1ffSIeAOUMaAAAtL6EKu_Q584.jpg\",\n" +
            "                    \"packageId\":null,\n" +
            "                    \"refundStatus\":null,\n" +
            "                    \"refundId\":null,\n" +
            "                    \"refundType\":null,\n" +
            "                    \"supId\":null,\n" +
            "                    \"siteIds\":null\n" +
            "      }\n" +
            "    ],\n" +
            "    \"actualPaidMoney\": null,\n" +
            "    \"payType\": null,\n" +
            "    \"payTypeStr\": null,\n" +
            "    \"receiveUsername\": \"张三\",\n" +
            "    \"receiveTel\": \"13800000000\",\n" +
            "    \"receiveAddress\": \"某市某区某镇某村1号\",\n" +
            "    \"leaveMessage\": \"请尽快发货\",\n" +
            "    \"invoiceContent\": \"单位（示例科技有限公司)-耗材\",\n" +
            "    \"invoiceHead\": 2,\n" +
            "    \"invoiceCorporation\": \"示例科技有限公司\",\n" +
            "    \"totalAmount\": null,\n" +
            "    \"costFreight\": 0,\n" +
            "    \"actualMoney\": 19.5,\n" +
            "    \"lastTime\": null\n" +
            "  }\n" +
            "\n";

    /**
     * Routes both bound views through one handler by view id. Both branches read
     * mOrderDetailsBean, which getData fills.
     */
    @OnClick({R.id.orderdetail_tv_cancle, R.id.orderdetail_ll_pay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.orderdetail_tv_cancle:
                onCancelOrder(mOrderDetailsBean);
                break;
            case R.id.orderdetail_ll_pay:
                // Passes the order code, the amount and tTime, the last remaining time the
                // countdown stored. tTime is null when setView never started a countdown for this
                // screen.
                CashierDesk.openActivity(OrderDetailsActivity.this, mOrderDetailsBean.getOrderCode(), mOrderDetailsBean.getActualMoney(), tTime);
                break;
        }
    }

    /**
     * Shows a two-button confirmation. The first listener only closes the dialog; the second
     * closes it and sends the cancel request, so nothing reaches the server unless the second
     * button is pressed.
     */
    public void onCancelOrder(final OrderDetailsBean order) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                HashMap<String, String> param = new HashMap<>();
                // The server receives the order code under "id", not the orderId extra used for
                // loading.
                param.put("id", order.getOrderCode());
                // The request is tagged with this activity, so OkHttpUtils can find and cancel it
                // by that tag.
                OkHttpUtils.get("https://api.shop.example//order/front/cancelOrder")
                        .tag(OrderDetailsActivity.this)
                        .params(param)
                        .execute(new DialogCallback<Object>(OrderDetailsActivity.this, Object.class) {
                            @Override
                            public void onSuccess(Object o, Call call, Response response) {
                                // A completed cancel: the order is reloaded and a toast shown.
                                getData(orderId, type);
                                ToastUtils.showToast("订单已取消！");
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Failure is left to DialogCallback's own handling; no reload
                                // happens, so the screen keeps the previous order state.
                                super.onError(call, response, e);
                            }
                        });

            }
        });
        // Styling matches onConfirmReceive: no title, centred 18sp message, second button text
        // highlighted, width 85% of the screen.
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#ffffff"))
                .cornerRadius(5)
                .content("确定取消订单？")
                .contentTextSize(18)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#333333"), Color.parseColor("#f9be00"))
                .btnPressColor(Color.parseColor("#2B2B2B"))
                .widthScale(0.85f)
                .show();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void initViews() {
        setActivityTitle("订单详情");
        registerBack();
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        // Falls back to 0 when the launcher used the overload without backGo.
        backGo = getIntent().getIntExtra("backGo", 0);
        initView();
    }

    @Override
    protected void leftDoWhat() {
        Logger.e("" + backGo);
        if (backGo == 1) {
            MainActivity.openActivity(OrderDetailsActivity.this, 0);
        } else {
            finish();
        }
    }

    /**
     * Vertical layout for mRecyclerView_1. Package cards set up their own managers in setItem.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderDetailsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView_1.setLayoutManager(layoutManager);
    }

    /**
     * GET with orderId and type as query parameters. The anonymous TypeToken subclass gives the
     * callback the full generic type to parse. The parameters shadow the fields of the same names,
     * and every caller passes those fields.
     */
    private void getData(String orderId, String type) {
        OkHttpUtils
                .get("https://api.shop.example//order/front/parentOrOrderDetail")
                .params("orderId", orderId)
                .params("type", type)
                .execute(new DialogCallback<OrderDetailsBean>(this, new TypeToken<OrderDetailsBean>() {
                }.getType()) {
                    // Runs once per successful response; stores the bean for the click handlers
                    // before rebuilding the views from it.
                    @Override
                    public void onSuccess(OrderDetailsBean orderDetailsBean, Call call, Response response) {
                        mOrderDetailsBean = null;
                        mOrderDetailsBean = orderDetailsBean;
                        setItem(orderDetailsBean);
                    }
                });
    }

    /**
     * Chooses one layout in priority order: a non-empty not-paid list wins, then packages together
     * with not-sent items, then packages alone, then not-sent items alone. Empty lists count the
     * same as null. The pay-status views below are updated in every case, and setView runs last.
     */
    private void setItem(OrderDetailsBean orderDetailsBean) {
        mLinearLayout_rv.removeAllViews();
        // Header view inflated once per load with no parent. It is attached to whichever adapter
        // drives mRecyclerView_1; in the packages-only branch nothing attaches it.
        final View view = LayoutInflater.from(this).inflate(R.layout.adapter_head, null);
        final TextView mTetx_type = view.findViewById(R.id.orderdetail_head_tv_type);
        // payStatus 2 gives the "paid" header text and any other value "unpaid". Both not-sent
        // branches later overwrite it with the "not shipped" text.
        if (orderDetailsBean.getPayStatus() == 2) {
            mTetx_type.setText("已支付");
        } else {
            mTetx_type.setText("未支付");
        }
        if (orderDetailsBean.getNotPayList() != null && orderDetailsBean.getNotPayList().size() != 0) {
            notPayList.clear();
            // The field now refers to the bean's list itself, which is what the adapter and the
            // click listener below use.
            notPayList = orderDetailsBean.getNotPayList();
            detailAdapter_1 = new OrderDetailNotPayAdapter(this, R.layout.adapter_detailorder_item, notPayList);
            mRecyclerView_1.setAdapter(detailAdapter_1);
            detailAdapter_1.notifyDataSetChanged();
            // Added after the adapter is set, so the header appears above the not-paid items.
            detailAdapter_1.addHeaderView(view);
            detailAdapter_1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // pdId is turned into a String by concatenation before opening the product
                    // page.
                    GoodDetailActivity.openActivity(OrderDetailsActivity.this, "" + notPayList.get(position).getPdId());
                }
            });
        } else   //包裹，和未发货同时存在
            if (orderDetailsBean.getPackageEntityList() != null
                    && orderDetailsBean.getNotSendList() != null
                    && orderDetailsBean.getPackageEntityList().size() != 0
                    && orderDetailsBean.getNotSendList().size() != 0) {
                // Items of every package go into per-package cards in mLinearLayout_rv, and the
                // not-sent items go into mRecyclerView_1 below.
                packageList_item.clear();
                for (int i = 0; i < orderDetailsBean.getPackageEntityList().size(); i++) {
                    // Inflated without attaching, then added to the container explicitly two lines
                    // later.
                    View view_item = LayoutInflater.from(getContext()).inflate(R.layout.orderdetail_rv_item, null, false);
                    RecyclerView recyclerView = view_item.findViewById(R.id.orderdetail_rv_item_rv);
                    TextView textView_package = view_item.findViewById(R.id.orderdetail_head_tv_package);
                    TextView textView_type = view_item.findViewById(R.id.orderdetail_head_tv_type);
                    TextView textView_logistics = view_item.findViewById(R.id.orderdetail_rv_item_logistics);
                    TextView textView_Receiving = view_item.findViewById(R.id.orderdetail_rv_item_Receiving);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    // The card is added before its contents are filled; the views are updated in
                    // place afterwards.
                    mLinearLayout_rv.addView(view_item);
                    packageList_item = orderDetailsBean.getPackageEntityList().get(i).getItems();
                    // Logistics data and status are copied into finals so each package's listeners
                    // keep their own package's values.
                    final String LogisticsNo = orderDetailsBean.getPackageEntityList().get(i).getLogisticsNo();
                    final String LogisticsCompanyName = orderDetailsBean.getPackageEntityList().get(i).getLogisticsCompanyName();
                    final int status = orderDetailsBean.getPackageEntityList().get(i).getStatus();
                    final OrderDetailPackageAdapter orderDetailPackageAdapter = new OrderDetailPackageAdapter(this, R.layout.adapter_detailorder_item, packageList_item);
                    recyclerView.setAdapter(orderDetailPackageAdapter);
                    orderDetailPackageAdapter.notifyDataSetChanged();
                    // Packages are numbered from 1: the loop index 0 becomes "包裹1".
                    textView_package.setText("包裹" + (i + 1));
                    // Status 3 means received: the receive button is hidden and the "received"
                    // text shown. Any other status shows "not received" and keeps the button.
                    if (orderDetailsBean.getPackageEntityList().get(i).getStatus() == 3) {
                        textView_Receiving.setVisibility(View.GONE);
                        textView_type.setText("已收货");
                    } else {
                        textView_type.setText("未收货");
                    }
                    // Opens LookLogisticsActivity with this package's tracking number and carrier
                    // name.
                    textView_logistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LookLogisticsActivity.openActivity(OrderDetailsActivity.this, LogisticsNo, LogisticsCompanyName);
                        }
                    });
                    // Final copy of the current package's list. The field itself is reassigned on
                    // the next loop pass, and anonymous classes can only capture effectively final
                    // locals.
                    final List<OrderDetailsBean.PackageEntityListBean.ItemsBean>
                            finalPackageList_item = packageList_item;
                    // Refund control on a package item. An unreceived package (status not 3) only
                    // shows a toast. An item with a refundId opens that after-sale record.
                    // Otherwise the refund form opens with refund type 2 and price times quantity,
                    // e.g. 1.5 × 3 gives "4.50".
                    orderDetailPackageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (status != 3) {
                                ToastUtils.showToast("请收到货物后在提交退货申请");
                            } else if (finalPackageList_item.get(position).getRefundId() != null) {
                                onDetail(finalPackageList_item.get(position).getRefundId());
                            } else {
                                // This branch is only reached with a null refundId, so the form
                                // receives null as its id. The item's id is what goes into the
                                // pdId extra.
                                onModify(finalPackageList_item.get(position).getRefundId(), finalPackageList_item.get(position).getId(), count(finalPackageList_item.get(position).getPdPrice(), finalPackageList_item.get(position).getPdQuantity()), 2);
                            }
                        }
                    });
                    orderDetailPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            GoodDetailActivity.openActivity(OrderDetailsActivity.this, "" + finalPackageList_item.get(position).getPdId());
                        }
                    });
                    // Confirms the whole package using the packageId read from its first item.
                    textView_Receiving.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onConfirmReceive(finalPackageList_item.get(0).getPackageId());
                        }
                    });
                }
                // Not-sent items skip the receipt check that package items have. A refund opens
                // with refund type 1 instead of 2.
                notSendList = orderDetailsBean.getNotSendList();
                detailAdapter_3 = new OrderDetailNotSendAdapter(this, R.layout.adapter_detailorder_item, notSendList);
                detailAdapter_3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (notSendList.get(position).getRefundId() != null) {
                            onDetail(notSendList.get(position).getRefundId());
                        } else {
                            // Same amount rule as package items: price × quantity to two decimals;
                            // the item id is concatenated into a String.
                            onModify(notSendList.get(position).getRefundId(), "" + notSendList.get(position).getId(), count(notSendList.get(position).getPdPrice(), notSendList.get(position).getPdQuantity()), 1);
                        }
                    }
                });
                detailAdapter_3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        GoodDetailActivity.openActivity(OrderDetailsActivity.this, "" + notSendList.get(position).getPdId());
                    }
                });
                mRecyclerView_1.setAdapter(detailAdapter_3);
                detailAdapter_3.notifyDataSetChanged();
                // Overrides the paid or unpaid header text set at the top of this method.
                mTetx_type.setText("未发货");
                detailAdapter_3.addHeaderView(view);
            } else if (orderDetailsBean.getPackageEntityList() != null && orderDetailsBean.getPackageEntityList().size() != 0) {
                for (int i = 0; i < orderDetailsBean.getPackageEntityList().size(); i++) {
                    Logger.e("" + orderDetailsBean.getPackageEntityList().size());
                    // Package index kept for the receive handler, where it is used only inside a
                    // logging call.
                    final int currtId = i;
                    View view_item = LayoutInflater.from(getContext()).inflate(R.layout.orderdetail_rv_item, null, false);
                    RecyclerView recyclerView = view_item.findViewById(R.id.orderdetail_rv_item_rv);

                    TextView textView_package = view_item.findViewById(R.id.orderdetail_head_tv_package);
                    TextView textView_type = view_item.findViewById(R.id.orderdetail_head_tv_type);
                    TextView textView_logistics = view_item.findViewById(R.id.orderdetail_rv_item_logistics);
                    TextView textView_Receiving = view_item.findViewById(R.id.orderdetail_rv_item_Receiving);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mLinearLayout_rv.addView(view_item);
                    packageList_item = orderDetailsBean.getPackageEntityList().get(i).getItems();
                    final String LogisticsNo = orderDetailsBean.getPackageEntityList().get(i).getLogisticsNo();
                    final String LogisticsCompanyName = orderDetailsBean.getPackageEntityList().get(i).getLogisticsCompanyName();
                    final int status = orderDetailsBean.getPackageEntityList().get(i).getStatus();
                    final OrderDetailPackageAdapter orderDetailPackageAdapter = new OrderDetailPackageAdapter(this, R.layout.adapter_detailorder_item, packageList_item);
                    recyclerView.setAdapter(orderDetailPackageAdapter);
                    orderDetailPackageAdapter.notifyDataSetChanged();
                    textView_package.setText("包裹" + (i + 1));
                    if (orderDetailsBean.getPackageEntityList().get(i).getStatus() == 3) {
                        textView_Receiving.setVisibility(View.GONE);
                        textView_type.setText("已收货");
                    } else {
                        textView_type.setText("未收货");
                    }
                    textView_logistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LookLogisticsActivity.openActivity(OrderDetailsActivity.this, LogisticsNo, LogisticsCompanyName);
                        }
                    });
                    final List<OrderDetailsBean.PackageEntityListBean.ItemsBean>
                            finalPackageList_item = packageList_item;
                    orderDetailPackageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (status != 3) {
                                ToastUtils.showToast("请收到货物后在提交退货申请");
                            } else if (finalPackageList_item.get(position).getRefundId() != null) {
                                onDetail(finalPackageList_item.get(position).getRefundId());
                            } else {
                                onModify(finalPackageList_item.get(position).getRefundId(), finalPackageList_item.get(position).getId(), count(finalPackageList_item.get(position).getPdPrice(), finalPackageList_item.get(position).getPdQuantity()), 2);
                            }
                        }
                    });
                    orderDetailPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            GoodDetailActivity.openActivity(OrderDetailsActivity.this, "" + finalPackageList_item.get(position).getPdId());
                        }
                    });
                    textView_Receiving.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.e(finalPackageList_item.get(0).getPackageId());
                            Logger.e(finalPackageList_item.size() + "");
                            // Any exception from this logging lookup is discarded, so the receive
                            // dialog below still opens.
                            try {
                                Logger.e(finalPackageList_item.get(currtId).getPackageId());
                            } catch (Exception e) {

                            }


                            // As in the other package branch, the package id comes from the first
                            // item of this package.
                            onConfirmReceive(finalPackageList_item.get(0).getPackageId());
                        }
                    });
                }

            } else if (orderDetailsBean.getNotSendList() != null && orderDetailsBean.getNotSendList().size() != 0) {
                // Not-sent items only: same adapter, listeners and header handling as the mixed
                // branch, with refund type 1.
                notSendList.clear();
                notSendList = orderDetailsBean.getNotSendList();
                detailAdapter_3 = new OrderDetailNotSendAdapter(this, R.layout.adapter_detailorder_item, notSendList);
                detailAdapter_3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (notSendList.get(position).getRefundId() != null) {
                            onDetail(notSendList.get(position).getRefundId());
                        } else {
                            onModify(notSendList.get(position).getRefundId(), "" + notSendList.get(position).getId(), count(notSendList.get(position).getPdPrice(), notSendList.get(position).getPdQuantity()), 1);
                        }
                    }
                });
                detailAdapter_3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        GoodDetailActivity.openActivity(OrderDetailsActivity.this, "" + notSendList.get(position).getPdId());
                    }
                });
                mRecyclerView_1.setAdapter(detailAdapter_3);
                detailAdapter_3.notifyDataSetChanged();
                mTetx_type.setText("未发货");
                detailAdapter_3.addHeaderView(view);
            }
        // Runs after whichever branch was taken. A paid order hides both extra layouts and labels
        // the amount as paid; any other payStatus shows them and labels it as due.
        if (orderDetailsBean.getPayStatus() == 2) {
            mTextView_payTpye.setText("已支付");
            orderdetail_tv_5.setText("已付金额");
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayout_1.setVisibility(View.GONE);
        } else {
            orderdetail_tv_5.setText("应付金额");
            mTextView_payTpye.setText("未支付");
            mLinearLayout.setVisibility(View.VISIBLE);
            mLinearLayout_1.setVisibility(View.VISIBLE);
        }
        // Runs last, so its organStatus switch can override the amount label and hide the layouts
        // for cancelled orders.
        setView(orderDetailsBean);

    }

    /**
     * An organStatus outside -1, 1, 2, 3, 10 and 11 leaves the status text empty and keeps the
     * amount label setItem chose.
     */
    private void setView(OrderDetailsBean orderDetailsBean) {
        String OrganStatus = "";
        switch (orderDetailsBean.getOrganStatus()) {
            // A cancelled order hides both layouts even when payStatus said unpaid.
            case -1:
                OrganStatus = "已取消";
                mLinearLayout.setVisibility(View.GONE);
                mLinearLayout_1.setVisibility(View.GONE);
                break;
            case 1:
                OrganStatus = "待支付";
                orderdetail_tv_5.setText("应付金额");
                break;
            case 2:
                OrganStatus = "待发货";
                orderdetail_tv_5.setText("已付金额");
                break;
            case 3:
                OrganStatus = "待收货";
                orderdetail_tv_5.setText("已付金额");
                break;
            case 10:
                OrganStatus = "交易完成";
                orderdetail_tv_5.setText("已付金额");
                break;
            case 11:
                OrganStatus = "已评价";
                orderdetail_tv_5.setText("已付金额");
                break;
        }

        mTextView_orderID.setText(orderDetailsBean.getOrderCode());
        mTextView_type.setText(OrganStatus);
        mTextView_name.setText(orderDetailsBean.getReceiveUsername());
        mTextView_area.setText(orderDetailsBean.getReceiveAddress());
        mTextView_phone.setText(orderDetailsBean.getReceiveTel());
        mTextView_message.setText(orderDetailsBean.getLeaveMessage());
        // TextUtils.isEmpty treats null and "" alike, so either gives the "no invoice needed"
        // text.
        if (!TextUtils.isEmpty(orderDetailsBean.getInvoiceContent())) {
            orderdetail_tv_invoice.setText(orderDetailsBean.getInvoiceContent());
        } else {
            orderdetail_tv_invoice.setText("不需要开发票");
        }
        // A null field leaves the view's previous text in place; concatenating with "" turns the
        // value into text.
        if (orderDetailsBean.getTotalAmount() != null) {
            orderdetail_tv_price.setText(orderDetailsBean.getTotalAmount() + "");
        }
        // Like actualMoney below, the value is passed straight to setText only when non-null;
        // otherwise the view keeps what it showed before.
        if (orderDetailsBean.getCostFreight() != null) {
            orderdetail_tv_wuliu.setText(orderDetailsBean.getCostFreight());
        }
        if (orderDetailsBean.getActualMoney() != null) {
            orderdetail_tv_shouldprice.setText(orderDetailsBean.getActualMoney());
        }
        // The countdown starts only when lastTime is present. It is unboxed into the long
        // milliseconds startCountDownTime expects.
        if (orderDetailsBean.getLastTime() != null) {
            startCountDownTime(orderDetailsBean.getLastTime());
        }
    }


    /**
     * Launch without backGo, so back from the title bar finishes this screen.
     */
    public static void openActivity(BaseActivity baseActivity, String orderId, String type) {
        Intent intent = new Intent(baseActivity, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        baseActivity.startActivity(intent);
    }

    /**
     * Launch with backGo; a value of 1 makes back open MainActivity instead.
     */
    public static void openActivity(BaseActivity baseActivity, String orderId, String type, int backGo) {
        Intent intent = new Intent(baseActivity, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("backGo", backGo);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, for example after the refund form or the cashier,
        // so statuses and amounts are refetched instead of kept.
        super.onResume();
        getData(orderId, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer write to this activity's views after it is destroyed.
        if (timer != null) timer.cancel();
    }

    /**
     * time is the remaining time in milliseconds, and the views refresh once per second. tTime
     * keeps the last remaining value, which the pay button hands to CashierDesk. If no countdown
     * is started, tTime stays null. A reload's countdown replaces the one before; onDestroy
     * cancels the last.
     */
    private void startCountDownTime(long time) {
        if (timer != null) timer.cancel();
        // Ticks every 1000 ms. onFinish does nothing, so the last displayed value and tTime stay
        // as they were at the final tick.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tTime = millisUntilFinished;
                orderdetail_tv_tm.setText(Utils.getTimeFromMillisecond(millisUntilFinished));
                orderdetail_tv_time.setText(Utils.formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    /**
     * Opens MotifyRefundActivity with the refund id, item id and amount but no refundType extra;
     * the extras are logged before launch.
     */
    private void onModify(String refundCode, String pdId, String refundMoney) {
        Intent intent = new Intent(OrderDetailsActivity.this, MotifyRefundActivity.class);
        intent.putExtra("id", refundCode);
        intent.putExtra("pdId", pdId);
        intent.putExtra("refundMoney", refundMoney);
        Logger.e("id" + refundCode);
        Logger.e("pdId" + pdId);
        Logger.e("refundMoney" + refundMoney);
        startActivity(intent);
    }

    /**
     * Like the three-argument form but adds refundType. The callers in setItem pass 1 for not-sent
     * items and 2 for package items.
     */
    private void onModify(String refundCode, String pdId, String refundMoney, int refundType) {
        Intent intent = new Intent(OrderDetailsActivity.this, MotifyRefundActivity.class);
        intent.putExtra("id", refundCode);
        intent.putExtra("pdId", pdId);
        intent.putExtra("refundType", refundType);
        intent.putExtra("refundMoney", refundMoney);
        Logger.e("" + refundType);
        Logger.e("id" + refundCode);
        Logger.e("pdId" + pdId);
        Logger.e("refundMoney" + refundMoney);
        startActivity(intent);
    }

    /**
     * Same two-button pattern as onCancelOrder: only the second button sends the request, carrying
     * the package id as "id". Success reloads the order and shows a toast; failure is left to
     * DialogCallback.
     */
    public void onConfirmReceive(final String packageId) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                HashMap<String, String> param = new HashMap<>();
                param.put("id", packageId);
                OkHttpUtils.get("https://api.shop.example//order/front/affirmReceiveByPackage")
                        .params(param)
                        .execute(new DialogCallback<Object>(OrderDetailsActivity.this, Object.class) {
                            @Override
                            public void onSuccess(Object o, Call call, Response response) {
                                getData(orderId, type);
                                ToastUtils.showToast("操作成功！");
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
            }
        });
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#ffffff"))
                .cornerRadius(5)
                .content("确认收货？")
                .contentTextSize(18)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#333333"), Color.parseColor("#f9be00"))
                .btnPressColor(Color.parseColor("#2B2B2B"))
                .widthScale(0.85f)
                .show();
    }

    /**
     * Parses both strings with Double.valueOf, so a null or non-numeric value throws instead of
     * returning a result.
     */
    private String count(String price, String count) {
        // At least one integer digit and exactly two decimals, no grouping. DecimalFormat rounds
        // half-even by default, so 0.125 becomes "0.12" and 1.5 × 3 becomes "4.50". The decimal
        // separator follows the default locale.
        DecimalFormat df = new DecimalFormat("######0.00");
        double dPrice = Double.valueOf(price);
        double dCount = Double.valueOf(count);
        double tPrice = dCount * dPrice;

        return df.format(tPrice);
    }

    /**
     * Double overload with the same formatting; Double.valueOf only boxes the arguments, which are
     * unboxed again for the multiplication.
     */
    private String count(double price, double count) {
        DecimalFormat df = new DecimalFormat("######0.00");
        double dPrice = Double.valueOf(price);
        double dCount = Double.valueOf(count);
        double tPrice = dCount * dPrice;

        return df.format(tPrice);
    }

    /**
     * Opens AfterSaleDetailActivity for an item that already has a refund record, passing its
     * refundId as "id".
     */
    private void onDetail(String refundCode) {
        Intent intent = new Intent(OrderDetailsActivity.this, AfterSaleDetailActivity.class);
        intent.putExtra("id", refundCode);
        startActivity(intent);
    }
}

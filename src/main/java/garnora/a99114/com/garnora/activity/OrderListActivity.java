/*
 * Shows the user's orders for one status as a paged list, with each row's buttons chosen by that
 * order's organStatus string. initViews reads the "type" extra to pick the title and the endpoint,
 * and onResume sets page to 1 and calls getList. getList's callback rebuilds the adapter for page
 * 1 or appends a later page that the adapter's load-more listener asked for. After the first page
 * loads, a Timer posts to mHandler each second, and mHandler lowers every order's lastTime by 1000
 * and redraws the rows, which drives each ToPayButton countdown. Row buttons call back into the
 * activity for pay, cancel, confirm-receive, review and detail, and a cancel or confirm that
 * succeeds reloads page 1.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.MainActivity;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.AllOrderListBean;
import garnora.a99114.com.garnora.bean.OrderListRequest;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.Utils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.JsonCallback_Order;
import garnora.a99114.com.garnora.widget.MyLoadMoreView;
import garnora.a99114.com.garnora.widget.ToPayButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Each pending-payment row's ToPayButton is given this activity as its time-out listener in
 * convert, so the end of any countdown reaches onTimeOut.
 */
public class OrderListActivity extends BaseActivity implements ToPayButton.onTimeOutListener {
    /**
     * Set from the "type" extra. ALL sends no organStatus filter, and any other status is sent as
     * its number in text form. A missing extra gives 0, which matches none of the cases in
     * initViews.
     */
    private int type;//订单状态类型
    /**
     * Chosen in initViews: ALL and WAIT_PAY use the orderPage endpoint, and WAIT_SEND,
     * WAIT_RECEIVE and WAIT_EVALUATE use mainOrderPage.
     */
    private String url;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    private final static int PAGE_SIZE = 10;
    /**
     * 1-based page number sent as pageNo. onResume, onTimeOut and a successful cancel or confirm
     * reset it to 1, load-more raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    private boolean isLastPage;//分页加载
    private OrderListAdapter adapter;
    /**
     * These match the organStatus strings the adapter switches on ("-1", "1", "2", "3", "10",
     * "11"); ALL (-2) is only used here to mean no status filter.
     */
    public final static int CANCELD = -1;// 交易取消
    public final static int WAIT_PAY = 1;// 代付款
    public final static int WAIT_SEND = 2;// 代发货
    public final static int WAIT_RECEIVE = 3;// 代收货
    public final static int WAIT_EVALUATE = 10;//待评价
    public final static int EVALUATED = 11;//交易完成
    public final static int ALL = -2;//全部订单
    /**
     * Rows shown by the adapter. A page-1 reply clears and refills it before a new adapter is
     * built over it, and mHandler rewrites each entry's lastTime in place every second.
     */
    private ArrayList<AllOrderListBean.ListBean> orderList = new ArrayList<>();
    public final static String TAG = "OrderListActivity";
    /**
     * One Timer for the screen's whole life. After onDestroy cancels it, it can't schedule tasks
     * again.
     */
    private Timer timer = new Timer();
    /**
     * Stays non-null once scheduled, so timeRun starts the countdown only once, even though every
     * page-1 reply calls it.
     */
    private TimerTask timerTask;
    /**
     * Taken from the "backGo" extra, default 0. With 0 the back button finishes this screen; with
     * any other value it opens MainActivity instead.
     */
    private int backGo;//返回处理，主页，直接finish

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews() {
        // getIntExtra gives 0 when no type was passed; openActivity always passes ALL.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case ALL:
                tvTitle.setText("全部订单");
                url = "https://api.shop.example//order/front/orderPage";
                break;
            case WAIT_PAY:
                tvTitle.setText("待支付");
                url = "https://api.shop.example//order/front/orderPage";
                break;
            case WAIT_SEND:
                tvTitle.setText("待发货");
                url = "https://api.shop.example//order/front/mainOrderPage";
                break;
            case WAIT_RECEIVE:
                tvTitle.setText("待收货");
                url = "https://api.shop.example//order/front/mainOrderPage";
                break;
            case WAIT_EVALUATE:
                tvTitle.setText("待评价");
                url = "https://api.shop.example//order/front/mainOrderPage";
                break;
        }
        // Read after the switch, so it is set even when type matched no case.
        backGo = getIntent().getIntExtra("backGo", 0);
    }

    @OnClick(R.id.iv_back)
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // With backGo 0, finishActivities is called with CommentCompleteActivity's TAG and
                // then this screen finishes. Otherwise MainActivity is opened at index 0 and this
                // screen is not finished here.
                if (backGo ==0 ){
                    finishActivities(CommentCompleteActivity.TAG);
                    finish();//按返回键直接关闭
                }else {
                    MainActivity.openActivity(this,0);//跳到首页
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on the first display, so this is the first load as well as the reload
        // on return. Resetting page to 1 makes onSuccess clear orderList and build a new adapter
        // rather than append.
        page = 1;
        getList();//刷新列表 ，防止订单状态改变
        // Redraws the rows already held at once; the fresh list only arrives later, in the
        // callback.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer's thread, which would otherwise tick on after the screen.
        timer.cancel();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Posts one page request as JSON and handles the reply for both first loads and load-more. The
     * callback reads the page field when the reply arrives, not when the request is sent, so
     * callers set page before calling and must not change it while the request is pending.
     */
    private void getList() {
        OrderListRequest request = new OrderListRequest();
        // Paging values go out as strings, e.g. page 2 gives pageNo "2" and pageSize "10".
        request.pageNo = "" + page;
        request.pageSize = "" + PAGE_SIZE;
        // Gson leaves null fields out by default, so ALL sends no organStatus at all; WAIT_RECEIVE
        // sends "3".
        request.organStatus = type == ALL ? null : "" + type;
        // The request is tagged with this activity, and its loginCode header comes from
        // preferences, or is empty when nothing is stored.
        OkHttpUtils.post(url)
                .tag(this)
                .upJson(new Gson().toJson(request))
                .headers("loginCode", PreferenceUtils.getPrefString(OrderListActivity.this,"loginCode",""))
                .execute(new JsonCallback_Order<AllOrderListBean>(this, new TypeToken<AllOrderListBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(AllOrderListBean list, Call call, Response response) {
                        // The full-screen loading cover is hidden on any successful reply, whether
                        // it holds rows or not.
                        loading.setVisibility(View.GONE);
                        // A first page replaces the list; a later page leaves it in place for the
                        // append below.
                        if (page == 1) orderList.clear();
                        if (list.getList() != null && list.getList().size() > 0) {
                            rv.setVisibility(View.VISIBLE);
                            tvNoContent.setVisibility(View.GONE);
                            // isLastPage is the page's own flag, so true means the server has no
                            // further pages. The load-more listener only fetches while it is false.
                            isLastPage = list.getPage().isLastPage();
                            Logger.e("" + isLastPage);
                            // On page 1, rows are added, a new adapter is built and attached, and
                            // timeRun starts the countdown if it isn't already running.
                            if (page == 1) {
                                orderList.addAll(list.getList());
                                setAdapter();
                                rv.setAdapter(adapter);
                                timeRun();
                            } else {
                                // A later page is appended through the adapter, and the load-more
                                // footer goes back to its idle state.
                                adapter.addData(list.getList());
                                adapter.loadMoreComplete();
                            }
                            // Once the last page is in, loadMoreEnd(false) puts the footer into
                            // its end state and leaves it visible.
                            if (isLastPage) adapter.loadMoreEnd(false);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or null list shows the no-content text in place of the
                            // RecyclerView.
                            rv.setVisibility(View.GONE);
                            tvNoContent.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Undo the page++ made by the load-more listener, so the next load-more
                        // request asks for the same page again. A failed page 1 only drops the
                        // loading cover; the next resume asks again.
                        if (page > 1) {
                            page--;
                            // adapter is null only if no page 1 has succeeded yet; otherwise the
                            // footer switches to its failed state.
                            if (adapter!=null) adapter.loadMoreFail();
                        } else {
                            loading.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Posts a message to mHandler every 1000 ms, starting after 1000 ms, until onDestroy cancels
     * the timer. The work runs on the main thread because the Handler is created there.
     */
    private void timeRun() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    mHandler.sendMessage(message);
                }
            };
            // A TimerTask can be scheduled only once, so the null check above also keeps schedule
            // from throwing IllegalStateException.
            timer.schedule(timerTask, 1000, 1000);
        }
    }


    /**
     * Runs on each successful page 1, so every reload gets a new adapter and a new load-more
     * listener over the same orderList; the caller attaches it to rv.
     */
    private void setAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(R.layout.item_order_list, orderList);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skipped once the last page has loaded (isLastPage true).
                if (!isLastPage) {
                    // page is raised before getList so that both the request and its callback see
                    // the new value; onError lowers it again on failure.
                    page++;
                    getList();
                }
            }
        });
    }

    /**
     * Runs each timer tick on the main thread, e.g. a lastTime of "60000" becomes "59000", and
     * redraws the list so rows rebind their ToPayButton with the lower time. Orders with a null
     * lastTime are skipped, and a value that is not a number throws NumberFormatException, which
     * is caught here and ends the rest of that tick.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                for (int i = 0; i < orderList.size(); i++) {
                    String lastTime = orderList.get(i).getLastTime();
                    if (lastTime != null) {
                        orderList.get(i).setLastTime("" + (Long.parseLong(lastTime) - 1000));
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called from a pending-payment row's ToPayButton when its countdown runs out, so the whole
     * list is fetched again.
     */
    @Override
    public void onTimeOut() {
        // Reloads from page 1, as the other reloads do, so no page is appended twice.
        page = 1;
        getList();
    }

    /**
     * 详情
     *
     * @param order
     */
    public void onDetail(AllOrderListBean.ListBean order) {
        // The detail screen gets the order's id and type; onConfirmReceive also falls back to this
        // method.
        Logger.e(order.getId() + "type" + order.getType());
        OrderDetailsActivity.openActivity(this, order.getId(), order.getType());
    }

    /**
     * 付款
     *
     * @param order
     */
    public void onPay(AllOrderListBean.ListBean order) {
        // Hands the cashier the order code, the amount and the countdown value as it stands,
        // already lowered by the timer ticks.
        CashierDesk.openActivity(this, order.getOrderCode(), order.getActualMoney(), Long.parseLong(order.getLastTime()));
    }

    /**
     * 取消订单
     *
     * @param order
     */
    public void onCancelOrder(AllOrderListBean.ListBean order) {
        // The left button only closes the dialog. The right one closes it and sends the cancel
        // request, with the order code under "id".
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
                param.put("id",order.getOrderCode());
                OkHttpUtils
                        .get("https://api.shop.example//order/front/cancelOrder")
                        .tag(OrderListActivity.this)
                        .params(param)
                        .execute(new DialogCallback<Object>(OrderListActivity.this, Object.class) {
                            @Override
                            public void onSuccess(Object o, Call call, Response response) {
                                // The list reloads only when the HTTP status message is exactly
                                // "OK". Then orderList is cleared and page reset, so the reply
                                // fills a fresh list.
                                if (response.message().equals("OK")) {

                                    ToastUtils.showToast("订单已取消！");
                                    OrderListActivity.this.page = 1;
                                    orderList.clear();
                                    getList();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // DialogCallback's own error handling runs first, then the
                                // network-error toast is shown.
                                super.onError(call, response, e);
                                ToastUtils.showToast("网络异常,请稍后重试");
                            }
                        });
            }
        });
        // The dialog has no title, and its button colours follow the same left-cancel,
        // right-confirm order as the listeners above.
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

    /**
     * 确认收货
     *
     * @param order
     */
    public void onConfirmReceive(AllOrderListBean.ListBean order) {
        //当子订单都是同一套餐订单时，处理为同一套餐收货
        boolean singlePakege = true;
        // The order needs at least one item: the first item's packageId is the reference that
        // every other item is compared with.
        String packageID = order.getItems().get(0).getPackageId();
        if (packageID != null) {
            // Any item without a packageId sends the user to the detail screen at once. A
            // differing packageId marks a mixed order, e.g. packages A, A, B leave singlePakege
            // false, and that also falls back to detail.
            for (int i=0;i<order.getItems().size();i++){
                if (order.getItems().get(i).getPackageId() == null){
                    onDetail(order);
                    return;
                }
                if (!packageID.equals(order.getItems().get(i).getPackageId()))  singlePakege = false;
            }
            //子订单为同一套餐时
            if (singlePakege) {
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
                        // Confirms receipt for the whole package at once, using the packageId
                        // shared by every item.
                        param.put("id", order.getItems().get(0).getPackageId());
                        OkHttpUtils
                                .get("https://api.shop.example//order/front/affirmReceiveByPackage")
                                .params(param)
                                .execute(new DialogCallback<Object>(OrderListActivity.this, Object.class) {
                                    @Override
                                    public void onSuccess(Object o, Call call, Response response) {
                                        ToastUtils.showToast("操作成功！");
                                        // Only page is reset here; onSuccess then clears orderList
                                        // itself, because page is 1.
                                        OrderListActivity.this.page = 1;
                                        getList();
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
            }else  onDetail(order);
        }else onDetail(order);//点击查看详情
    }

    /**
     * 评价
     *
     * @param order
     */
    public void onEnvaluate(AllOrderListBean.ListBean order) {
        // The whole order goes in as an Intent extra, which needs ListBean to be Serializable or
        // Parcelable.
        Intent intent = new Intent(this, CommentCommitActivity.class);
        intent.putExtra("order", order);
        startActivity(intent);
    }


    /**
     * 查看评论
     *
     * @param order
     */
    public void CommentComplete(AllOrderListBean.ListBean order) {
        Intent intent = new Intent(this, CommentCompleteActivity.class);
        intent.putExtra("order", order);
        startActivity(intent);
    }
    /**
     * Always opens the ALL list; backGo only decides where the back button leads from it.
     */
    public static void openActivity(BaseActivity baseActivity,int backGo) {
        Intent intent = new Intent(baseActivity, OrderListActivity.class);
        intent.putExtra("backGo",backGo);
        intent.putExtra("type", ALL);
        baseActivity.startActivity(intent);
    }

    /**
     * Binds one order card: it splits the price, fills a nested goods list, and uses the status
     * switch to set the state label, which of the three buttons show, and what the operation
     * button does.
     */
    private class OrderListAdapter extends BaseQuickAdapter<AllOrderListBean.ListBean, BaseViewHolder> {

        public OrderListAdapter(int layoutResId, List<AllOrderListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AllOrderListBean.ListBean item) {
            String format = Utils.moneyFormat(item.getActualMoney());
            // The formatted amount is split on a literal dot, e.g. "12.50" gives "12." and "50". A
            // value with no dot gets "00" for the decimals.
            final String[] sprice = format.split("\\.");//分隔符为.时，需要转译
            helper.setText(R.id.tv_order_code, "订单号：" + item.getOrderCode());
            helper.setText(R.id.tv_totle, String.format("共%s件商品", item.getItemnum()));
            helper.setText(R.id.tv_integer, sprice[0] + ".");
            helper.setText(R.id.tv_decimals, sprice.length > 1 ? sprice[1] : "00");
            helper.setText(R.id.tv_freight, String.format("（含运费¥%s）", Utils.moneyFormat(item.getCostFreight())));
            RecyclerView rv = helper.getView(R.id.rv_goods);
            rv.setLayoutManager(new LinearLayoutManager(OrderListActivity.this));
            // A new goods adapter is built for the nested list on every bind, from this order's
            // items.
            rv.setAdapter(new OrderListGoodsAdapter(R.layout.item_order_list_goods, item.getItems()));
            ToPayButton toPayButton = helper.getView(R.id.topaybutton);
            TextView detail = helper.getView(R.id.btn_detail);
            TextView operation = helper.getView(R.id.btn_operation);
            toPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPay(item);
                }
            });
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetail(item);
                }
            });
            // Visibility and listeners are set again in each case because row views are recycled.
            // A status outside these six cases keeps whatever the recycled view last showed.
            switch (item.getOrganStatus()) {
                case "1":
                    helper.setVisible(R.id.topaybutton, true);
                    helper.setVisible(R.id.btn_detail, true);
                    helper.setVisible(R.id.btn_operation, true);
                    helper.setText(R.id.tv_state, "等待付款");
                    operation.setText("取消订单");
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderListActivity.this.onCancelOrder(item);
                        }
                    });
                    // A missing or non-numeric lastTime is caught here, and the button then gets
                    // no new time or time-out listener for this bind.
                    try {
                        toPayButton.setTime(Long.parseLong(item.getLastTime()), false);
                        toPayButton.setOnTimeOutListener(OrderListActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    helper.setText(R.id.tv_state, "等待发货");
                    // The operation button is only hidden, so any listener it had from an earlier
                    // bind stays on it.
                    helper.setVisible(R.id.topaybutton, false);
                    helper.setVisible(R.id.btn_detail, true);
                    helper.setVisible(R.id.btn_operation, false);
                    break;
                case "3":
                    helper.setText(R.id.tv_state, "等待收货");
                    operation.setText("确认收货");
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderListActivity.this.onConfirmReceive(item);
                        }
                    });
                    helper.setVisible(R.id.topaybutton, false);
                    helper.setVisible(R.id.btn_detail, true);
                    helper.setVisible(R.id.btn_operation, true);
                    break;
                // Status "10" is labelled complete and offers review, while "11" further down
                // shows the same label but opens the existing review instead.
                case "10": {
                    helper.setText(R.id.tv_state, "交易完成");
                    operation.setText("去评价");
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderListActivity.this.onEnvaluate(item);
                        }
                    });
                    helper.setVisible(R.id.topaybutton, false);
                    helper.setVisible(R.id.btn_detail, true);
                    helper.setVisible(R.id.btn_operation, true);
                    break;
                }
                case "11": {
                    operation.setText("查看评价");
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderListActivity.this.CommentComplete(item);
                        }
                    });
                    helper.setText(R.id.tv_state, "交易完成");
                    helper.setVisible(R.id.topaybutton, false);
                    helper.setVisible(R.id.btn_detail, true);
                    helper.setVisible(R.id.btn_operation, true);
                    break;
                }

                case "-1": {
                    helper.setText(R.id.tv_state, "交易取消");
                    helper.setVisible(R.id.topaybutton, false);
                    helper.setVisible(R.id.btn_detail, true);
                    helper.setVisible(R.id.btn_operation, false);
                    break;

                }
            }
        }
    }

    /**
     * Binds one product line inside an order card. Tapping the image area opens that product's
     * page.
     */
    private class OrderListGoodsAdapter extends BaseQuickAdapter<AllOrderListBean.ListBean.ItemsBean, com.chad.library.adapter.base.BaseViewHolder> {

        public OrderListGoodsAdapter(int layoutResId, List<AllOrderListBean.ListBean.ItemsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AllOrderListBean.ListBean.ItemsBean item) {
            ImageView iv = helper.getView(R.id.iv_pic);
            RelativeLayout view = helper.getView(R.id.iv_rl);
            ImageLoader.load(OrderListActivity.this, item.getImgUrl(), iv);
            helper.setText(R.id.tv_name, item.getPdName());
            helper.setText(R.id.tv_description, item.getPdSpce());
            helper.setText(R.id.tv_count, "×" + item.getPdQuantity());
            // The price is shown through the same moneyFormat used for the order totals.
            helper.setText(R.id.tv_price, "¥ " + Utils.moneyFormat(item.getPdPrice()));
            //子项跳相应产品详情页面
            if (item.getPdId()!=null){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodDetailActivity.openActivity(OrderListActivity.this,item.getPdId());
                        Logger.e(""+item.getPdId());
                    }
                });
            }
        }
    }
}

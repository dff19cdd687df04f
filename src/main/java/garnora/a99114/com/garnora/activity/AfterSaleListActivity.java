/*
 * Shows the signed-in user's after-sale requests as a paged list, ten rows per request, loaded
 * from the refund-page endpoint with the stored loginCode header. getList fetches whichever page
 * the page field names, and its callback either rebuilds the adapter (the server's first page) or
 * appends rows (later pages). The adapter's load-more listener raises page and calls getList
 * again. The page counter, isLastPage, needRefreash and orderList are shared between these
 * callbacks, onResume and the cancel flow. Row buttons open the detail, modify or return-goods
 * screens, or cancel a request and reload from page one.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.OrderRefreashEvent;
import garnora.a99114.com.garnora.bean.OrderSalesListBean;
import garnora.a99114.com.garnora.bean.StandardResponse;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.RxBus;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.Utils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Common;
import garnora.a99114.com.garnora.utils.http.JsonCallback_Order;
import garnora.a99114.com.garnora.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.functions.Action1;

public class AfterSaleListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    private AfterSaleListAdapter adapter;
    // true once the server reports the last page
    private boolean isLastPage;

    /**
     * The 1-based page number sent as pageNo. Load-more raises it before a request, and onError
     * lowers it again when that request fails, so after a failed load-more it names the last page
     * that loaded.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Rows behind the adapter: it is passed to AfterSaleListAdapter on every first-page rebuild,
     * and a reload from page one clears it before refilling.
     */
    private ArrayList<OrderSalesListBean.ListBean> orderList = new ArrayList<>();
    /**
     * Bus subscription made in initViews and released in onDestroy.
     */
    private Subscription subscribe;
    /**
     * The RxBus event and a failed first page set this, onResume reads it, and getList clears it.
     */
    private boolean needRefreash;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("售后列表");
        // Any OrderRefreashEvent only marks the list stale. The reload waits for onResume, so it
        // happens when this screen is visible again.
        subscribe = RxBus.get().toObservable(OrderRefreashEvent.class).subscribe(new Action1<OrderRefreashEvent>() {
            @Override
            public void call(OrderRefreashEvent orderRefreashEvent) {
                needRefreash = true;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        // First load, with page still at 1.
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stale list is reloaded from page one. Resetting page first makes getList's success
        // clear orderList instead of appending to it.
        if (needRefreash) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this activity after it is destroyed.
        if (!subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getList() {
        // Cleared before the request is sent, so an event or resume that comes during the request
        // still marks a newer reload. A failed first page sets it again in onError.
        needRefreash = false;
        HashMap<String, String> param = new HashMap<>();
        // Both values go as strings; for example, the first load-more step sends pageNo "2" and
        // pageSize "10".
        param.put("pageNo", page+"");
        param.put("pageSize", PAGE_SIZE+"");

        // POST tagged with this activity. The loginCode header is read from preferences and is an
        // empty string if none is stored.
        PostRequest request = OkHttpUtils.post("https://api.shop.example//order/front/refundPage")
                .tag(this)
                .params(param)
                .headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", "") );

         request.execute(new JsonCallback_Order<OrderSalesListBean>(this,new TypeToken<OrderSalesListBean>() {
        }.getType()) {

            @Override
            public void onSuccess(OrderSalesListBean bean, Call call, Response response) {
                // The loading cover is dropped on any success, including an empty result.
                loading.setVisibility(View.GONE);
                // A reload from page one discards rows from earlier pages before anything is
                // added.
                if (page == 1)
                    orderList.clear();
                // A null or empty list, whichever page was asked for, hides the RecyclerView and
                // shows the no-content text, and isLastPage is left unchanged.
                if (bean.getList() == null || bean.getList().size() <= 0) {
                    rv.setVisibility(View.GONE);
                    tvNoContent.setVisibility(View.VISIBLE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    tvNoContent.setVisibility(View.GONE);
                    // The server's page flags, not the local counter, decide between rebuilding
                    // and appending.
                    isLastPage = bean.getPage().isLastPage();
                    // First page: a fresh adapter over orderList replaces any previous one, which
                    // also resets its load-more state. If this page is already the last one,
                    // loadMoreEnd(false) shows the end footer instead of the loading footer.
                    if (bean.getPage().isFirstPage()) {
                        orderList.addAll(bean.getList());
                        setAdapter();
                        rv.setAdapter(adapter);
                        if (isLastPage) {
                            adapter.loadMoreEnd(false);
                        }
                    } else {
                        Logger.e(bean.getList().size() + "");
                        // Later pages: addData appends the new rows, loadMoreComplete lets the
                        // footer trigger the next request, and loadMoreEnd stops that once the
                        // server marks this page as last. For example, with 23 records, pages 1
                        // and 2 bring 10 rows each and page 3 brings 3 rows with isLastPage true,
                        // so the footer switches to its end state.
                        adapter.addData(bean.getList());
                        adapter.loadMoreComplete();
                        if (isLastPage)
                            adapter.loadMoreEnd(false);
                    }


                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Load-more failures roll the counter back. For example, a failed page 3 leaves
                // page at 2, and loadMoreFail shows the retry footer. A failed first page drops
                // the loading cover and is asked again on the next resume.
                if (page > 1) {
                    page--;
                    if (adapter != null)
                        adapter.loadMoreFail();
                } else {
                    loading.setVisibility(View.GONE);
                    needRefreash = true;
                }
            }

        });
    }

    /**
     * Runs each time the server's first page arrives, building a new adapter over orderList with
     * the custom load-more footer.
     */
    private void setAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(AfterSaleListActivity.this));
        adapter = new AfterSaleListAdapter(R.layout.item_after_sale_list, orderList);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The isLastPage guard keeps the footer from asking past the server's last page.
                // page is raised before getList reads it, and onError lowers it if that request
                // fails.
                if (!isLastPage) {
                    page++;
                    getList();
                }
            }
        });
    }

    /**
     * The detail screen receives the refund code under the key "id".
     */
    private void onDetail(OrderSalesListBean.ListBean entity) {
        Intent intent =new Intent(this, AfterSaleDetailActivity.class);
        intent.putExtra("id",entity.getRefundCode());
        startActivity(intent);
    }

    /**
     * Asks for confirmation in a dialog. The first button listener only closes it; the second
     * closes it and sends the cancel request.
     */
    private void onCancel(final OrderSalesListBean.ListBean entity) {
final NormalDialog dialog = new NormalDialog(this);

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },

                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The dialog is dismissed before the request, so it is gone by the time
                        // DialogCallback_Common handles the response.
                        dialog.dismiss();
                        HashMap<String, String> param = new HashMap<>();
                        // The cancel endpoint takes the refund code as its id parameter and is
                        // sent by GET with the same loginCode header as the list request.
                        param.put("id",entity.getRefundCode());
                        GetRequest request = OkHttpUtils.get("https://api.shop.example//order/front/cancelRefund")
                                .params(param)
                                .headers("loginCode", PreferenceUtils.getPrefString(AfterSaleListActivity.this, "loginCode", "") );

                        request.execute(new DialogCallback_Common<StandardResponse>(AfterSaleListActivity.this, StandardResponse.class) {
                            @Override
                            public void onSuccess(StandardResponse result, Call call, Response response) {
                                // Only result code 200 counts as success: it shows a toast and
                                // reloads from page one so the row's new status is fetched. Any
                                // other code leaves the list as it is.
                                if (result != null&&result.code == 200) {
                                    ToastUtils.showToast("撤销成功！");
                                    page = 1;
                                    getList();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Failures are left to DialogCallback_Common's own handling.
                                super.onError(call, response, e);
                            }
                        });

                    }
                });
        // Styling only: no title, a white rounded background, a centered prompt, and the
        // confirming second button drawn in a highlight color.
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#ffffff"))
                .cornerRadius(5)
                .content("撤销申请？")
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
     * The modify screen gets the refund code as "id", the same key the detail screen uses.
     */
    private void onModify(OrderSalesListBean.ListBean salesBean){
        Intent intent = new Intent(this, MotifyRefundActivity.class);
        intent.putExtra("id",salesBean.getRefundCode());

        startActivity(intent);
    }

    /**
     * The return-goods screen needs three values: the order item id, the order id (taken from the
     * row's getId) and the refund code.
     */
    private void onRefundGoods(OrderSalesListBean.ListBean salesBean){
        Intent intent = new Intent(this, RefundGoodsActivity.class);
        intent.putExtra("orderItemId",salesBean.getOrderItemId());
        intent.putExtra("orderId",salesBean.getId());
        intent.putExtra("refundCode",salesBean.getRefundCode());
        startActivity(intent);

    }

    /**
     * Binds one row per OrderSalesListBean.ListBean, and the buttons it shows depend on refund
     * type and status.
     */
    private class AfterSaleListAdapter extends BaseQuickAdapter<OrderSalesListBean.ListBean, BaseViewHolder> {


        public AfterSaleListAdapter(int layoutResId, List<OrderSalesListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderSalesListBean.ListBean item) {

            // Fixed fields: image, refund code, product name, spec, apply time, and the refund
            // amount formatted by Utils.moneyFormat after a yuan sign.
            ImageView iv = helper.getView(R.id.iv_pic);
            ImageLoader.load(AfterSaleListActivity.this, item.getImgUrl(), iv);
            helper.setText(R.id.tv_order_code, "售后单号：" + item.getRefundCode());
            helper.setText(R.id.tv_name, item.getPdName());
            helper.setText(R.id.tv_description, item.getPdSpce());

            helper.setText(R.id.tv_apply_time, "申请时间：" + item.getCreateDateStr());
            helper.setText(R.id.tv_price, "退款金额：" + "¥" + Utils.moneyFormat(item.getRefundMoney()));


            // The cancel and detail listeners are set again on every bind, so a recycled row never
            // acts on the item it showed before.
            helper.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancel(item);
                }
            });

            helper.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDetail(item);
                }
            });

            // Refund type "1" is refund only and "2" is return and refund. In each type, statuses
            // "0" and "2" show cancel, detail and a modify button, while type "2" status "1" shows
            // cancel, detail and a return-goods button. Every other listed status shows detail
            // alone.
            switch (item.getRefundType()) {
                case "1":
                    helper.setText(R.id.tv_refund_type, "仅退款");
                    switch (item.getRefundStatue()){
                        case "0":
                            helper.setText(R.id.tv_state,"待审核");
                            helper.setVisible(R.id.btn_cancel,true);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,true);
                            helper.setText(R.id.btn_right,"修改申请");
                            helper.setOnClickListener(R.id.btn_right, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onModify(item);
                                }
                            });
                            break;
                        case "2":
                            helper.setText(R.id.tv_state,"已拒绝");
                            helper.setVisible(R.id.btn_cancel,true);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,true);
                            helper.setText(R.id.btn_right,"修改申请");
                            helper.setOnClickListener(R.id.btn_right, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onModify(item);
                                }
                            });
                            break;
                        case "5":
                            helper.setText(R.id.tv_state,"退款成功");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;
                        case "6":
                            helper.setText(R.id.tv_state,"申退关闭");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;
                        case "7":
                            helper.setText(R.id.tv_state,"退款失败");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;

                    }
                    break;
                case "2":
                    helper.setText(R.id.tv_refund_type, "退货退款");
                    switch (item.getRefundStatue()){
                        case "0":
                            helper.setText(R.id.tv_state,"待审核");
                            helper.setVisible(R.id.btn_cancel,true);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,true);
                            helper.setText(R.id.btn_right,"修改申请");
                            helper.setOnClickListener(R.id.btn_right, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onModify(item);
                                }
                            });
                            break;
                        case "1":
                            helper.setText(R.id.tv_state,"待买家退货");
                            helper.setVisible(R.id.btn_cancel,true);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,true);
                            helper.setText(R.id.btn_right,"去退货");
                            // This status opens the return-goods screen instead of the modify
                            // screen.
                            helper.setOnClickListener(R.id.btn_right, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onRefundGoods(item);
                                }
                            });
                            break;
                        case "2":
                            helper.setText(R.id.tv_state,"已拒绝");
                            helper.setVisible(R.id.btn_cancel,true);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,true);
                            helper.setText(R.id.btn_right,"修改申请");
                            helper.setOnClickListener(R.id.btn_right, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onModify(item);
                                }
                            });
                            break;
                        case "3":
                            helper.setText(R.id.tv_state,"待验货退款");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;
                        case "4":
                            helper.setText(R.id.tv_state,"待返货");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;
                        case "5":
                            helper.setText(R.id.tv_state,"退款成功");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;
                        case "6":
                            helper.setText(R.id.tv_state,"申请关闭");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;
                        case "7":
                            helper.setText(R.id.tv_state,"已返货");
                            helper.setVisible(R.id.btn_cancel,false);
                            helper.setVisible(R.id.btn_detail,true);
                            helper.setVisible(R.id.btn_right,false);
                            break;


                    }
                    break;
            }

        }
    }
}

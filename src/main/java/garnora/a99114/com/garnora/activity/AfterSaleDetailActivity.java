/*
 * Shows one after-sale refund request: it reads a request id from the launching intent, fetches
 * the refund detail from the orders API on each resume, and fills the header, product, receiver
 * and progress-log views from the response. The refund type and status together choose the status
 * text, whether the two bottom buttons appear, and what the right button does: open the edit
 * screen, open the return-goods screen, or nothing. The left button asks for confirmation, cancels
 * the request, posts an order-refresh event over RxBus and closes the screen. The last successful
 * response is kept in a field that the button handlers and the log adapter all read.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.OrderRefreashEvent;
import garnora.a99114.com.garnora.bean.RefundResponse;
import garnora.a99114.com.garnora.bean.StandardResponse;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.RxBus;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.Utils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Common;
import garnora.a99114.com.garnora.widget.CustomRecycleView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AfterSaleDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_seller_phone)
    TextView tvSellerPhone;
    @BindView(R.id.tv_seller_address)
    TextView tvSellerAddress;
    @BindView(R.id.rv)
    CustomRecycleView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.rl_recever)
    RelativeLayout rlRecever;
    /**
     * Refund request id from the "id" intent extra; it is only used as the query parameter of the
     * detail request.
     */
    private String id;
    /**
     * Last response with code 200; stays null until the first such response, so the button
     * handlers and the adapter assume setDataToView has already run.
     */
    private RefundResponse refundResponse;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_after_sale_detail;
    }

    /**
     * Only the back icon is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * If the intent has no "id" extra, id stays null and onResume never requests the detail.
     */
    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
    }

    /**
     * Sends a GET with the id as a parameter and the stored "loginCode" preference as a header,
     * falling back to an empty string when none is stored; the response is parsed into
     * RefundResponse by DialogCallback_Common.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.get("https://orders-api.example/order/front/refundDetail")
                .params(params)
                .headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                .execute(new DialogCallback_Common<RefundResponse>(AfterSaleDetailActivity.this, RefundResponse.class) {
                    @Override
                    public void onSuccess(RefundResponse result, Call call, Response response) {
                        // Any other code leaves the views and refundResponse as they were, so a
                        // failed reload keeps showing the previous data.
                        if (result != null && result.code == 200) {
                            refundResponse = result;
                            setDataToView();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void setDataToView() {
        ImageLoader.load(this, refundResponse.entity.imgUrl, ivPic);
        tvCode.setText(refundResponse.entity.refundCode);
        // The pattern keeps only the date, and the formatter uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // createDate is read as milliseconds since the epoch, e.g. "86400000" formats as
        // 1970-01-02 when the zone is UTC; a non-numeric value throws NumberFormatException.
        tvTime.setText(sdf.format(new Date(Long.parseLong(refundResponse.entity.createDate))));
        tvName.setText(refundResponse.entity.pdName);
        tvDescription.setText(refundResponse.entity.pdSpce);
        // Both the price and the refund price views show refundMoney.
        tvPrice.setText("¥" + Utils.moneyFormat(refundResponse.entity.refundMoney));
        tvRefundPrice.setText("¥" + Utils.moneyFormat(refundResponse.entity.refundMoney));
        tvCount.setText("×" + refundResponse.entity.goodsNum);
       // The receiver block is hidden when there is no receiver name and shown again once a
       // reload has one; its text fields are still set below.
       if(TextUtils.isEmpty(refundResponse.entity.receiveUsername)){
           rlRecever.setVisibility(View.GONE);
       }else {
           rlRecever.setVisibility(View.VISIBLE);
       }
        tvSellerName.setText(refundResponse.entity.receiveUsername);
        tvSellerPhone.setText(refundResponse.entity.receiveTel);
        tvSellerAddress.setText(refundResponse.entity.receiveAddress);
        // The left button always gets the cancel handler, and each status branch below decides
        // whether it is visible.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleApply();
            }
        });
        // Type "1" handles statuses 0, 2, 5, 6 and 7, and type "2" handles 0 through 7. For any
        // other type or status, tvState and both buttons keep their previous state or their layout
        // defaults.
        switch (refundResponse.entity.refundType) {
            case "1":
                switch (refundResponse.entity.refundStatue) {
                    // Statuses 0 and 2 show both buttons, and the right one opens the edit screen;
                    // the same branches appear again under type "2".
                    case "0"://待审核
                        tvState.setText("待审核");
                        btnLeft.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText("修改申请");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onModify();
                            }
                        });
                        break;
                    case "2"://已拒绝
                        tvState.setText("已拒绝");
                        btnLeft.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText("修改申请");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onModify();
                            }
                        });
                        break;
                    case "5"://退款成功
                        tvState.setText("退款成功");
                        // Statuses 5, 6 and 7 hide both buttons, so the request can no longer be
                        // cancelled or edited from here.
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                    case "6"://申退关闭
                        tvState.setText("申退关闭");
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                    case "7"://退款失败
                        tvState.setText("退款失败");
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                }
                break;
            case "2":
                switch (refundResponse.entity.refundStatue) {
                    case "0"://待审核
                        tvState.setText("待审核");
                        btnLeft.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText("修改申请");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onModify();
                            }
                        });
                        break;
                    case "1"://待买家退货
                        tvState.setText("待买家退货");
                        btnLeft.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);
                        // This is the only branch that wires the right button to the return-goods
                        // screen.
                        btnRight.setText("去退货");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onRefundGoods();
                            }
                        });
                        break;
                    case "2"://已拒绝
                        tvState.setText("已拒绝");
                        btnLeft.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText("修改申请");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onModify();
                            }
                        });
                        break;
                    case "3"://待验货
                        tvState.setText("待验货退款");
                        // Statuses 3 and 4 hide both buttons while the request is still open.
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                    case "4"://待返货
                        tvState.setText("待返货");
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                    case "5"://退款成功
                        tvState.setText("退款成功");
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                    case "6"://申请关闭
                        tvState.setText("申请关闭");
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                    case "7"://已返货
                        tvState.setText("已返货");
                        btnLeft.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);
                        break;
                }
                break;
        }
        // A new adapter is built on each render, so reloading in onResume replaces the whole log
        // list instead of appending to it.
        rv.setLayoutManager(new LinearLayoutManager(this) {
        });
        rv.setAdapter(new RefundLogAdapter(R.layout.item_refund_log, refundResponse.entity.logs));
    }

    /**
     * Passes the order item id, the entity's id under "orderId", and the refund code on to the
     * return-goods screen.
     */
    private void onRefundGoods() {
        Intent intent = new Intent(this, RefundGoodsActivity.class);
        intent.putExtra("orderItemId", refundResponse.entity.orderItemId);
        intent.putExtra("orderId", refundResponse.entity.id);
        intent.putExtra("refundCode", refundResponse.entity.refundCode);
        startActivity(intent);
    }


    /**
     * Draws the refund progress log as a timeline. The first row gets the large marker, and the
     * later rows get the small marker with connecting lines.
     */
    class RefundLogAdapter extends BaseQuickAdapter<RefundResponse.EntityBean.LogsBean, BaseViewHolder> {

        public RefundLogAdapter(int layoutResId, List<RefundResponse.EntityBean.LogsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundResponse.EntityBean.LogsBean item) {
            // Rows are recycled, so every branch sets every marker and line view, and no row keeps
            // the state of the item it last showed. With a single log, position 0 wins, so that
            // row gets the first-row layout.
            int position = helper.getPosition();
            // Branches: the first row uses the darker text colour and large marker, the last row
            // hides the line below its marker and hides view2, and middle rows keep both lines.
            if (position == 0) {
                ((TextView) helper.getView(R.id.tv_content)).setTextColor(getResources().getColor(R.color.grey_333));
                helper.setVisible(R.id.view_small_above, false);
                helper.setVisible(R.id.iv_small, false);
                helper.setVisible(R.id.view_small_below, false);
                helper.setVisible(R.id.iv_big, true);
                helper.setVisible(R.id.view_big_below, true);
                helper.setVisible(R.id.view2,true);
            } else if (position == refundResponse.entity.logs.size() - 1) {
                ((TextView) helper.getView(R.id.tv_content)).setTextColor(getResources().getColor(R.color.grey_868686));
                // INVISIBLE instead of GONE keeps the space of the line below, so the last row
                // stays the same height as the rows above it.
                helper.getView(R.id.view_small_below).setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.iv_small, true);
                helper.setVisible(R.id.view_small_above, true);
                helper.setVisible(R.id.iv_big, false);
                helper.setVisible(R.id.view_big_below, false);
                helper.setVisible(R.id.view2,false);
            } else {
                ((TextView) helper.getView(R.id.tv_content)).setTextColor(getResources().getColor(R.color.grey_868686));
                helper.getView(R.id.view_small_below).setVisibility(View.VISIBLE);
                helper.setVisible(R.id.iv_small, true);
                helper.setVisible(R.id.view_small_above, true);
                helper.setVisible(R.id.iv_big, false);
                helper.setVisible(R.id.view_big_below, false);
                helper.setVisible(R.id.view2,true);
            }
            // Text is set after the branches, so it applies the same way to every position.
            helper.setText(R.id.tv_content, item.content);
            helper.setText(R.id.tv_time, item.time);
        }
    }

    /**
     * Builds a two-button confirmation dialog. The left button only dismisses it, and the right
     * button dismisses it and sends the cancel request.
     */
    private void cancleApply() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        Map<String, String> params = new HashMap<>();
                        // The cancel request sends the refund code as "id", not the id from the
                        // intent.
                        params.put("id", refundResponse.entity.refundCode);
                        OkHttpUtils.get("https://orders-api.example//order/front/cancelRefund")
                                .params(params)
                                .headers("loginCode", PreferenceUtils.getPrefString(AfterSaleDetailActivity.this, "loginCode", ""))
                                .execute(new DialogCallback_Common<StandardResponse>(AfterSaleDetailActivity.this, StandardResponse.class) {
                                    @Override
                                    public void onSuccess(StandardResponse result, Call call, okhttp3.Response response) {
                                        // A result with any other code gets no toast here, and the
                                        // screen stays open.
                                        if (result != null && result.code == 200) {
                                            ToastUtils.showToast("撤销成功！");
                                            // The event is posted before finish, so order screens
                                            // that subscribe to it can reload while this screen
                                            // closes.
                                            RxBus.get().post(new OrderRefreashEvent());
                                            AfterSaleDetailActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, okhttp3.Response response, Exception e) {
                                        super.onError(call, response, e);
                                    }
                                });
                    }
                });
        // The click listeners are attached before show, so both buttons already work when the
        // dialog appears.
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
     * Opens the edit screen with the refund code under "id". The refreshed state appears here when
     * onResume fetches it again on return.
     */
    private void onModify() {
        Intent intent = new Intent(this, MotifyRefundActivity.class);
        intent.putExtra("id", refundResponse.entity.refundCode);
        startActivity(intent);
    }

    /**
     * Fetching on every resume, not once in initViews, means that returning from the edit or
     * return-goods screen shows the updated status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (id != null) {
            getData();
        }
    }
}

/*
 * Lets the user file a new refund request for an order item, or edit an existing refund, and
 * submits it as JSON over HTTP. initViews reads the intent extras; a null "id" means a new request
 * built from those extras, otherwise getData loads the stored refund and fills the form. Both
 * modes fetch the reason list through getReason, which showReasonPop then displays. The pics list
 * is shared with ImageUploadAdapter: the adapter adds uploaded URLs and removes deleted ones,
 * keeping an empty string as the trailing add cell, and the commit handler reads the same list
 * when the form is submitted.
 */
package garnora.a99114.com.garnora.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liuguangqiang.ipicker.IPicker;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.EditRefundRequest;
import garnora.a99114.com.garnora.bean.OrderRefreashEvent;
import garnora.a99114.com.garnora.bean.PicUploadRequest;
import garnora.a99114.com.garnora.bean.RefundReason;
import garnora.a99114.com.garnora.bean.RefundResponse;
import garnora.a99114.com.garnora.bean.StandardResponse;
import garnora.a99114.com.garnora.bean.UploadResponses;
import garnora.a99114.com.garnora.utils.BitmapHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.RxBus;
import garnora.a99114.com.garnora.utils.ScreenUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.Utils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Common;
import garnora.a99114.com.garnora.utils.http.JsonCallback_OrdeList;
import garnora.a99114.com.garnora.widget.ItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MotifyRefundActivity extends BaseActivity {
    /**
     * The views below are assigned by MotifyRefundActivity_ViewBinding when the activity binds,
     * and set back to null on unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.rl_reason)
    RelativeLayout rlReason;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    /**
     * Kept in a field so that a reason row's click handler can dismiss the popup it sits in.
     */
    private PopupWindow mPopupWindow;
    /**
     * Empty until getReason's response arrives, and then replaced as a whole by that response
     * rather than filled in.
     */
    private ArrayList<RefundReason> refundReasons = new ArrayList<>();
    /**
     * Grid cells, also read on submit: uploaded image URLs followed by an empty string marking the
     * add cell, at most four entries; ImageUploadAdapter holds this same list object.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Refund id from the intent; null means a new request, non-null means an existing refund is
     * being edited.
     */
    private  String id;
    /**
     * Order item id from the intent, sent only when a new request is filed.
     */
    private String pdId;
    private String refundMoney;
    /**
     * Defaults to 0 when the extra is absent; 1 hides the picture hint and leaves a new request
     * without an image grid.
     */
    private int refundType;
    /**
     * Detail loaded by getData; the edit branch of the commit handler reads its entity, and it is
     * set only after a response with code 200.
     */
    private RefundResponse refundResponse;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_motify_refund;
    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        pdId = getIntent().getStringExtra("pdId");
        refundMoney = getIntent().getStringExtra("refundMoney");
        refundType=getIntent().getIntExtra("refundType",0);
        // A new request gets its grid prepared here; an edit gets it from getData once the stored
        // images are known.
        if(id==null){
            tvPrice.setText(refundMoney);
            Logger.e(refundType+"");
            // Type 1 hides the tip and leaves the grid without an adapter, so no picture can be
            // added.
            if(refundType==1){
                tvTip.setVisibility(View.GONE);
            }else {
                // Four columns, with vertical scrolling turned off so the grid does not scroll on
                // its own.
                rv.setLayoutManager(new GridLayoutManager(this, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The list starts with just the add cell, so the grid opens with one tappable add
                // slot.
                pics.add("");
                rv.setAdapter(new ImageUploadAdapter(R.layout.item_upload, pics));
            }
        }

        // Only an edit has a refund to load; a new request shows its form at once.
        if(id==null){
            loading.setVisibility(View.GONE);
        }else {
            getData();
        }
        getReason();
    }

    @OnClick({R.id.iv_back, R.id.rl_reason,R.id.btn_commit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_reason:
                showReasonPop();
                break;
            case R.id.btn_commit:
                // The explanation is the only field checked here; if it is blank, submit stops
                // with a toast.
                if (TextUtils.isEmpty(et.getText().toString().trim())){
                    ToastUtils.showToast("请填写退款说明！");
                    return;
                }
                EditRefundRequest request=new EditRefundRequest();

                // A new request takes its order item, amount and type from the intent extras.
                if(id==null){//申请退款
                    request.id=id;
                    request.orderItemId=pdId;
                    request.refundMoney=refundMoney;
                    request.refundType=refundType+"";

                }else {//修改退款
                    // An edit resends the order item, amount and type stored with the refund, so
                    // only the reason, the explanation and the images can change.
                    request.id=id;
                    request.orderItemId=refundResponse.entity.orderItemId+"";
                    request.refundMoney=refundResponse.entity.refundMoney+"";
                    request.refundType=refundResponse.entity.refundType+"";
                }

                // Empty placeholder strings are stripped so they are not sent as image URLs. They
                // are stripped from a copy: the grid keeps its add cell if the request fails.
                ArrayList<String> pics = new ArrayList<>(this.pics);
                if (pics.size()==0){//申请或修改退款 都没上传图片
                    request.refundGoodsImg="";
                }else {
                    //过滤“+”
                    for (int i = 0; i < pics.size(); i++) {
                  if (TextUtils.isEmpty(pics.get(i).toString().trim())){
                      pics.remove(i);
                  }
                    }
                 }
                // The remaining URLs are joined with commas and the trailing comma is cut off. For
                // example, [a, b, ""] becomes [a, b], then "a,b," and finally "a,b"; with no URLs
                // the field is an empty string.
                if(pics.size()==0){
                    request.refundGoodsImg="";
                }else {
                    StringBuilder builder = new StringBuilder();
                    for(int i=0;i<pics.size();i++){
                        if(!TextUtils.isEmpty(pics.get(i)))
                            builder.append(pics.get(i)+",");
                    }
                    String s = builder.toString();
                    request.refundGoodsImg=s.substring(0,s.length()-1);
                }


                // The explanation goes in applyAccount, and the reason is whatever text the reason
                // row currently shows, last set by getData or the popup.
                request.applyAccount= et.getText().toString().trim();
                request.refundReason=tvRefundReason.getText().toString();

                Logger.e(request.toString());
                if(id==null){
                    // New requests go to addRefund with the stored loginCode header. On code 200
                    // an OrderRefreashEvent is posted through RxBus and the after-sale list opens
                    // before this screen closes.
                    OkHttpUtils.post("https://api.shop.example//order/front/addRefund").upJson(new Gson().toJson(request)).headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", "")).execute(new DialogCallback_Common<StandardResponse>(MotifyRefundActivity.this, StandardResponse.class) {
                        @Override
                        public void onSuccess(StandardResponse standardResponse, Call call, Response response) {
                            if (standardResponse!=null&&standardResponse.code==200){
                                ToastUtils.showToast("提交成功！");
                                RxBus.get().post(new OrderRefreashEvent());
                                startActivity(new Intent(MotifyRefundActivity.this,AfterSaleListActivity.class));
                                finish();
                            }

                            Logger.e(standardResponse.code+standardResponse.msg);
                            // Code -2 gets its own toast here; other failure codes leave the
                            // screen open.
                            if(standardResponse.code==-2){
                                ToastUtils.showToast("交易完成已超过7天，不能再申请退货");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
                }else {
                    // Edits go to editRefund; on success they post the same refresh event and
                    // close, without opening another screen.
                    OkHttpUtils.post("https://api.shop.example/order/front/editRefund/")
                            .upJson(new Gson().toJson(request)).headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", "")).execute(new DialogCallback_Common<StandardResponse>(MotifyRefundActivity.this, StandardResponse.class) {
                        @Override
                        public void onSuccess(StandardResponse standardResponse, Call call, Response response) {
                            if (standardResponse!=null&&standardResponse.code==200){
                                ToastUtils.showToast("提交成功！");
                                RxBus.get().post(new OrderRefreashEvent());
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Logger.e("hfhdsk ");
                            Logger.e(e.getMessage());
                        }
                    });
                }
                break;
        }
    }

    private void showReasonPop() {
        View view = View.inflate(this, R.layout.pop_refund_reason, null);
        // This rv is the popup's own list and shadows the grid field of the same name.
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes the list the field refers to at the moment the popup opens, so a popup
        // opened before getReason returns stays empty.
        rv.setAdapter(new BaseQuickAdapter<RefundReason, BaseViewHolder>(R.layout.item_refund_reason, refundReasons) {
            @Override
            protected void convert(BaseViewHolder helper, RefundReason item) {
                helper.setText(R.id.tv, item.value);
                helper.setOnClickListener(R.id.tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvRefundReason.setText(item.value);
                        mPopupWindow.dismiss();
                    }
                });
            }
        });
        // The popup is as wide as its parent and as tall as its rows; the last argument makes it
        // focusable, and outside touches are enabled on the next lines.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Drops down below the reason text, offset by 5 dp converted to pixels.
        mPopupWindow.showAsDropDown(tvRefundReason, 0, ScreenUtils.DipToPixels(this, 5));
    }

    private void getReason() {
        HashMap<String, String> data = new HashMap<>();
        // The dictionary endpoint is queried by type, and no login header is sent.
        data.put("type", "REFUND_REASON");
        OkHttpUtils.get("https://api.shop.example/order/public/dictListByType").params(data).execute(new JsonCallback_OrdeList<ArrayList<RefundReason>>(this, new TypeToken<List<RefundReason>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<RefundReason> refundReasons, Call call, Response response) {
                // Replaces the field, so popups opened from now on show the server's list.
                MotifyRefundActivity.this.refundReasons = refundReasons;
            }
        });
    }

    private void getData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        // Sent with the loginCode header; the loading overlay stays visible unless the response
        // has code 200.
        OkHttpUtils.get("https://api.shop.example/order/front/refundDetail").params(data).headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", "")).execute(new DialogCallback_Common<RefundResponse>(this, RefundResponse.class) {
            @Override
            public void onSuccess(RefundResponse refundResponse, Call call, Response response) {
                if (refundResponse != null && refundResponse.code == 200) {
                    loading.setVisibility(View.GONE);
                    // Refund type "1" hides the whole picture section.
                    if("1".equals(refundResponse.entity.refundType)){
                        rlPic.setVisibility(View.GONE);
                    }
                    MotifyRefundActivity.this.refundResponse = refundResponse;
                    tvRefundReason.setText(refundResponse.entity.refundReason );
                    // The price is formatted by Utils.moneyFormat and prefixed with the currency
                    // sign.
                    tvPrice.setText("¥"+ Utils.moneyFormat(refundResponse.entity.refundMoney));
                    et.setText(refundResponse.entity.applyAccount);
                    rv.setLayoutManager(new GridLayoutManager(MotifyRefundActivity.this, 4) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // Stored images arrive as comma-separated URLs. If the value is null or blank,
                    // the picture section is hidden. Otherwise the URLs go in front of whatever
                    // pics holds, e.g. "a,b" with pics [] gives [a,b]. Fewer than four get the
                    // "" add cell after them; four fill the grid.
                    if(refundResponse.entity.refundGoodsImg!=null){
                        if(!TextUtils.isEmpty(refundResponse.entity.refundGoodsImg.toString().trim())){
                            String[] split = refundResponse.entity.refundGoodsImg.split(",");
                            List<String> strings = Arrays.asList(split);
                            if(strings.size()>0)
                                tvTip.setVisibility(View.GONE);
                            if(strings.size()!=4){
                                pics.add("");
                            }
                            pics.addAll(0,strings);
                            ImageUploadAdapter adapter = new ImageUploadAdapter(R.layout.item_upload, pics);
                            // isFull tells the adapter that the last cell is an image rather than
                            // the add cell, so tapping it opens a preview instead of the picker.
                            adapter.isFull = strings.size() == 4;
                            rv.setAdapter(adapter);
                        }else {
                            rlPic.setVisibility(View.GONE);
                        }
                    }else {
                        rlPic.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Grid adapter over the shared pics list: each string is one cell, either an image URL or the
     * empty add cell, which is kept last while the grid is not full.
     */
    class ImageUploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * The same list object that was passed in, i.e. pics, so every change made here is what
         * submit reads.
         */
        private List<String> data;
        /**
         * True when four images occupy every cell and the add cell has been removed.
         */
        private boolean isFull = false;

        public ImageUploadAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ItemView itemView = helper.getView(R.id.itemView);
            itemView.setUrl(item);
            // The position is captured at bind time; the notify calls after inserts and removals
            // rebind the shifted cells so their captured positions stay current.
            final int position = helper.getPosition();
            itemView.setClickListener(new ItemView.onClickListener() {
                @Override
                public void click() {
                    // While the grid is not full, the last cell is the add cell. The picker limit
                    // is the number of free slots: data [a, ""] has size 2, giving 4 - 2 + 1 = 3.
                    if (position >= data.size() - 1 && !isFull) {
                        IPicker.setLimit(4 - data.size() + 1);
                        IPicker.open(MotifyRefundActivity.this);
                        IPicker.setOnSelectedListener(new IPicker.OnSelectedListener() {
                            @Override
                            public void onSelected(List<String> paths) {
                                // The tip's visibility is set from the count before uploading: it
                                // is hidden if an image is already present.
                                if (paths.size() != 0) {
                                    if (data.size() > 1) {
                                        tvTip.setVisibility(View.GONE);
                                    } else {
                                        tvTip.setVisibility(View.VISIBLE);
                                    }

                                            upload(paths, new UploadCallback() {
                                        @Override
                                        public void onSuccess(String url) {
                                            // Each uploaded URL, prefixed with the image host,
                                            // goes just before the add cell. A fifth entry means
                                            // the add cell was pushed to index 4: [a, b, c, ""]
                                            // plus d gives [a, b, c, d, ""], and removing index 4
                                            // drops the add cell and marks the grid full.
                                            data.add(data.size() - 1, "http://images.shop.example"+url);
                                            if (data.size() > 4) {
                                                data.remove(4);
                                                isFull = true;
                                            }
                                            notifyItemInserted(position);
                                            notifyItemRangeChanged(position, data.size());
                                            // A full rebind follows the targeted notifications so
                                            // that every cell captures its new position.
                                            notifyDataSetChanged();
                                            if (data.size() > 0) {
                                                tvTip.setVisibility(View.GONE);
                                            } else {
                                                tvTip.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });

                                }
                            }
                        });
                    } else {
                        // Any other cell opens a preview of its image, with a shared-element
                        // transition from the image view on Lollipop and later.
                        Intent intent = new Intent(MotifyRefundActivity.this, PicPreviewActivity.class);
                        intent.putExtra("url", data.get(position));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions compat = ActivityOptions.makeSceneTransitionAnimation(MotifyRefundActivity.this, itemView.findViewById(R.id.iv), "shareView");
                            startActivity(intent, compat.toBundle());
                        } else startActivity(intent);
                    }


                }

                @Override
                public void close() {
                    // Removing from a full grid puts the add cell back at the end, e.g. closing b
                    // in [a, b, c, d] gives [a, c, d, ""].
                    data.remove(position);
                    if (isFull) data.add("");
                    isFull = false;
                    notifyItemRemoved(position);
                    // Cells from the removed position onward are rebound so that their captured
                    // positions shift down by one.
                    notifyItemRangeChanged(position, data.size()-position);
                }
            });
        }
    }

    private void upload(List<String> paths, final UploadCallback callback) {

        // Each path is uploaded as its own request, sent as a base64 JPEG data URI in JSON and
        // tagged with the path. Each success calls the callback once, so a failed image does not
        // block the others.
        for (int i = 0; i < paths.size(); i++) {
            String photoBase64 = "data:image/jpg;base64," + BitmapHelper.bitmapToString(paths.get(i));
            PicUploadRequest request = new PicUploadRequest();
            request.fileStr = photoBase64;
            OkHttpUtils.post("https://upload.shop.example/file/uploadBase64Json").tag(paths.get(i))
                    .upJson(new Gson().toJson(request))
                    .headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", "")).execute(new DialogCallback_Common<UploadResponses>(this, UploadResponses.class) {
                @Override
                public void onSuccess(UploadResponses uploadResponse, Call call, Response response) {
                    // A response without a filePath counts as a failure and only shows a toast.
                    if (uploadResponse != null && !TextUtils.isEmpty(uploadResponse.filePath))
                        callback.onSuccess(uploadResponse.filePath);
                    else ToastUtils.showToast("上传失败！");
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showToast("上传失败！");
                }
            });

        }
    }

    /**
     * Receives the server's relative file path for one uploaded image.
     */
    interface UploadCallback {
        void onSuccess(String url);
    }
}

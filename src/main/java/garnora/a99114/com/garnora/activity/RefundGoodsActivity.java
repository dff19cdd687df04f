/*
 * Lets the user send back goods for a refund by picking a courier from a list fetched from the
 * server, typing a tracking number, a phone number and an optional note, and attaching up to three
 * proof photos. Each picked photo is uploaded at once, and the server path it gets back is stored
 * under its local path. Commit then validates the form, joins the stored paths and posts the
 * shipment. The grid adapter edits the activity's pics list in place, and a trailing empty string
 * in that list stands for the add tile. On success an order-refresh event goes out on RxBus and
 * the after-sale detail screen opens.
 */
package garnora.a99114.com.garnora.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import garnora.a99114.com.garnora.bean.LogisticsCompany;
import garnora.a99114.com.garnora.bean.OrderRefreashEvent;
import garnora.a99114.com.garnora.bean.PicUploadRequest;
import garnora.a99114.com.garnora.bean.RefundGoodsRequest;
import garnora.a99114.com.garnora.bean.StandardResponse;
import garnora.a99114.com.garnora.bean.UploadResponses;
import garnora.a99114.com.garnora.utils.BitmapHelper;
import garnora.a99114.com.garnora.utils.LoginUtils;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.RxBus;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Common;
import garnora.a99114.com.garnora.utils.http.JsonCallback_OrdeList;
import garnora.a99114.com.garnora.widget.ItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
* 退货管理
* */
public class RefundGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Local paths of the chosen photos, shared with the grid adapter; an empty string marks the
     * add tile, which stays last until three photos are chosen.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Code of the picked courier, set from the picker's result; the name shown to the user lives
     * in tvCompany instead.
     */
    private String logisticsCompanyValue;
    private String orderItemId;
    private String orderId;
    /**
     * Not sent with the request; only passed as the "id" extra to the after-sale detail screen
     * once the request succeeds.
     */
    private String refundCode;
    /**
     * Maps each uploaded photo's local path to the path the server returned for it; commit reads
     * it to build proofImgs, so a photo whose upload has not answered yet has no entry.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_refund_goods;
    }

    @Override
    protected void initViews() {
        // The three values come from the launching Intent; getStringExtra gives null for any extra
        // that is absent.
        orderItemId = getIntent().getStringExtra("orderItemId");
        orderId = getIntent().getStringExtra("orderId");
        refundCode = getIntent().getStringExtra("refundCode");
        // Seeds the add tile so the grid starts with a single tappable placeholder.
        pics.add("");
        // Three columns, with vertical scrolling turned off on the grid itself.
        rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter receives the pics list itself, not a copy, so the photos it adds and removes
        // are what commit later reads.
        rv.setAdapter(new ImageUploadAdapter(R.layout.item_upload, pics));
    }

    /**
     * Sends each path as a base64 data URI in a JSON body, with the stored loginCode header. Each
     * request is tagged with its local path so the shared callback can tell which photo answered.
     * A non-empty filePath is stored in map under that path, while an empty reply or an error
     * hands the path to callback.onFaild.
     */
    private void upload(List<String> paths, final CommentCommitActivity.UploadCallback callback) {
        for (int i = 0; i < paths.size(); i++) {
            String photoBase64 = "data:image/jpg;base64," + BitmapHelper.bitmapToString(paths.get(i));
            PicUploadRequest picUploadRequest = new PicUploadRequest();
            picUploadRequest.fileStr = photoBase64;
            OkHttpUtils.post("https://files.example/file/uploadBase64Json").tag(paths.get(i))
                    .upJson(new Gson().toJson(picUploadRequest)).headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                    .execute(new DialogCallback_Common<UploadResponses>(this, UploadResponses.class) {
                        @Override
                        public void onSuccess(UploadResponses uploadResponses, Call call, Response response) {
                            if (uploadResponses != null && !TextUtils.isEmpty(uploadResponses.filePath)) {
                                map.put((String) call.request().tag(), uploadResponses.filePath);
                            } else
                                callback.onFaild((String) call.request().tag());
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Runs the base callback's own error handling before reporting the
                            // failed path.
                            super.onError(call, response, e);
                            callback.onFaild((String) call.request().tag());
                        }
                    });
        }
    }

    /**
     * Receives taps on the back icon, the courier row and the commit button through the view
     * binding, and switches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_logistics, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Until a courier is picked, tvCompany still shows the prompt text, so a match
                // means none was chosen. The checks run in order (courier, tracking number,
                // non-empty phone, then phone format), and the first that fails shows a toast and
                // stops the commit.
                if (getResources().getString(R.string.choice_logistics_company_tip).equals(tvCompany.getText())) {
                    ToastUtils.showToast("请选择物流公司！");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showToast("请输入物流单号！");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast("请填写联系电话！");
                    return;
                }
                if (!LoginUtils.isPhoneNum(etPhone.getText().toString())) {
                    ToastUtils.showToast("手机号不符合规则");
                    return;
                }
                // The order item id goes in itemIds and the order id in targetId; the note is sent
                // even when empty.
                RefundGoodsRequest request = new RefundGoodsRequest();
                request.itemIds = orderItemId;
                request.logistcsExplain = etMessage.getText().toString();
                request.logisticsCompany = logisticsCompanyValue;
                request.logisticsCompanyName = tvCompany.getText().toString();
                request.logisticsNo = etCode.getText().toString();
                request.senderTel = etPhone.getText().toString();
                request.targetId = orderId;
                StringBuilder builder = new StringBuilder();
                // A copy, so the grid keeps its add tile if the request fails.
                ArrayList<String> pics = new ArrayList<>(this.pics);
                //去除可能出现的空路径
                for (int i = 0; i < pics.size(); i++) {
                    // Drops blank entries, which takes the add tile out of the copy before the
                    // paths are joined.
                    if (TextUtils.isEmpty(pics.get(i).toString().trim())) {
                        pics.remove(i);
                    }
                }
                // Joins the server paths of the remaining photos with commas and cuts the trailing
                // comma. For example, local a and b stored as p1 and p2 give "p1,p2," and then
                // "p1,p2". With no photos, proofImgs is the empty string.
                if (pics.size() != 0) {
                    for (int i = 0; i < pics.size(); i++) {
                        String pic = pics.get(i);
                        if (!TextUtils.isEmpty(pic)) {
                            builder.append(map.get(pic)).append(",");
                        }
                    }
                    String s = builder.toString();
                    request.proofImgs = s.substring(0, s.length() - 1);
                } else
                    request.proofImgs = "";
                Logger.e(request.toString());
                // Posts the request as JSON with the stored loginCode header.
                OkHttpUtils.post("https://orders-api.example//order/front/buyerRefundSend/")
                        .upJson(new Gson().toJson(request)).headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                        .execute(new DialogCallback_Common<StandardResponse>(this, StandardResponse.class) {
                            @Override
                            public void onSuccess(StandardResponse standardResponse, Call call, Response response) {
                                // Only code 200 is handled here; any other reply leaves the form
                                // open as it was.
                                if (standardResponse != null && standardResponse.code == 200) {
                                    // Posts an order-refresh event on RxBus, then opens the
                                    // after-sale detail for refundCode and closes this screen so
                                    // back does not return to the form.
                                    RxBus.get().post(new OrderRefreashEvent());
                                    Intent intent = new Intent(RefundGoodsActivity.this, AfterSaleDetailActivity.class);
                                    intent.putExtra("id", refundCode);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                break;
            case R.id.ll_logistics:
                // Fetches the courier dictionary on every tap of the row and hands the list to
                // ChoiceCompanyActivity as the "companys" extra; the pick comes back through
                // onActivityResult.
                HashMap<String, String> param = new HashMap<>();
                param.put("type", "LOGISTICS_COMPANY");
                OkHttpUtils.get("https://orders-api.example/order/public/dictListByType")
                        .params(param)
                        .execute(new JsonCallback_OrdeList<ArrayList<LogisticsCompany>>(this, new TypeToken<List<LogisticsCompany>>() {
                        }.getType()) {
                            @Override
                            public void onSuccess(ArrayList<LogisticsCompany> logisticsCompanies, Call call, Response response) {
                                Intent intent = new Intent(RefundGoodsActivity.this, ChoiceCompanyActivity.class);
                                intent.putParcelableArrayListExtra("companys", logisticsCompanies);
                                startActivityForResult(intent, 0);
                            }
                        });
                break;
        }
    }

    /**
     * Takes any returned Intent as a courier pick, whatever the request or result code: the "name"
     * extra is shown and the "value" extra is kept for commit. A null Intent keeps the previous
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String name = data.getStringExtra("name");
            logisticsCompanyValue = data.getStringExtra("value");
            tvCompany.setText(name);
            tvCompany.setTextColor(getResources().getColor(R.color.grey_333));
        }
    }

    //退货上传图片适配器
    class ImageUploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * True once three photos fill the grid and the add tile has been dropped, so the last row
         * is then a photo rather than the add tile.
         */
        private boolean isFull = false;
        /**
         * The same list object as the activity's pics.
         */
        private List<String> data;

        public ImageUploadAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            final ItemView itemView = helper.getView(R.id.itemView);
            itemView.setPath(item);
            // Captured when the row is bound; the range-changed notifications after each edit
            // rebind the later rows, so their captured positions follow the shifted list.
            final int position = helper.getPosition();
            itemView.setClickListener(new ItemView.onClickListener() {

                @Override
                public void click() {
                    // A row is a photo when it comes before the last one, or when the grid is
                    // full; otherwise it is the add tile, which opens the picker.
                    if (position < data.size() - 1 || isFull) {
                        Intent intent = new Intent(RefundGoodsActivity.this, PicPreviewActivity.class);
                        intent.putExtra("path", data.get(position));
                        // On Lollipop and later, the preview opens with a shared-element
                        // transition from the row's image, under the name shareView.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions
                                    .makeSceneTransitionAnimation(RefundGoodsActivity.this, itemView.findViewById(R.id.iv), "shareView");
                            startActivity(intent, options.toBundle());
                        } else
                            startActivity(intent);
                    } else {
                        // Allows as many picks as there are free slots, since the list holds the
                        // add tile plus the photos: [a, ""] gives 3 - 2 + 1 = 2.
                        IPicker.setLimit(3 - data.size() + 1);
                        IPicker.open(RefundGoodsActivity.this);
                        IPicker.setOnSelectedListener(new IPicker.OnSelectedListener() {
                            @Override
                            public void onSelected(List<String> paths) {
                                if (paths.size() != 0) {
                                    for (int i = 0; i < paths.size(); i++) {
                                        // Skips paths already in the grid and inserts each new one
                                        // just before the add tile.
                                        if (!data.contains(paths.get(i)))
                                            data.add(data.size() - 1, paths.get(i));
                                    }
                                    // The tip shows only while the add tile is the sole entry.
                                    if (data.size() > 1) {
                                        tvTip.setVisibility(View.GONE);
                                    } else
                                        tvTip.setVisibility(View.VISIBLE);
                                    // Three new photos on an empty grid give [a, b, c, ""]; index
                                    // 3 is then the add tile, so it is dropped and the grid is
                                    // marked full.
                                    if (data.size() > 3) {
                                        data.remove(3);
                                        isFull = true;
                                    }
                                    ImageUploadAdapter.this.notifyItemInserted(position);
                                    ImageUploadAdapter.this.notifyItemRangeChanged(position, data.size());
                                    // Uploads the picked paths; a path whose upload fails is
                                    // removed from the grid with a toast.
                                    upload(paths, new CommentCommitActivity.UploadCallback() {
                                        @Override
                                        public void onFaild(String path) {
                                            // Ignores a path that is no longer in the grid, for
                                            // example one the user already closed.
                                            if (data.contains(path)) {
                                                data.remove(path);
                                                ImageUploadAdapter.this.notifyDataSetChanged();
                                                ToastUtils.showToast("上传失败！");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }

                }

                @Override
                public void close() {
                    // Removes the tapped photo; if the grid was full, the add tile is put back at
                    // the end so a slot is free again.
                    data.remove(position);
                    if (isFull) {
                        data.add("");
                    }
                    isFull = false;
                    ImageUploadAdapter.this.notifyItemRemoved(position);
                    ImageUploadAdapter.this.notifyItemRangeChanged(position, data.size() - position);
                }
            });
        }
    }
}

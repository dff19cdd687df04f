/*
 * Collects a star score, trimmed text and up to four pictures for each item of the order passed in
 * the intent, then posts all reviews in one request. initViews seeds one EnvaluateBean and one
 * picture list per item id. EnvaluateEditAdapter binds each item row and writes rating and text
 * changes into those beans, while ImageUploadAdapter edits the item's picture list in place and
 * starts an upload for each picked picture. The commit click checks the beans, builds one
 * CommentCommitRequest per item from the beans and the recorded server paths, and on success marks
 * the order evaluated and opens CommentCompleteActivity.
 */
package garnora.a99114.com.garnora.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.liuguangqiang.ipicker.IPicker;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.AllOrderListBean;
import garnora.a99114.com.garnora.bean.CommentCommitRequest;
import garnora.a99114.com.garnora.bean.PicUploadRequest;
import garnora.a99114.com.garnora.bean.UploadResponses;
import garnora.a99114.com.garnora.utils.BitmapHelper;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Common;
import garnora.a99114.com.garnora.widget.CustomRecycleView;
import garnora.a99114.com.garnora.widget.ItemView;
import garnora.a99114.com.garnora.widget.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One review per order item. envaluateBeanHashMap and picHashMap are keyed by item id, and
 * uploadedPaths links a local picture path to the server path returned by its upload. Commit reads
 * all three, so they must stay keyed the same way.
 */
public class CommentCommitActivity extends BaseActivity {
    /**
     * Returned by getTag, and passed by CommentCompleteActivity to finishActivities to close this
     * screen.
     */
    public static String TAG = "CommentCommitActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    CustomRecycleView rv;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private EnvaluateEditAdapter envaluateEditAdapter;
    private HashMap<String, EnvaluateBean> envaluateBeanHashMap = new HashMap<>();
    private HashMap<String, ArrayList<String>> picHashMap = new HashMap<>();
    /**
     * Filled only by upload's success callback. A local path with no entry here, such as the empty
     * add slot or a picture whose upload has not succeeded, adds nothing to the request.
     */
    private HashMap<String, String> uploadedPaths = new HashMap<>();
    /**
     * Read from the intent extra "order". Its item list drives both the adapter rows and the
     * request list, in the same order.
     */
    private AllOrderListBean.ListBean orderList;

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.acitivity_envaluate;
    }

    @Override
    protected void initViews() {
        // Each item id gets its own bean and picture list before the adapter is built. Both
        // convert and commit look them up by id and would get null for a missing key.
        orderList = getIntent().getParcelableExtra("order");
        for (int i = 0; i < orderList.getItems().size(); i++) {
            EnvaluateBean envaluateBean = new EnvaluateBean();
            envaluateBean.id = orderList.getItems().get(i).getId();
            envaluateBeanHashMap.put(orderList.getItems().get(i).getId(), envaluateBean);
            ArrayList<String> picList = new ArrayList<>();
            // the empty entry is the "add picture" slot
            picList.add("");
            picHashMap.put(orderList.getItems().get(i).getId(), picList);
        }

        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        envaluateEditAdapter = new EnvaluateEditAdapter(R.layout.item_envaluate_edit, orderList.getItems());
        rv.setAdapter(envaluateEditAdapter);
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // legal stays true only if every bean has non-empty text and a non-zero score. The
                // first bean failing either check shows its toast and ends the loop. HashMap
                // iteration order is not item order, so which item gets reported first is not
                // fixed.
                final boolean[] legal = {true};
                for (Iterator<Map.Entry<String, EnvaluateBean>> iter = envaluateBeanHashMap.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<String, EnvaluateBean> entry = iter.next();
                    EnvaluateBean bean = entry.getValue();
                    if (TextUtils.isEmpty(bean.message)) {
                        ToastUtils.showToast("请填写评价内容！");
                        legal[0] = false;
                        break;
                    }
                    if (bean.score == 0) {
                        ToastUtils.showToast("请评分！");
                        legal[0] = false;
                        break;
                    }
                }
                if (legal[0]) {
                    // A missing stored user id falls back to 0 and is sent as the string "0".
                    String userId = PreferenceUtils.getPrefInt(this, "userId", 0) + "";
                    final ArrayList<CommentCommitRequest> commentCommitRequests = new ArrayList<>();
                    // Builds one request per order item in list order, reading that item's bean by
                    // id. The check above has already ensured every bean has a message and a
                    // score.
                    for (int i = 0; i < orderList.getItems().size(); i++) {
                        CommentCommitRequest commitRequest = new CommentCommitRequest();
                        commitRequest.commentContent = envaluateBeanHashMap.get(orderList.getItems().get(i).getId()).message;
                        commitRequest.orderId = orderList.getId();
                        commitRequest.commentStar = envaluateBeanHashMap.get(orderList.getItems().get(i).getId()).score + "";
                        commitRequest.externalType = "1";
                        commitRequest.pid = "0";
                        commitRequest.userId = userId;
                        commitRequest.externalId = orderList.getItems().get(i).getPdId();

                        // This is the same list object ImageUploadAdapter edits, so it holds the
                        // "" add slot plus picked local paths. Each path with a recorded server
                        // path is prefixed with the image host. The slot and any unrecorded path
                        // are skipped. Example: ["a.jpg", ""] with a.jpg mapped to "/x.jpg" yields
                        // one pic, the host followed by "/x.jpg".
                        ArrayList<String> picList = picHashMap.get(orderList.getItems().get(i).getId());
                        if (picList.size() != 0) {
                            for (int j = 0; j < picList.size(); j++) {
                                if (!TextUtils.isEmpty(uploadedPaths.get(picList.get(j)))) {
                                    commitRequest.pics.add("http://img.example" + uploadedPaths.get(picList.get(j)));
                                }
                            }
                        } else {
                            // Only a list with no entries at all sets pics to null. A list holding
                            // just the add slot adds nothing to pics.
                            commitRequest.pics = null;
                        }
                        commentCommitRequests.add(commitRequest);
                    }
                    Logger.e(commentCommitRequests.toString());
                    // All item reviews go as one JSON array body, with the stored loginCode as a
                    // header.
                    OkHttpUtils.post("https://message-api.example/comment/saveComment")
                            .upJson(new Gson().toJson(commentCommitRequests))
                            .headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                            .execute(new DialogCallback_Common(this, Object.class) {
                                @Override
                                public void onSuccess(Object o, Call call, Response response) {
                                    // evaluateOrder is started without waiting for its result. The
                                    // next screen gets the same order so it can match the returned
                                    // comments to items.
                                    evaluateOrder(orderList.getId() + "");
                                    Intent intent = new Intent(CommentCommitActivity.this, CommentCompleteActivity.class);
                                    intent.putExtra("order", orderList);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Sends the order id as a query parameter. The success handler is empty, so nothing is done
     * with the response.
     */
    private void evaluateOrder(String orderId) {
        OkHttpUtils.get("https://orders-api.example//order/front/evaluateOrder")
                .params("orderId", orderId)
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    /**
     * Starts one request per path. Each request is tagged with its local path so the callbacks can
     * tell which picture finished. Success records path → filePath in uploadedPaths. An error or an
     * empty filePath reports the path through callback. Every file gets a jpg data-URI prefix
     * whatever its real format.
     */
    private void upload(final List<String> paths, final UploadCallback callback) {
        for (int i = 0; i < paths.size(); i++) {
            String photoBase64 = "data:image/jpg;base64," + BitmapHelper.bitmapToString(paths.get(i));
            final PicUploadRequest picUploadRequest = new PicUploadRequest();
            picUploadRequest.fileStr = photoBase64;
            // The callbacks read the local path back from the request tag, because the non-final
            // loop index i cannot be captured by the anonymous callback class.
            OkHttpUtils.post("https://files.example/file/uploadBase64Json")
                    .tag(paths.get(i))
                    .upJson(new Gson().toJson(picUploadRequest))
                    .headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                    .execute(new DialogCallback_Common<UploadResponses>(this, UploadResponses.class) {
                        @Override
                        public void onSuccess(UploadResponses uploadResponses, Call call, Response response) {
                            // A null body or an empty filePath counts as a failure. The path is
                            // then handed to the callback to be dropped instead of being recorded.
                            if (uploadResponses == null || TextUtils.isEmpty(uploadResponses.filePath)) {
                                callback.onFaild((String) call.request().tag());
                            } else {
                                uploadedPaths.put((String) call.request().tag(), uploadResponses.filePath);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            callback.onFaild((String) call.request().tag());
                        }
                    });
        }
    }

    /**
     * Lets upload tell the picture adapter which local path failed, so that adapter can take it
     * out of its list.
     */
    interface UploadCallback {
        void onFaild(String path);
    }

    /**
     * Per-item review state. score stays 0 until the rating bar reports a change, and commit
     * treats 0 as not rated.
     */
    class EnvaluateBean {
        public String id;
        public String message;
        public int score;
        public ArrayList<String> picList = new ArrayList<>();
    }

    /**
     * Binds one row per order item. Every listener writes into the bean for that item's id, so
     * review state lives in the activity's maps, not in the row views.
     */
    private class EnvaluateEditAdapter extends BaseQuickAdapter<AllOrderListBean.ListBean.ItemsBean, BaseViewHolder> {

        public EnvaluateEditAdapter(int layoutResId, List<AllOrderListBean.ListBean.ItemsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AllOrderListBean.ListBean.ItemsBean item) {
            ImageView iv = helper.getView(R.id.iv_pic);
            ImageLoader.load(CommentCommitActivity.this, item.getImgUrl(), iv);
            helper.setText(R.id.tv_name, item.getPdName());
            helper.setText(R.id.tv_description, item.getPdSpce());

            RecyclerView rv = helper.getView(R.id.rv);
            // Four columns match the four-picture limit that ImageUploadAdapter keeps.
            rv.setLayoutManager(new GridLayoutManager(CommentCommitActivity.this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The adapter gets the list stored in picHashMap rather than a new one, so its inserts
            // and removals are what commit later reads.
            rv.setAdapter(new ImageUploadAdapter(helper, R.layout.item_upload, picHashMap.get(item.getId())));

            RatingBar ratingBar = helper.getView(R.id.ratingBar);
            ratingBar.setOnChangeListener(new RatingBar.onChangeListener() {
                @Override
                public void onChange(int score) {
                    envaluateBeanHashMap.get(item.getId()).score = score;
                }
            });

            EditText editText = helper.getView(R.id.et_message);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stored trimmed, so text made only of spaces fails the empty check at commit.
                    envaluateBeanHashMap.get(item.getId()).message = s.toString().trim();
                }
            });
        }
    }

    /**
     * Shows one item's picked pictures followed by an empty add slot. When four pictures are held,
     * the slot is dropped and isFull is set; removing a picture puts the slot back. parentHelper
     * is the item row, used to focus its text field and toggle its tip.
     */
    class ImageUploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private BaseViewHolder parentHelper;
        private boolean isFull = false;
        private List<String> data;

        public ImageUploadAdapter(BaseViewHolder helper, int layoutResId, List<String> data) {
            super(layoutResId, data);
            this.data = data;
            this.parentHelper = helper;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            final ItemView itemView = helper.getView(R.id.itemView);
            itemView.setPath(item);
            // The position is captured when the cell is bound. The notifyItemRangeChanged calls
            // after each edit rebind the later cells, so their captured positions follow the
            // shift.
            final int position = helper.getPosition();
            itemView.setClickListener(new ItemView.onClickListener() {
                @Override
                public void click() {

                    parentHelper.getView(R.id.et_message).requestFocus();

                    // Only the last entry, which is the add slot while not full, opens the picker.
                    // Any other entry opens a preview of that picture.
                    if (position >= data.size() - 1 && !isFull) {
                        // The limit is the number of free spots: four minus the pictures held,
                        // where the picture count is size minus the slot. Example: two pictures
                        // plus the slot gives size 3 and a limit of 2.
                        IPicker.setLimit(4 - data.size() + 1);
                        IPicker.open(CommentCommitActivity.this);
                        IPicker.setOnSelectedListener(new IPicker.OnSelectedListener() {
                            @Override
                            public void onSelected(List<String> paths) {
                                if (paths.size() != 0) {
                                    int before = data.size();
                                    for (int i = 0; i < paths.size(); i++) {
                                        // New paths go just before the slot. A path already in the
                                        // list is skipped, so picking the same picture again does
                                        // not duplicate it.
                                        if (!data.contains(paths.get(i)))
                                            data.add(data.size() - 1, paths.get(i));
                                    }
                                    if (data.size() > 1) {
                                        parentHelper.getView(R.id.tv_tip).setVisibility(View.GONE);
                                    } else {
                                        parentHelper.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                                    }
                                    // Past four entries, the last one (the slot) is removed.
                                    // Example: three pictures plus the slot, with one more picked,
                                    // gives five entries; removing index 4 leaves four pictures
                                    // and sets isFull.
                                    if (data.size() > 4) {
                                        data.remove(4);
                                        isFull = true;
                                    }
                                    // Rows are inserted at the old slot position. The count is the
                                    // net growth, which is zero when the slot was dropped.
                                    notifyItemRangeInserted(position, data.size() - before);
                                    notifyItemRangeChanged(position, data.size() - position);
                                    // Every selected path is uploaded, including any skipped above
                                    // because it was already present.
                                    upload(paths, new UploadCallback() {
                                        @Override
                                        public void onFaild(String path) {
                                            // The contains check ignores a path that is already
                                            // gone, such as one the user closed before its upload
                                            // failed.
                                            if (data.contains(path)) {
                                                data.remove(path);
                                                // A full list had lost its add slot, so it is put back.
                                                if (isFull) data.add("");
                                                isFull = false;
                                                notifyDataSetChanged();
                                                ToastUtils.showToast("上传失败！");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(CommentCommitActivity.this, PicPreviewActivity.class);
                        intent.putExtra("path", data.get(position));
                        // The shared-element transition needs API 21 (Lollipop), so earlier
                        // versions start the preview without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options =
                                    ActivityOptions.makeSceneTransitionAnimation(CommentCommitActivity.this, itemView.findViewById(R.id.iv), "shareView");
                            startActivity(intent, options.toBundle());
                        } else {
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void close() {
                    // Drops the entry at the bound position. If the list was full, the add slot is
                    // appended so the picker can be reached again.
                    data.remove(position);
                    if (isFull) data.add("");
                    isFull = false;
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, data.size() - position);
                }
            });
        }
    }
}

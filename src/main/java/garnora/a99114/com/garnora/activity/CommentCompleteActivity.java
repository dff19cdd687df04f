/*
 * Shows the reviews just saved for an order. initViews reads the order from the intent, posts for
 * that order's comment list, and on success fills the list with one row per comment.
 * CommentAdapter matches each comment to an order item by product id to show its picture and name,
 * sets the rating and text, and nests a four-column CommentImageAdapter grid for the comment's
 * pictures. The back button and the back key both close this screen together with the order list
 * and the review form, through finishActivities with their tags.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.AllOrderListBean;
import garnora.a99114.com.garnora.bean.CommentEntity;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Array;
import garnora.a99114.com.garnora.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentCompleteActivity extends BaseActivity {

    public static String TAG = "CommentCompleteActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read from the same "order" extra that CommentCommitActivity passes. CommentAdapter needs its
     * items to find each comment's product.
     */
    private AllOrderListBean.ListBean orderList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment_complete;
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closing the other two screens by tag as well as this one means back leads past
                // the review form and the order list instead of returning to them.
                finishActivities(OrderListActivity.TAG);
                finishActivities(CommentCommitActivity.TAG);
                finish();
                break;
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void initViews() {
        orderList = getIntent().getParcelableExtra("order");
        // The order id is part of the path. Gson turns null into the JSON text null, which is sent
        // as the body.
        OkHttpUtils.post("https://message-api.example/comment/getCommentListByOrderId/" + orderList.getId())
                .upJson(new Gson().toJson(null))
                .headers("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                .execute(new DialogCallback_Array<ArrayList<CommentEntity>>(this, new TypeToken<List<CommentEntity>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<CommentEntity> list, Call call, Response response) {
                        // The layout manager and adapter are set only when the list arrives. The
                        // error handler does nothing, so on failure the list stays empty.
                        rv.setLayoutManager(new LinearLayoutManager(CommentCompleteActivity.this));
                        rv.setAdapter(new CommentAdapter(R.layout.item_comment_list, list));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matching only ACTION_DOWN handles one press once. Returning true skips the default back
        // handling, which would finish only this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivities(OrderListActivity.TAG);
            finishActivities(CommentCommitActivity.TAG);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

        public CommentAdapter(int layoutResId, List<CommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentEntity item) {
            AllOrderListBean.ListBean.ItemsBean itemsEntity = null;
            // Keeps the order item whose good (pdId) the comment is on (externalId). If none match,
            // the picture and name views are left as they were.
            for (int i = 0; i < orderList.getItems().size(); i++) {
                // String.valueOf lets externalId be compared with the String pdId. If several
                // items share a product, the last match wins.
                if (orderList.getItems().get(i).getPdId().equals(String.valueOf(item.externalId))) {
                    itemsEntity = orderList.getItems().get(i);
                }
            }
            if (itemsEntity != null) {
                ImageView iv = helper.getView(R.id.iv_pic);
                ImageLoader.load(CommentCompleteActivity.this, itemsEntity.getImgUrl(), iv);
                helper.setText(R.id.tv_name, itemsEntity.getPdName());
                helper.setText(R.id.tv_description, itemsEntity.getPdSpce());
            }
            RatingBar ratingBar = helper.getView(R.id.ratingBar);
            ratingBar.setScore(item.commentStar);
            helper.setText(R.id.tv_message, item.commentContent);

            RecyclerView rv = helper.getView(R.id.rv);
            // An empty picture list hides the grid. The adapter is still replaced, so a recycled
            // row never keeps the previous comment's images.
            if (item.pics.size() > 0) {
                rv.setVisibility(View.VISIBLE);
            } else {
                rv.setVisibility(View.GONE);
            }
            rv.setLayoutManager(new GridLayoutManager(CommentCompleteActivity.this, 4));
            rv.setAdapter(new CommentImageAdapter(R.layout.item_comment_image, item.pics));
        }
    }

    class CommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CommentImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Loads each picture path returned for the comment into the cell's image view.
            ImageLoader.load(CommentCompleteActivity.this, item, (ImageView) helper.getView(R.id.iv));
        }
    }
}

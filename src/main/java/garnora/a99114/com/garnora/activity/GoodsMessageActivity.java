/*
 * Shows the reviews for one item whose id comes from the "id" extra. initViews sets the title and
 * back button, then getGoodsMessage asks for 50 comments starting at 1 and, on success, attaches a
 * CommentAdapter over the returned list. Each comment row shows the avatar, name, text, star score
 * and time, and fills a nested four-column grid of pictures through CommentImageAdapter, hiding
 * the grid when a comment has none.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.GetMessageBean;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsMessageActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    String id;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goodsmessage;
    }

    @Override
    protected void initViews() {
        setActivityTitle("全部评价");
        registerBack();
        if (getIntent() != null) {
            // A missing extra leaves id null, and it is still sent as externalId.
            id = getIntent().getStringExtra("id");
            getGoodsMessage();
        }

    }

    private void getGoodsMessage(){
        OkHttpUtils
                .get("https://message-api.example/comment/getCommentByExternalId")
                .tag(this)
                .params("externalId", id)
                .params("start", 1)
                .params("size", 50)
                .execute(new DialogCallback<GetMessageBean>(this,new TypeToken<GetMessageBean>() {
                }.getType()) {

                    @Override
                    public void onSuccess(GetMessageBean result, Call call, Response response) {
                        // The layout manager and adapter are set only on success; on error the
                        // list stays empty apart from the base callback's handling.
                        rv.setLayoutManager(new LinearLayoutManager(GoodsMessageActivity.this));
                        rv.setAdapter(new CommentAdapter(GoodsMessageActivity.this, R.layout.item_message,result.getList() ));

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    public static void openActivity(BaseActivity activity, String id_str) {
        Intent intent = new Intent(activity, GoodsMessageActivity.class);
        intent.putExtra("id", id_str);
        activity.startActivity(intent);
    }


    /**
     * Inner class so rows can build the nested grid with the enclosing activity as context.
     */
    class CommentAdapter extends BaseQuickAdapter<GetMessageBean.ListBean, BaseViewHolder> {
        Context mContext;

        public CommentAdapter(Context context, int layoutResId, List<GetMessageBean.ListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMessageBean.ListBean item) {
            ImageView circleImageView = helper.getView(R.id.iv_pic_cir);
            ImageLoader.load(mContext,item.getUserImg(),circleImageView);
            // A null nickname shows a fixed placeholder; an empty one is shown as is.
            if (item.getNickname() == null) {
                helper.setText(R.id.tv_name, "昵称");
            } else {

                helper.setText(R.id.tv_name, item.getNickname());
            }
            helper.setText(R.id.tv_description, item.getCommentContent());
            RatingBar ratingBar = helper.getView(R.id.ratingBar);
            ratingBar.setScore(item.getCommentStar());
            helper.setText(R.id.time,item.getCreateTime());
            RecyclerView rv = helper.getView(R.id.rv);
            Logger.e(item.getPics().size() + "");
            Logger.e(item.getPics().toString());
            // Starts empty so a comment without pictures never hands the grid a null list.
            List<String> pic = new ArrayList<>();
            if (item.getPics().size() > 0) {
                pic = item.getPics();
                // drop picture entries whose URL ends in "null"
                for(int i = 0;i<pic.size();i++){
                    if(pic.get(i).endsWith("ull")){
                        // Stepping i back re-checks the entry that slid into this slot: for
                        // [a.jpg, xnull, ynull, b.jpg], removing index 1 moves ynull there, the
                        // next pass removes it too, leaving [a.jpg, b.jpg].
                        pic.remove(i);
                        i--;
                    }
                }
            }
            // Rows are recycled, so the grid's visibility is set in both branches.
            if (item.getPics().size() != 0) {
                rv.setVisibility(View.VISIBLE);
                rv.setLayoutManager(new GridLayoutManager(GoodsMessageActivity.this, 4));
                rv.setAdapter(new CommentImageAdapter(R.layout.item_comment_image,pic));
            }else{
                rv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Loads each picture URL into its cell's ImageView using the activity as context.
     */
    class CommentImageAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public CommentImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageLoader.load(GoodsMessageActivity.this,item,((ImageView) helper.getView(R.id.iv)));
        }
    }
}

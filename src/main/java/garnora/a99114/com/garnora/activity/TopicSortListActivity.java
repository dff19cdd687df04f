/*
 * Lists the themes of one category, named by Intent extras. initViews reads categoryId and name,
 * sets the title and builds the recycler and adapter over themesortlist. Every onResume requests
 * page 1 with a page size of 20, replaces the list contents, reattaches the adapter and marks
 * loading as ended. Tapping a row opens WebActivity with that theme's id and category id.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.ThemeListItemAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.ThemeListBean;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.widget.MyLoadMoreView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class TopicSortListActivity extends BaseActivity {

    /**
     * The same list instance the adapter reads. It is mutated in place (clear and addAll) rather
     * than reassigned, so the adapter keeps seeing the current data.
     */
    private ArrayList<ThemeListBean.ListBean> themesortlist = new ArrayList<>();
    @BindView(R.id.topicsort_rl_list)
    RecyclerView mRecyclerView;
    LinearLayoutManager linearLayoutManager;
    ThemeListItemAdapter mThemeListItemAdapter;
    String categoryId;
    String name;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_topicsortlist;
    }

    @Override
    protected void initViews() {
        registerBack();
        // Both extras are null if the activity is started without them; openActivity always puts
        // both.
        categoryId = getIntent().getStringExtra("categoryId");
        name = getIntent().getStringExtra("name");
        setActivityTitle(name);
        initRecycleview();
    }

    private void initOkhttp() {
        // Only the first page is requested, with currentPage 1 and pageSize 20; no further page is
        // fetched.
        OkHttpUtils.get("https://theme-api.shop.example//theme/getThemeByCategoryId")
                .params("categoryId",categoryId)
                .params("currentPage",1)
                .params("pageSize",20)
                .tag(this)
                .execute(new DialogCallback<ThemeListBean>(this, new TypeToken<ThemeListBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ThemeListBean themeSortBean, Call call, Response response) {
                        // Clearing before addAll keeps repeated resumes from duplicating rows.
                        themesortlist.clear();
                        themesortlist.addAll(themeSortBean.getList());
                        // Setting the adapter again makes the RecyclerView rebind every row from
                        // the refreshed list.
                        mRecyclerView.setAdapter(mThemeListItemAdapter);
                        // Tells the adapter there are no more pages, so it stops asking for more.
                        // With false, the end view is shown rather than hidden.
                        mThemeListItemAdapter.loadMoreEnd(false);
                    }

                });
    }

    /**
     * Reloads on every resume, including the first one after initViews and any return from
     * WebActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initOkhttp();
    }

    private void initRecycleview(){
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mThemeListItemAdapter = new ThemeListItemAdapter(this, R.layout.adapter_theme_list_item, themesortlist);
        mThemeListItemAdapter.setLoadMoreView(new MyLoadMoreView());
        mThemeListItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        });

        // position is used directly as an index into themesortlist, the list the adapter displays.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebActivity.openActivity(TopicSortListActivity.this, themesortlist.get(position).getId(),themesortlist.get(position).getCategoryId());
            }
        });

    }

    /**
     * The extra keys must match the ones initViews reads: categoryId and name.
     */
    public static void openActivity(final BaseActivity baseActivity, String categoryId, String name) {
        Intent intent = new Intent(baseActivity, TopicSortListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", name);
        baseActivity.startActivity(intent);
    }
}

/*
 * Shows a paged list of goods found by search text or by a category id from the Intent, and lets
 * the user re-sort by sales, search again or go back. initViews reads the extras, requests the
 * first page and installs the adapter. getList builds its query from the shared fields page,
 * categoryId, orderNumBy and the search box text; its callback replaces the rows on page 1,
 * appends later pages, or shows an empty view. The load-more listener increments page and calls
 * getList while hasMore is true, and a failed later page steps page back.
 */
package garnora.a99114.com.garnora.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.GoodsListAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.GoodsSearchEntity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Array;
import garnora.a99114.com.garnora.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsListActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll)
    LinearLayout mLinearLayout;
    @BindView(R.id.ll_price_orderby)
    ImageView ll_price_orderby;
    @BindView(R.id.ll_sales_orderby)
    ImageView ll_sales_orderby;
    /**
     * Zero means a name search and any other value a category search; a missing "id" extra gives
     * 0.
     */
    long categoryId;
    private String keyword;
    /**
     * Page size sent as pageSize, which also decides whether more rows may follow.
     */
    private static final int PAGESIZE=10;
    /**
     * One-based number of the page to request; a new search or sales sort resets it to 1.
     */
    private int page;
    private GoodsListAdapter adapter;
    /**
     * Flips on each sales tap: the first tap sends orderNumBy -1, the next 1, then -1 again.
     */
    private boolean isClickOrderBy = false;
    private boolean isClickPrice = false;
    private boolean isClickSales = false;
    private int clickSalesNum = 0;
    /**
     * Backing list handed to the adapter; page 1 results replace its contents in place.
     */
    ArrayList<GoodsSearchEntity> goodslist=new ArrayList<>();
    /**
     * Inflated once in initAdapter and attached only when the first page comes back empty.
     */
    View emptyView;
    /**
     * True when the last non-empty page held at least PAGESIZE rows: 10 rows sets it, 7 rows
     * clears it.
     */
    boolean hasMore;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews() {
        // The keyboard's search action on this view runs onEditorAction.
        tvSearch.setOnEditorActionListener(this);
        if (getIntent() != null && getIntent() != null) {
            keyword = getIntent().getStringExtra("keyword");
            categoryId = getIntent().getLongExtra("id",0);
            // Set before getList, because a name search reads its query from this view.
            tvSearch.setText(keyword);
            page=1;
            // Both branches make the same call; getList itself picks name or category filtering
            // from the id.
            if(categoryId == 0){
                getList(categoryId);
            }else{
                getList(categoryId);
            }
            initAdapter();
            rv.setAdapter(adapter);
        }
    }

    /**
     * 检查是否登陆
     */
    private void checkLogin() {
        String url = "https://user-api.example/user/isLogin";
        // Sends the stored loginCode, or an empty string when none is saved, to the login check;
        // success opens PurchaseInformation.
        OkHttpUtils.get(url).tag(this)
                .params("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                .execute(new DialogCallback<String>(this, String.class) {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PurchaseInformation.openActivity(GoodsListActivity.this);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first; only an error whose
                        // message equals the fixed text below also opens LoginActivity.
                        super.onError(call, response, e);
                        if ("登录标示不能为空".equals(e.getMessage())) {
                            LoginActivity.openActivity(GoodsListActivity.this);
                        }
                    }
                });
    }
    /**
     * Sets a vertical layout on rv, an adapter over goodslist with a custom load-more footer, and
     * an empty view whose button runs checkLogin.
     */
    private void initAdapter(){
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new GoodsListAdapter(this,R.layout.item_goods_list,goodslist);
        adapter.setLoadMoreView(new MyLoadMoreView());
        emptyView = LayoutInflater.from(this).inflate(R.layout.search_empty, null);
        Button button = (Button) emptyView.findViewById(R.id.btn_release);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
            }
        });
        // The listener is tied to rv; once hasMore is false it returns without changing page, so
        // loading stops.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.e(hasMore + "");
                if (hasMore) {
                    page++;
                    // Both branches make the same call; because isClickPrice stays false in this
                    // class, the second branch runs on every load-more.
                    if (isClickPrice && clickSalesNum == 1) {
                        getList(categoryId);
                    } else if (!isClickPrice || clickSalesNum != 0) {
                        getList(categoryId);
                    }
                }
            }
        },rv);
    }

    /**
     * Requests page number page with PAGESIZE rows, filtered by the search box text when idOrname
     * is 0 and otherwise by the categoryId field, and ordered by orderNumBy.
     */
    private void getList(final long idOrname){
        Map<String , String> parment = new HashMap<>();
        parment.put("currNum", page + "");
        parment.put("pageSize", PAGESIZE + "");
        if(idOrname == 0){
            // The text is read at call time, so edits to the search box also change later
            // load-more pages.
            parment.put("name",tvSearch.getText().toString());
        }else{
            parment.put("categoryId", categoryId + "");
        }
        // orderNumBy is 0 until the first sales tap, then -1 or 1.
        OkHttpUtils.get("https://commodity-api.example/commodityFront/searchCommodityList").tag(this)
                .params(parment)
                .params("orderNumBy", orderNumBy)
                .execute(new DialogCallback_Array<ArrayList<GoodsSearchEntity>>(this, new TypeToken<List<GoodsSearchEntity>>(){}.getType()) {
                    @Override
                    public void onSuccess(ArrayList<GoodsSearchEntity> result, Call call, Response response) {
                    Logger.e("环境哈哈所肩负的");
                    if (result != null && result.size() > 0) {
                        Logger.e(result.size()+"   10");
                        // With PAGESIZE 10, a page of 10 rows keeps loading enabled and a page of
                        // 7 ends it below.
                        hasMore = result.size() >= PAGESIZE;
                        adapter.setEnableLoadMore(true);
                        Logger.e(hasMore+"");
                        // Page 1 refills the shared list and resets the adapter to it; later pages
                        // are appended and the load-more spinner is closed.
                        if (page == 1) {
                            goodslist.clear();
                            goodslist.addAll(result);
                            adapter.setNewData(goodslist);
                            adapter.notifyDataSetChanged();
                        }else {
                            adapter.addData(result);
                            adapter.loadMoreComplete();
                        }
                        // Passing false to loadMoreEnd keeps the end footer visible instead of
                        // hiding it.
                        if (!hasMore) {
                            Logger.e("ppppp");
                            adapter.loadMoreEnd(false);
                        }
                    } else if (page > 1) {
                        // An empty later page only ends the loading.
                        adapter.loadMoreEnd(false);
                    } else {
                        // A null or empty first page clears the rows and shows the empty view
                        // with its button.
                        goodslist.clear();
                        adapter.notifyDataSetChanged();
                        Logger.e("啦啦啦啦啦啦啦啦啦啦放大");
                        adapter.setEmptyView(emptyView);

                    }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Logger.e("话费的机房环境的双方均是");
                        // A failed first page leaves the rows untouched; a failed later page
                        // undoes the listener's increment, so a retry asks for the same page.
                        if (page > 1) {
                            page--;
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                });

    }
    /**
     * Bound to four views; only back, search and sales have a case here.
     */
    @OnClick({R.id.iv_back, R.id.ll_search, R.id.ll_price, R.id.tv_sales})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Lollipop and later finish with the return transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                finishActivities("SearchActivity");
                break;
            case R.id.ll_search:
                Intent intent1 = new Intent(this,SearchActivity.class);
                intent1.putExtra("searchType",0);
                // On M and later llSearch is shared under the name "searchText" during the
                // transition; older versions start plainly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this, llSearch, "searchText");
                    startActivity(intent1, transitionActivityOptions.toBundle());
                }else{
                    startActivity(intent1);
                }
                break;
            case R.id.tv_sales:
                // Sales sorting shows only the sales arrow and switches its image between up and
                // down on each tap.
                ll_sales_orderby.setVisibility(View.VISIBLE);
                ll_price_orderby.setVisibility(View.GONE);
                // salesUpOrDown only picks the arrow image; the order sent comes from
                // isClickOrderBy below.
                if (salesUpOrDown == 0) {
                    ll_sales_orderby.setImageResource(R.drawable.up);
                    salesUpOrDown = 1;
                } else {
                    ll_sales_orderby.setImageResource(R.drawable.down);
                    salesUpOrDown = 0;
                }
                clickSalesNum = 1;
                isClickSales = true;
                // Restarting at page 1 makes the callback replace the rows rather than append.
                page=1;
                // First tap: isClickOrderBy becomes true and orderNumBy -1; second tap: it becomes
                // false and orderNumBy 1.
                if (isClickOrderBy) {
                    isClickOrderBy = false;
                    orderNumBy = 1;
                    getList(categoryId);
                } else {
                    isClickOrderBy = true;
                    orderNumBy = -1;
                    getList(categoryId);
                }
                break;
        }
    }

    /**
     * Puts the "keyword" and "id" extras that initViews reads; id 0 makes the list a name search.
     */
    public static void openActivity(BaseActivity activity, String keyword, long id) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

int priceUpOrDown;
    int salesUpOrDown;
    int orderNumBy=0;
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action hides the keyboard and starts a fresh first-page request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) tvSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            page = 1;
            getList(categoryId);
        }
        // Returning false leaves the default editor handling of the action in place.
        return false;
    }
}

/*
 * Builds the theme tab: a vertical theme list loaded ten at a time, topped by a header that holds
 * a horizontal row of theme categories. init sets up both lists, requests the categories once and
 * requests the first theme page; onResume resets to page one and requests it again. initThemeList
 * sends the page number held in size. It replaces the list for the first page, appends later pages
 * and records the server's total. onLoadMoreRequested compares the loaded count with that total
 * and checks the last reply's hasNextPage before asking for another page. Tapping an item opens
 * either the category's theme list or the theme's web page.
 */
package garnora.a99114.com.garnora.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.TopicSortListActivity;
import garnora.a99114.com.garnora.activity.WebActivity;
import garnora.a99114.com.garnora.adapter.ThemeListItemAdapter;
import garnora.a99114.com.garnora.adapter.ThemeSortAdapter;
import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.bean.ThemeListBean;
import garnora.a99114.com.garnora.bean.ThemeSortBean;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.widget.MyLoadMoreView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主题模块
 */

public class ThemeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.theme_rl_list)
    RecyclerView mRecyclerView_list;
    /**
     * This list sits in the header layout, so it has no binding; initView looks it up after
     * inflating the header.
     */
    RecyclerView mRecyclerView_sort;

    //主题Item适配器
    ThemeListItemAdapter mThemeListItemAdapter;
    //主题分类适配器
    ThemeSortAdapter mThemeSortAdapter;

    /**
     * The last page reply received. onLoadMoreRequested reads its hasNextPage, and it stays null
     * until the first reply arrives.
     */
    ThemeListBean themeList;
    private ArrayList<ThemeListBean.ListBean> themelist = new ArrayList<>();
    private ArrayList<ThemeSortBean.ListBean> themesortlist = new ArrayList<>();

    //初始数据
    int size = 1;
    /**
     * PAGESIZE is a compile-time constant, so using it above its declaration still gives 10.
     */
    int mCurrentCounter = PAGESIZE;
    private static final int PAGESIZE = 10;
    /**
     * This starts at one page's worth and is replaced by the server's total after each successful
     * reply.
     */
    int TOTAL_COUNTER = PAGESIZE;
    private boolean isErr = true;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_theme;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        initRecycleView();
        initThemeSort();
        initThemeList();
    }


    /**
     * adapter适配器的初始化
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView_list.setLayoutManager(layoutManager);
        // The adapter is given themelist itself, so clearing or refilling themelist in the
        // callback changes what the adapter shows.
        mThemeListItemAdapter = new ThemeListItemAdapter(getContext(), R.layout.adapter_theme_list_item, themelist);

        mThemeListItemAdapter.openLoadAnimation(2);
        mThemeListItemAdapter.isFirstOnly(true);
        mThemeListItemAdapter.loadMoreEnd();
        mThemeListItemAdapter.setOnLoadMoreListener(this, mRecyclerView_list);
        mRecyclerView_list.setAdapter(mThemeListItemAdapter);
        //初始化 加载布局
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page, which replaces the list instead of appending a page again.
        size = 1;
        mCurrentCounter = PAGESIZE;
        initThemeList();
    }

    //初始化 加载布局   分类列表
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.theme_header, null);

        // The category row becomes the adapter's header, so it scrolls together with the theme
        // list.
        mThemeListItemAdapter.setHeaderView(view);
        mRecyclerView_sort = (RecyclerView) view.findViewById(R.id.topicsort_rl_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView_sort.setLayoutManager(linearLayoutManager);

//        初始化Adapter
        mThemeSortAdapter = new ThemeSortAdapter(getContext(), R.layout.adapter_theme_sort_item, themesortlist);
        mThemeSortAdapter.openLoadAnimation(2);

        mThemeListItemAdapter.setLoadMoreView(new MyLoadMoreView());

        //分类item监听
        mRecyclerView_sort.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tap position indexes themesortlist directly to get the category id and name.
                TopicSortListActivity.openActivity(getBaseActivity(), themesortlist.get(position).getId() + "", themesortlist.get(position).getCategoryName());
            }
        });

        //主题列表item监听
        mRecyclerView_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tap position indexes themelist to get the theme id and its category id.
                WebActivity.openActivity(getBaseActivity(), themelist.get(position).getId(), themelist.get(position).getCategoryId());
                Logger.e(""+themelist.get(position).getId());

            }
        });
    }


    /**
     * 初始化主题列表
     */
    private void initThemeList() {

        // Only themes with status 1 are requested, one page of PAGESIZE at a time.
        OkHttpUtils.get("https://theme-api.shop.example//theme/getListByCondition")
                .params("status", 1)
                .params("currentPage", size)
                .params("pageSize", PAGESIZE)
                .tag(this)
                .execute(new DialogCallback<ThemeListBean>(getBaseActivity(), new TypeToken<ThemeListBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ThemeListBean themeListBean, Call call, Response response) {
                        themeList = themeListBean;
                        // The first page replaces the list contents and reopens load-more; later
                        // pages are appended through the adapter.
                        if(themeList.isIsFirstPage()){
                            themelist.clear();
                            themelist.addAll(themeListBean.getList());
                            mThemeListItemAdapter.loadMoreComplete();
                        }else
                        mThemeListItemAdapter.addData(themeListBean.getList());
                        mThemeListItemAdapter.notifyDataSetChanged();
                        // For example, a total of 25 lets onLoadMoreRequested keep asking until 25
                        // items have been counted.
                        TOTAL_COUNTER = themeListBean.getTotal();//总数

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        super.onError(call, response, e);
                        isErr = false;
                        // The page did not arrive: the next load-more asks for it again.
                        if (size > 1) size--;


                    }
                });
    }

    /**
     * 主题分类--拿数据
     */
    private void initThemeSort() {
        //设置状态 值为1
        OkHttpUtils.get("https://theme-api.shop.example/themeCategory/getCategoryListByCondition")
                .params("status", "1")
                .params("currentPage", 1)
                .params("pageSize", PAGESIZE)
                .tag(this)
                .execute(new DialogCallback<ThemeSortBean>(getBaseActivity(), new TypeToken<ThemeSortBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ThemeSortBean themeSortBean, Call call, Response response) {
                        mThemeSortAdapter.notifyDataSetChanged();
                        // The adapter is attached only after the list has been filled, so the
                        // category row first appears already holding the reply's items.
                        themesortlist.addAll(themeSortBean.getList());

                        mRecyclerView_sort.setAdapter(mThemeSortAdapter);

                    }
                });
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // mCurrentCounter is read from the adapter right after the next request is sent, so it
        // counts only items already loaded. With a total of 25 and page 1 shown, the first
        // load-more asks for page 2 and records 10.
        if (mCurrentCounter >= TOTAL_COUNTER) {

            //数据全部加载完毕
            mThemeListItemAdapter.loadMoreEnd(false);
        } else {
            //是否还有下一页
            if(themeList.isHasNextPage()) {

                size++;
                initThemeList();
                mCurrentCounter = mThemeListItemAdapter.getData().size();
                mThemeListItemAdapter.loadMoreComplete();
            }else {
                mThemeListItemAdapter.loadMoreEnd(false);

            }
        }
    }

}

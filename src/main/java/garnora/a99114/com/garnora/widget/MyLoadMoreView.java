package garnora.a99114.com.garnora.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import garnora.a99114.com.garnora.R;

/**
 * The footer of the paged lists: "loading", "failed, tap to retry" and "no more", from
 * layout/view_load_more.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.views_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.views_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.views_load_more_end;
    }
}

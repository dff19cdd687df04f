/*
 * Builds a fragment whose root is a ViewAnimator holding five stacked child views (loading,
 * content, empty, error and not-logged-in), each inflated from a layout id the subclass returns,
 * with one shown at a time. onCreateView inflates them and starts on loading. onActivityCreated
 * binds annotated fields against that tree and then passes each child to its matching init hook.
 * The status constants double as child indexes, so callers switch screens with
 * setCurrentViewStatus and read the current one back with getCurrentViewStatus.
 */
package garnora.a99114.com.garnora.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

public abstract class AbsPolyBaseFragment extends BaseFragment {

    /**
     * 五个view状态，数量及顺序需要和{@link #getStatusView(int)} 返回顺序一致
     */
    public static final int FRAGMENT_STATUS_LOADING = 0;
    public static final int FRAGMENT_STATUS_CONTENT = 1;
    public static final int FRAGMENT_STATUS_EMPTY = 2;
    public static final int FRAGMENT_STATUS_ERROR = 3;
    public static final int FRAGMENT_STATUS_NOLONGIN = 4;
    /**
     * Number of status children. The getters and setter treat fewer children than this as a view
     * that is not built yet.
     */
    public static final int FRAGMENT_STATUS_COUNTS = 5;
    /**
     * Root returned from onCreateView. It is null until then, which the status methods check for.
     */
    private ViewAnimator mViewAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewAnimator = new ViewAnimator(getContext());
        // Each child is inserted at the index equal to its constant, so these calls must run in
        // ascending order. Adding at index 4 before indexes 0 to 3 exist would fail.
        mViewAnimator.addView(inflater.inflate(getLoadingLayoutID(), null), FRAGMENT_STATUS_LOADING);
        mViewAnimator.addView(inflater.inflate(getContentLayoutID(), null), FRAGMENT_STATUS_CONTENT);
        mViewAnimator.addView(inflater.inflate(getEmptyLayoutID(), null), FRAGMENT_STATUS_EMPTY);
        mViewAnimator.addView(inflater.inflate(getErrorLayoutID(), null), FRAGMENT_STATUS_ERROR);
        mViewAnimator.addView(inflater.inflate(getNoLonginLayoutID(), null), FRAGMENT_STATUS_NOLONGIN);
        // Loading is the first screen shown, until a subclass switches status.
        mViewAnimator.setDisplayedChild(FRAGMENT_STATUS_LOADING);
        return mViewAnimator;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding runs against the animator, so annotated fields may live in any of the five
        // layouts.
        ButterKnife.bind(this, mViewAnimator);
        initLoading(savedInstanceState, getStatusView(FRAGMENT_STATUS_LOADING));
        initContent(savedInstanceState, getStatusView(FRAGMENT_STATUS_CONTENT));
        initEmpty(savedInstanceState, getStatusView(FRAGMENT_STATUS_EMPTY));
        initError(savedInstanceState, getStatusView(FRAGMENT_STATUS_ERROR));
        initNoLogin(savedInstanceState, getStatusView(FRAGMENT_STATUS_NOLONGIN));
    }

    /**
     * 获取指定状态条目
     *
     * @param status 状态
     */
    public View getStatusView(int status) {
        // Returns null before onCreateView or when fewer than five children exist. Otherwise it
        // returns the child at the given index; for example, 3 gives the error view.
        return mViewAnimator != null && mViewAnimator.getChildCount() >= FRAGMENT_STATUS_COUNTS ?
                mViewAnimator.getChildAt(status) : null;
    }

    /**
     * Left empty because setup goes through the five per-status hooks instead.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }


    @Override
    protected int getLayoutID() {
        return 0;
    }

    /**
     * set current fragment view status
     *
     * @param status status
     */
    public void setCurrentViewStatus(int status) {
        // Out-of-range statuses such as -1 or 5 are ignored without error, and so are calls made
        // before the view exists.
        if (mViewAnimator != null && mViewAnimator.getChildCount() >= FRAGMENT_STATUS_COUNTS
                && status >= FRAGMENT_STATUS_LOADING && status < FRAGMENT_STATUS_COUNTS) {
            mViewAnimator.setDisplayedChild(status);
        }
    }

    /**
     * 获取当前状态{@link #FRAGMENT_STATUS_LOADING}、{@link #FRAGMENT_STATUS_CONTENT}、{@link #FRAGMENT_STATUS_EMPTY}等
     */
    public int getCurrentViewStatus() {
        // Returns -1 until the five children exist, so -1 means no status yet.
        return mViewAnimator != null && mViewAnimator.getChildCount() >= FRAGMENT_STATUS_COUNTS ?
                mViewAnimator.getDisplayedChild() : -1;
    }

    /**
     * 加载中条目布局
     */
    protected abstract int getLoadingLayoutID();

    /**
     * 内容条目布局
     */
    protected abstract int getContentLayoutID();

    /**
     * 空状态条目布局
     */
    protected abstract int getEmptyLayoutID();

    /**
     * 错误条目布局
     */
    protected abstract int getErrorLayoutID();

    /**
     * 未登录条目布局
     */
    protected abstract int getNoLonginLayoutID();

    /**
     * 初始化loading布局
     *
     * @param loadingView        加载中条目布局
     */
    protected abstract void initLoading(Bundle savedInstanceState, View loadingView);

    /**
     * 初始化正常状态布局
     *
     * @param contentView        内容条目布局
     */
    protected abstract void initContent(Bundle savedInstanceState, View contentView);

    /**
     * 初始化空状态布局
     *
     * @param emptyView          空状态条目布局
     */
    protected abstract void initEmpty(Bundle savedInstanceState, View emptyView);

    /**
     * 初始化错误布局
     *
     * @param errorView          错误条目布局
     */
    protected abstract void initError(Bundle savedInstanceState, View errorView);

    /**
     * 初始化未登录布局
     *
     * @param noLoginView          未登录条目布局
     */
    protected abstract void initNoLogin(Bundle savedInstanceState, View noLoginView);
}

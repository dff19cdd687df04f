/*
 * Fills in the four non-content status layouts of the poly fragment with the app's default
 * loading, empty, error and not-logged-in layouts, and leaves their init hooks empty. A subclass
 * then only has to supply the content layout and initContent, and may override any other hook it
 * needs.
 */
package garnora.a99114.com.garnora.base;

import android.os.Bundle;
import android.view.View;

import garnora.a99114.com.garnora.R;

public abstract class BasePolyFragment extends AbsPolyBaseFragment {

    private final static String TAG = "BasePolyFragment";

    @Override
    protected int getLoadingLayoutID() {
        return R.layout.base_fragment_def_loading;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.base_fragment_def_empty;
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_def_error;
    }

    @Override
    protected int getNoLonginLayoutID() {
        return R.layout.base_fragment_def_nologin;
    }

    @Override
    protected void initLoading(Bundle savedInstanceState, View loadingView) {

    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {

    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {

    }

    @Override
    protected void initNoLogin(Bundle savedInstanceState, View noLoginView) {

    }
}

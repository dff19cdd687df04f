package garnora.a99114.com.garnora.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Fragment: inflates getLayoutID and binds it with ButterKnife in onCreateView, then calls
 * init with that view.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * init runs here, after onCreateView has returned, so a subclass may finish its own view
     * setup (e.g. MapView.onCreate) in its onCreateView override first.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState, view);
    }

    /**
     * Unbinds at onDetach, after onDestroy, so a subclass's onDestroy still reaches its bound views.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The hosting activity; every screen of the app is a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected abstract int getLayoutID();

    /**
     * Called once the view is inflated and bound.
     */
    protected abstract void init(Bundle savedInstanceState, View contentView);
}

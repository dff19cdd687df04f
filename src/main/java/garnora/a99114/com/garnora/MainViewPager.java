/*
 * Gives the base pager fragment the five page fragments in a fixed order: Find, Look, Message,
 * Mine, Theme. Positions 0 to 4 are the indices that MainActivity.setCurrentPage and its tab bar
 * use. The public fields keep each page instance reachable from outside.
 */
package garnora.a99114.com.garnora;

import android.os.Bundle;
import android.view.View;

import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.base.BaseViewPagerFragment;
import garnora.a99114.com.garnora.fragment.FindFragment;
import garnora.a99114.com.garnora.fragment.LookFragment;
import garnora.a99114.com.garnora.fragment.MessageFragment;
import garnora.a99114.com.garnora.fragment.MineFragment;
import garnora.a99114.com.garnora.fragment.ThemeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewPager extends BaseViewPagerFragment  {
    public FindFragment mFindFragment;
    public LookFragment mLookFragment;
    public MessageFragment mMessageFragment;
    public MineFragment mMineFragment;
    public ThemeFragment mThemeFragment;

    /**
     * Each call creates new instances and overwrites the public fields, so the fields refer to the
     * fragments from the latest call. The add order fixes each page's index.
     */
    @Override
    protected List<BaseFragment> getFragments() {
        mFindFragment = new FindFragment();
        mLookFragment = new LookFragment();
        mMessageFragment = new MessageFragment();
        mMineFragment = new MineFragment();
        mThemeFragment = new ThemeFragment();
        List<BaseFragment> list = new ArrayList<>();
        list.add(mFindFragment);
        list.add(mLookFragment);
        list.add(mMessageFragment);
        list.add(mMineFragment);
        list.add(mThemeFragment);
        return list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.base_view_base_view_pager;
    }

    @Override
    protected boolean isCanScroll() {
        return false;
    }

    /**
     * Index 0 is the Find fragment, shown first unless MainActivity selects another page.
     */
    @Override
    protected int defCurrentIndex() {
        return 0;
    }
}

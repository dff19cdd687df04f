package garnora.a99114.com.garnora.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import garnora.a99114.com.garnora.R;

import java.util.List;

/**
 * Hosts the fragments of getFragments in the ViewPager (id viewpager) of the subclass layout,
 * starting on defCurrentIndex. Swiping follows isCanScroll.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    private ViewPager mViewPager;
    private List<BaseFragment> mFragments;

    protected abstract List<BaseFragment> getFragments();

    /**
     * Whether the user may swipe between pages.
     */
    protected abstract boolean isCanScroll();

    /**
     * Page shown first.
     */
    protected abstract int defCurrentIndex();

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mViewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        if (mViewPager instanceof NoScrollViewPager) {
            ((NoScrollViewPager) mViewPager).setCanScroll(isCanScroll());
        }
        mFragments = getFragments();
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        setCurrentFragment(defCurrentIndex(), false);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Shows the page at index; indices outside the list are ignored.
     */
    public void setCurrentFragment(int index, boolean smoothScroll) {
        if (mViewPager != null && mFragments != null && index >= 0 && index < mFragments.size()) {
            mViewPager.setCurrentItem(index, smoothScroll);
        }
    }
}

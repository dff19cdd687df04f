/*
 * Shows a first-run guide, or goes on to MainActivity when the preference flag under
 * TakePhoto.isFrist is already true. Otherwise it adds one dot per entry of the guide_pages string
 * array and a pager with one page per text. Page colours cycle through COLORS. Selecting a page
 * marks only its dot. The enter button on the last page sets the flag and then moves on, so later
 * launches skip the guide.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import garnora.a99114.com.garnora.MainActivity;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.TakePhoto;

/**
 * 引导页: shown on the first launch only, a few pages with a dot each; the last page goes on to
 * MainActivity. Later launches go straight on to MainActivity.
 */
public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R.id.ll)
    LinearLayout mLinearLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Cycled by position modulo 3, e.g. a fourth page (position 3) reuses guide_page_1.
     */
    private static final int[] COLORS = {R.color.guide_page_1, R.color.guide_page_2, R.color.guide_page_3};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void initViews() {
        // The flag is set only by the enter button below, so leaving the guide any other way shows
        // it again on the next launch.
        if (PreferenceUtils.getPrefBoolean(this, TakePhoto.isFrist, false)) {
            goMain();
            // Returning skips the pager setup for a screen that is already closing.
            return;
        }
        final String[] texts = getResources().getStringArray(R.array.guide_pages);
        for (int i = 0; i < texts.length; i++) {
            // Inflating with the row as root attaches each dot, so dot i is child i.
            View.inflate(this, R.layout.item_guide_dot, mLinearLayout);
        }
        // The pager opens on page 0, so its dot starts selected.
        mLinearLayout.getChildAt(0).setSelected(true);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return texts.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent and then added to the container by hand below.
                View page = View.inflate(WelcomeGuideActivity.this, R.layout.item_guide_page, null);
                page.setBackgroundResource(COLORS[position % COLORS.length]);
                ((TextView) page.findViewById(R.id.guide_tv_text)).setText(texts[position]);
                View enter = page.findViewById(R.id.guide_bt_enter);
                // Only the last page wires the enter button and makes it visible; the other pages
                // keep the layout's own visibility for it.
                if (position == texts.length - 1) {
                    enter.setVisibility(View.VISIBLE);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceUtils.setPrefBoolean(WelcomeGuideActivity.this, TakePhoto.isFrist, true);
                            goMain();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is selected, the one whose index matches the page.
                for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                    mLinearLayout.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /**
     * Finishing keeps back from MainActivity from returning to the guide.
     */
    private void goMain() {
        MainActivity.openActivity(this);
        finish();
    }
}

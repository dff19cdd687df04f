package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import garnora.a99114.com.garnora.R;

/**
 * A row of dots for a ViewPager, one per page, the current one lit. setPagerSize and
 * setViewPager, then show builds the dots; changeDotImageBg lights the dot of a page. With one
 * page or none no dot is shown.
 */
public class PagerIndicator extends LinearLayout {

    private int pagerSize;
    private ViewPager viewPager;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Builds one dot per page and lights the pager's current page (the first without a pager).
     */
    public void show(Context context) {
        removeAllViews();
        if (pagerSize <= 1) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.views_dot_size);
        int gap = getResources().getDimensionPixelSize(R.dimen.views_dot_gap);
        for (int i = 0; i < pagerSize; i++) {
            View dot = new View(context);
            dot.setBackgroundDrawable(dotDrawable());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            addView(dot, lp);
        }
        changeDotImageBg(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /**
     * Lights the dot of the given page and dims the others.
     */
    public void changeDotImageBg(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    private StateListDrawable dotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, oval(R.color.views_dot_on));
        drawable.addState(new int[0], oval(R.color.views_dot_off));
        return drawable;
    }

    private GradientDrawable oval(int colorRes) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(getResources().getColor(colorRes));
        // A thin dark edge keeps the dots visible on light pictures.
        oval.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)),
                getResources().getColor(R.color.views_dot_stroke));
        return oval;
    }
}

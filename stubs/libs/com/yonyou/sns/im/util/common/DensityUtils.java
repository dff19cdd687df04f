// Stand-in for com.yonyou.sns.im.util.common.DensityUtils of the YonYou IM SDK (not available): dp/px conversion and screen size.
package com.yonyou.sns.im.util.common;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp to px, rounded. */
    public static int dipTopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Converts dip to pixels and reports the screen size, all from the display metrics of the
 * context's resources.
 */
package garnora.a99114.com.garnora.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int DipToPixels(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input. For
        // example, 3 dip at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * {width, height} of the screen in pixels.
     */
    public static int[] getSceenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}

// Stand-in for com.flyco.dialog.utils.CornerUtils (FlycoDialog library, not served here):
// rounded-corner backgrounds for dialogs and their buttons.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class CornerUtils {

    /** A solid rectangle of this colour with all corners rounded by radius pixels. */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /** A solid rectangle with each corner rounded by its own radius (in pixels). */
    private static Drawable cornerDrawable(int bgColor, float topLeft, float topRight,
                                          float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(bgColor);
        return drawable;
    }

    /** Button background: normalColor, pressColor while pressed, same corners in both states. */
    public static StateListDrawable btnSelector(int normalColor, int pressColor, float topLeft,
                                                float topRight, float bottomRight, float bottomLeft) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed},
                cornerDrawable(pressColor, topLeft, topRight, bottomRight, bottomLeft));
        selector.addState(new int[]{},
                cornerDrawable(normalColor, topLeft, topRight, bottomRight, bottomLeft));
        return selector;
    }
}

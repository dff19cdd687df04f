// Stand-in for com.flyco.dialog.widget.base.BaseDialog (FlycoDialog library, not served here):
// a Dialog whose content comes from onCreateView(), with a window width as a share of the
// screen, optional dim, optional show/dismiss animations and a position for popup-style use.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    private float widthScale = 1f;
    private boolean dimEnabled = true;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private boolean dismissing;
    private int gravity = Gravity.CENTER;
    private int offsetX;
    private int offsetY;
    private View contentView;

    public BaseDialog(Context context) {
        this(context, false);
    }

    /** isPopupStyle: the dialog can be placed with showAtLocation (all that place one pass true). */
    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the dialog's content; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Sets up the content (listeners, texts) each time before the dialog shows. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = onCreateView();
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissing = false;
        setUiBeforShow();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = widthScale > 0
                ? (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        params.x = offsetX;
        params.y = offsetY;
        if (dimEnabled) {
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        window.setAttributes(params);
        if (showAnim != null && contentView != null) showAnim.playOn(contentView);
    }

    /** Window width as a share of the screen width (1 = full width, 0 = wrap the content). */
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    /** Whether the screen behind the dialog is darkened (default true). */
    public T dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return (T) this;
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    /** With a dismiss animation, the dialog closes when the animation has ended. */
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    /** Shows the dialog placed by gravity, moved by x and y pixels. */
    public void showAtLocation(int gravity, int x, int y) {
        this.gravity = gravity;
        this.offsetX = x;
        this.offsetY = y;
        show();
    }

    /** Shows the dialog with its top left corner at x, y. */
    public void showAtLocation(int x, int y) {
        showAtLocation(Gravity.LEFT | Gravity.TOP, x, y);
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) return;
        dismissing = true;
        dismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        }).playOn(contentView);
    }

    protected int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}

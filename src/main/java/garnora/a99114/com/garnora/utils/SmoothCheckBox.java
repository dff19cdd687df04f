/*
 * Draws its own round box from two pieces of state: checked, which changes at once, and fraction,
 * which onDraw uses for how filled the circle and how opaque the tick are. Every change goes
 * through setChecked(checked, animate). With animate set, a ValueAnimator moves fraction towards 0
 * or 1 and invalidates on each frame; otherwise fraction jumps to the target. Detaching cancels
 * any animation and snaps fraction to the current state.
 */
package garnora.a99114.com.garnora.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import garnora.a99114.com.garnora.R;

/**
 * A round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * A click toggles it, unless the caller sets its own OnClickListener and decides with
 * setChecked itself. setChecked(checked, true) fills or empties the circle with a short animation.
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked);
    }

    private static final long ANIM_DURATION = 200;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    /**
     * This size is used when the parent does not fix one; onMeasure passes it through resolveSize.
     */
    private final int defaultSize;

    private boolean checked;
    /** 0 = empty ring, 1 = fully filled with the tick. */
    private float fraction;
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSize = getResources().getDimensionPixelSize(R.dimen.views_check_size);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(getResources().getColor(R.color.views_unchecked));
        fillPaint.setColor(getResources().getColor(R.color.views_accent));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeWidth(2f * density);
        tickPaint.setColor(0xFFFFFFFF);
        // A caller's setOnClickListener replaces this listener, so clicks then no longer toggle
        // the box by themselves.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Any running animation is cancelled first so that two animators never write fraction at
        // once. A reversal midway starts from the fraction already reached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = checked ? 1f : 0f;
        // No animator starts when the box is already drawn at the target, for example
        // setChecked(true, true) on a full box.
        if (animate && fraction != target) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
        // checked changes at once, even while the fill is still animating. The drawable state is
        // refreshed only on a real change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact size from the layout wins. With wrap_content the default size is used, capped
        // at the space the parent offers.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is subtracted so the ring stays inside the view. For example, a 48 px
        // view with a 3 px stroke gives a radius of 21.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (fraction > 0) {
            // The fill grows from the centre: at fraction 0.5 it covers half the radius.
            canvas.drawCircle(cx, cy, radius * fraction, fillPaint);
            tickPath.reset();
            // The tick points are fractions of the radius, so the tick scales with the view size.
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            // The tick fades in with the fill: fraction 0.5 gives alpha 127.
            tickPaint.setAlpha((int) (255 * fraction));
            canvas.drawPath(tickPath, tickPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // fraction is reset to match checked so that a view attached again draws its final
            // state and not a frame from midway through the animation.
            fraction = checked ? 1f : 0f;
        }
        super.onDetachedFromWindow();
    }
}

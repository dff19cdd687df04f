package garnora.a99114.com.garnora.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import garnora.a99114.com.garnora.R;

/**
 * The crop frame laid over the photo being edited: a square with a white border, centred in the
 * part of the view below the top bar, and a dark shade over everything outside it. It takes no
 * touches, so the photo under it can still be dragged and zoomed. The getters give the square in
 * this view's own coordinates.
 */
public class ClipView extends View {

    /** The frame is this share of the smaller free side. */
    private static final float FRAME_SHARE = 0.8f;

    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int customTopBarHeight;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(getResources().getColor(R.color.views_clip_shade));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Height at the top of this view (a title bar) that the frame must stay below.
     */
    public void setCustomTopBarHeight(int height) {
        customTopBarHeight = Math.max(0, height);
        invalidate();
    }

    public int getClipWidth() {
        int freeHeight = Math.max(0, getHeight() - customTopBarHeight);
        return (int) (Math.min(getWidth(), freeHeight) * FRAME_SHARE);
    }

    public int getClipHeight() {
        return getClipWidth();
    }

    public int getClipLeftMargin() {
        return (getWidth() - getClipWidth()) / 2;
    }

    public int getClipTopMargin() {
        return customTopBarHeight + (getHeight() - customTopBarHeight - getClipHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int left = getClipLeftMargin();
        int top = getClipTopMargin();
        int right = left + getClipWidth();
        int bottom = top + getClipHeight();
        canvas.drawRect(0, 0, width, top, shadePaint);
        canvas.drawRect(0, bottom, width, height, shadePaint);
        canvas.drawRect(0, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, width, bottom, shadePaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
    }
}

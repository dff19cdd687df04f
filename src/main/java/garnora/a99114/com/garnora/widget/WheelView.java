package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import garnora.a99114.com.garnora.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker (province, city, district). Five rows show; the middle one, between the
 * two lines, is the selected item. Dragging scrolls the wheel, a fling keeps it turning, and it
 * always comes to rest on a whole item; tapping a row above or below the middle turns the wheel to
 * it. While turning the listener hears selecting(index, text) for each new middle item, and when
 * the wheel has come to rest after a touch it hears endSelect(index, text). setData/resetData and
 * setDefault change the wheel without calling the listener.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    /** Rows shown: the selected one and two above and below it. */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 250;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int itemHeight;
    private final float textSize;
    private final int selectedColor;
    private final int normalColor;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /** Scroll position in pixels: index × itemHeight when at rest on that index. */
    private float offset;
    private int selected;
    private OnSelectListener listener;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                updateSelected();
                invalidate();
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else {
                offset = scroller.getFinalY();
                updateSelected();
                offset = selected * itemHeight;
                invalidate();
                if (listener != null && !items.isEmpty()) {
                    listener.endSelect(selected, items.get(selected));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.views_wheel_item_height);
        textSize = getResources().getDimension(R.dimen.views_wheel_text);
        selectedColor = getResources().getColor(R.color.views_text_dark);
        normalColor = getResources().getColor(R.color.views_text_light);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        linePaint.setColor(getResources().getColor(R.color.views_line));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given items (none for null) with the first one selected.
     */
    public void setData(ArrayList<String> data) {
        stopScrolling();
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selected = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Replaces the items while the wheel is in use, e.g. the cities after another province was
     * chosen. The first item becomes selected.
     */
    public void resetData(ArrayList<String> data) {
        setData(data);
    }

    /**
     * Selects the item at index (clamped to the list) at once.
     */
    public void setDefault(int index) {
        stopScrolling();
        if (items.isEmpty()) {
            selected = 0;
            offset = 0;
        } else {
            selected = Math.max(0, Math.min(items.size() - 1, index));
            offset = selected * itemHeight;
        }
        invalidate();
    }

    private void stopScrolling() {
        removeCallbacks(settle);
        scroller.forceFinished(true);
    }

    private int maxOffset() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    /** Makes the item nearest the middle the selected one and tells the listener if it changed. */
    private void updateSelected() {
        if (items.isEmpty()) {
            return;
        }
        int index = Math.round(offset / itemHeight);
        index = Math.max(0, Math.min(items.size() - 1, index));
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.selecting(selected, items.get(selected));
            }
        }
    }

    private void scrollToIndex(int index) {
        index = Math.max(0, Math.min(items.size() - 1, index));
        scroller.startScroll(0, Math.round(offset), 0, index * itemHeight - Math.round(offset), SNAP_DURATION);
        ViewCompat.postOnAnimation(this, settle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                downY = y;
                lastY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(maxOffset(), offset - (y - lastY)));
                    updateSelected();
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap: turn to the row that was tapped.
                    int rows = Math.round((y - centerY()) / itemHeight);
                    scrollToIndex(selected + rows);
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, Math.round(offset), 0, -Math.round(velocity), 0, 0, 0, maxOffset());
                        int target = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                        scroller.setFinalY(Math.max(0, Math.min(maxOffset(), target)));
                        ViewCompat.postOnAnimation(this, settle);
                    } else {
                        scrollToIndex(Math.round(offset / itemHeight));
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToIndex(Math.round(offset / itemHeight));
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        int wantedWidth = (int) widest + itemHeight + getPaddingLeft() + getPaddingRight();
        int wantedHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    /** The middle of the row of the selected item. */
    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerY = centerY();
        float centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
        float room = width - getPaddingLeft() - getPaddingRight() - 8 * getResources().getDisplayMetrics().density;

        canvas.drawLine(0, centerY - itemHeight / 2f, width, centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, width, centerY + itemHeight / 2f, linePaint);

        int first = Math.max(0, (int) ((offset - centerY) / itemHeight) - 1);
        int last = Math.min(items.size() - 1, (int) ((offset + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - offset;
            float distance = Math.abs(itemCenter - centerY) / itemHeight;
            String text = items.get(i);
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(text);
            if (room > 0 && textWidth > room) {
                // Long names shrink to fit the column rather than being cut off.
                textPaint.setTextSize(textSize * room / textWidth);
            }
            textPaint.setColor(distance < 0.5f ? selectedColor : normalColor);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance * 0.25f)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, centerX, itemCenter - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!scroller.isFinished()) {
            // Come to rest at once on the item the wheel was heading for.
            removeCallbacks(settle);
            scroller.abortAnimation();
            settle.run();
        }
        super.onDetachedFromWindow();
    }
}

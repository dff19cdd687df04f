/*
 * Draws a fixed 27-entry index (A to Z, then #) in equal vertical cells and maps each touch to the
 * cell under the finger. onMeasure asks for room for that column, and onDraw and onTouchEvent
 * split the padded height into the same 27 cells, so the letter reported always matches the letter
 * drawn there. The chosen field is the state they share: onTouchEvent sets it and invalidates,
 * onDraw colours and bolds that cell, and a lift or cancel sets it back to -1 so no cell is
 * highlighted. The listener and the dialog TextView are optional; each is null-checked before use.
 */
package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import garnora.a99114.com.garnora.R;

/**
 * The A–Z index bar at the right of a list. Touching or sliding over it reports the letter under
 * the finger to the listener (once per change) and shows that letter in the given TextView,
 * which is hidden again when the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int chosenColor;
    private final int pressedColor;
    private int chosen = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = getResources().getColor(R.color.views_sidebar_text);
        chosenColor = getResources().getColor(R.color.views_accent);
        pressedColor = getResources().getColor(R.color.views_sidebar_pressed);
        paint.setTextSize(getResources().getDimension(R.dimen.views_sidebar_text));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for twice the text size plus horizontal padding, e.g. 12px text with 4px padding
        // each side gives 32px; resolveSize then keeps to the parent's spec.
        int wanted = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        // Asks for 1.5 text sizes per letter, e.g. 12px text gives 12 × 1.5 × 27 = 486px plus
        // vertical padding.
        int tall = (int) (paint.getTextSize() * 1.5f * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(tall, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        // The same 27-way split of the padded height that onTouchEvent uses, so cells drawn and
        // cells touched line up.
        float cellHeight = (getHeight() - top - getPaddingBottom()) / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so half their negated sum moves the baseline
        // down until the glyphs' middle sits on the cell centre.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? chosenColor : textColor);
            paint.setFakeBoldText(i == chosen);
            canvas.drawText(LETTERS[i], x, top + cellHeight * (i + 0.5f) + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting or cancelling clears the highlight, background and letter popup but does not
        // call the listener; the next touch always reports its letter again because chosen is -1.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(pressedColor);
            // Keeps the parent from taking over the gesture, so sliding down the bar is not turned
            // into a scroll of the list.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float usable = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no height for the cells a position cannot be mapped, so the event is consumed and
        // nothing changes.
        if (usable <= 0) {
            return true;
        }
        // E.g. top padding 10, usable 540, y 100: (90 / 540) × 27 = 4.5, truncated to 4, giving
        // "E".
        int index = (int) ((event.getY() - getPaddingTop()) / usable * LETTERS.length);
        // A finger above the bar or below it is held to "A" or "#" instead of giving an index
        // outside the array.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Only a move into a new cell updates the popup and calls the listener, so sliding within
        // one cell reports once.
        if (index != chosen) {
            chosen = index;
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
        return true;
    }
}

/*
 * Five-star rating view where touching or dragging on a star sets the score. Each star ImageView
 * uses this as its touch listener; onTouch maps the touch to a score using a fifth of the width
 * recorded in onSizeChanged, then notifyScore repaints every star and the change listener is told.
 * setScore and the score attribute repaint without notifying.
 */
package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import garnora.a99114.com.garnora.R;

/**
 * 评星控件
 */
public class RatingBar extends LinearLayout implements View.OnTouchListener {
    private final ImageView iv0;
    private final ImageView iv1;
    private final ImageView iv2;
    private final ImageView iv3;
    private final ImageView iv4;
    /**
     * 是否可点击
     */
    private final boolean canTouch;
    /**
     * 星级
     */
    private int score = 0;
    /**
     * 控件宽度
     */
    private int width;
    /**
     * 点击位置
     */
    private float x;

    public interface onChangeListener {
        public void onChange(int score);
    }

    private onChangeListener onChangeListener;

    public void setOnChangeListener(RatingBar.onChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RatingBar);
        // The initial score, and whether touch may change it (default true).
        score = mTypedArray.getInt(R.styleable.RatingBar_score, 0);
        canTouch = mTypedArray.getBoolean(R.styleable.RatingBar_touchable, true);
        mTypedArray.recycle();
        View view = View.inflate(getContext(), R.layout.view_ratingbar, null);
        iv0 = (ImageView) view.findViewById(R.id.iv_0);
        iv1 = (ImageView) view.findViewById(R.id.iv_1);
        iv2 = (ImageView) view.findViewById(R.id.iv_2);
        iv3 = (ImageView) view.findViewById(R.id.iv_3);
        iv4 = (ImageView) view.findViewById(R.id.iv_4);
        iv0.setOnTouchListener(this);
        iv1.setOnTouchListener(this);
        iv2.setOnTouchListener(this);
        iv3.setOnTouchListener(this);
        iv4.setOnTouchListener(this);
        addView(view);
        notifyScore(score);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Captured here because onTouch needs the bar's width; until a size is set it stays 0.
        width = getMeasuredWidth();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!canTouch) {
            // Returning false leaves the event unconsumed, so a read-only bar does not change on
            // touch.
            return false;
        }

        // Star index from the view id; an unknown view keeps 0.
        int count = 0;
        switch (v.getId()) {
            case R.id.iv_0: {
                count = 0;
            }
            break;
            case R.id.iv_1: {
                count = 1;
            }
            break;
            case R.id.iv_2: {
                count = 2;
            }
            break;
            case R.id.iv_3: {
                count = 3;
            }
            break;
            case R.id.iv_4: {
                count = 4;
            }
            break;
        }
        // Each star is taken as one fifth of the bar; with width 500, per is 100.
        float per = width * 1.0f / 5;
        // getX is relative to the touched star, and clamping to [0, per] keeps a drag that leaves
        // the star on it: a down on iv_2 that slides 30 px past its right edge still counts as
        // 100.
        float touchX = event.getX();
        touchX = touchX < 0 ? 0 : touchX;
        touchX = touchX > per ? per : touchX;
        // Example: iv_2 touched at 40 gives x = 200 + 40 = 240, 240 / 100 = 2, min(2, 2) = 2,
        // score 3.
        x = count * per + touchX;
        // The listener fires only when the score actually changes, not on every move event. The
        // right edge of a star belongs to that star, so the score is at most count + 1.
        if (score != Math.min((int) (x / per), count) + 1) {
            score = Math.min((int) (x / per), count) + 1;
            notifyScore(score);
            if (onChangeListener != null) {
                onChangeListener.onChange(score);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches reach the star views and their listener.
        return false;
    }

    /**
     * Clears all stars, then fills the first score of them: 3 fills iv0 to iv2, 0 or less fills
     * none, above 5 fills all five.
     */
    private void notifyScore(int score) {
        resetView();
        if (score >= 1) {
            iv0.setImageResource(R.drawable.comment_seleted);
        }
        if (score >= 2) {
            iv1.setImageResource(R.drawable.comment_seleted);
        }
        if (score >= 3) {
            iv2.setImageResource(R.drawable.comment_seleted);
        }
        if (score >= 4) {
            iv3.setImageResource(R.drawable.comment_seleted);
        }
        if (score >= 5) {
            iv4.setImageResource(R.drawable.comment_seleted);
        }
    }

    private void resetView() {
        iv0.setImageResource(R.drawable.commnet_normal);
        iv1.setImageResource(R.drawable.commnet_normal);
        iv2.setImageResource(R.drawable.commnet_normal);
        iv3.setImageResource(R.drawable.commnet_normal);
        iv4.setImageResource(R.drawable.commnet_normal);
    }

    /**
     * Stores and repaints without calling the change listener; values outside 1 to 5 are kept as
     * given.
     */
    public void setScore(int score) {
        this.score = score;
        notifyScore(score);
    }
}

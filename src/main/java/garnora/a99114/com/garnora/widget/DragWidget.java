/*
 * Turns vertical touch movement on this view into drag deltas and up or down flings for an
 * OnDragListener. Being its own touch listener, it passes each event to a platform GestureDetector
 * first; when the detector returns false the platform also calls onTouchEvent, which turns moves
 * into onDrag calls. The isFling flag, cleared on each ACTION_DOWN and settable from outside,
 * stops both drag deltas and further fling reports.
 */
package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import garnora.a99114.com.garnora.R;

public class DragWidget extends LinearLayout implements View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * Last raw screen Y seen, the base for the next delta.
     */
    private float currentY;
    private OnDragListener dragListener;
    private boolean isFling;
    private float FLING_MIN_DISTANCE = 20;
    private float FLING_MIN_VELOCITY = 150;
    private GestureDetector mygesture = new GestureDetector(this);

    public interface OnDragListener {
        public void onDrag(float deltaY);

        public void onFlingDown();

        public void onFlingUp();
    }

    /**
     * Must be set before the first move or fling, as both paths call it directly.
     */
    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public DragWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(getContext(), R.layout.view_drag, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isFling = false;
                currentY = event.getRawY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (!isFling) {
                    // Raw Y is in screen coordinates, so the delta holds even if the listener
                    // moves this widget; down at 500 then a move to 520 gives onDrag(20) and a new
                    // base of 520.
                    float deltY = event.getRawY() - currentY;
                    dragListener.onDrag(deltY);
                    currentY = event.getRawY();
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }


    public void setFling(boolean isFling) {
        this.isFling = isFling;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!isFling) {
            // A fling needs more than 20 px of travel in its direction and a speed above 150 px/s
            // in either direction.
            if ((e2.getY() - e1.getY()) > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                dragListener.onFlingDown();
                isFling = true;
            } else if ((e1.getY() - e2.getY()) > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                dragListener.onFlingUp();
                isFling = true;
            }
            // False even after a fling is reported, so the ACTION_UP still reaches onTouchEvent,
            // where it is ignored.
            return false;
        }
        return true;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN yields false here because onDown returns false, which lets onTouchEvent
        // record the start point.
        return mygesture.onTouchEvent(event);
    }


}

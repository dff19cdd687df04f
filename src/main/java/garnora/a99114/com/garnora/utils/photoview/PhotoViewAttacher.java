/*
 * Adds pinch zoom, drag and fling to an ImageView by drawing it through two matrices: a base fit
 * computed from the drawable and view size, and a supplementary matrix that gestures change.
 * Touches go to a ScaleDragDetector, which calls back onScale, onDrag and onFling. Each change
 * ends in checkAndApply, which shifts the supplementary matrix so the picture is centred or meets
 * both edges, then sets base times supplementary on the view. A global layout listener rebuilds
 * the fit when the size or drawable changes, and a FlingRunnable reposted on animation frames
 * keeps the picture moving after release.
 */
package garnora.a99114.com.garnora.utils.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.OverScroller;

import garnora.a99114.com.garnora.utils.photoview.gestures.GestureDetector;
import garnora.a99114.com.garnora.utils.photoview.gestures.OnGestureListener;

/**
 * 给ImageView加上双指缩放、拖动与惯性滑动. The picture starts fitted and centred in the view;
 * zoom stays between 1x and 4x of that fit, and the picture is kept centred while smaller than
 * the view and edge to edge once larger.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * These are limits on getScale, so 1 is the fitted size and pinching out never shrinks the
     * picture below the fit.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    private final ImageView mImageView;
    private final GestureDetector mDetector;
    /**
     * Fits the drawable into the view.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the fit.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused for every base-times-supplementary product, so getDrawMatrix allocates nothing per
     * frame; callers receive this shared instance.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final FlingRunnable mFling;

    /**
     * View size and drawable at the last update. onGlobalLayout compares against them so the fit
     * is rebuilt only when one of them changes.
     */
    private int mLastWidth;
    private int mLastHeight;
    private Drawable mLastDrawable;

    /**
     * Takes over the view's scale type and touch listener, so any touch listener set earlier on
     * the view is replaced.
     */
    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setOnTouchListener(this);
        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mDetector = new ScaleDragDetector(imageView.getContext());
        mDetector.setOnGestureListener(this);
        mFling = new FlingRunnable(imageView.getContext());
        // Before layout the size is zero, so update leaves the base matrix as identity; the first
        // onGlobalLayout with a real size does the fit.
        update();
    }

    /**
     * Fits the current drawable into the view again and drops any zoom.
     */
    private void update() {
        Drawable drawable = mImageView.getDrawable();
        mLastDrawable = drawable;
        mLastWidth = mImageView.getWidth();
        mLastHeight = mImageView.getHeight();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit inside and centres the result: a 2000x1000 picture in
            // a 1000x1000 view gets scale 0.5 and a 250 px top offset.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Zoom relative to the fitted size.
     */
    private float getScale() {
        // This is the length of the matrix's x axis, from scaleX and skewY. Translation does not
        // affect it, and for the uniform scales applied here it equals scaleX.
        mSuppMatrix.getValues(mValues);
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X]
                + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    @Override
    public void onGlobalLayout() {
        // Fires on every layout pass of the tree; without this check, each pass would reset the
        // user's zoom.
        if (mImageView.getWidth() != mLastWidth || mImageView.getHeight() != mLastHeight
                || mImageView.getDrawable() != mLastDrawable) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false leaves the event unconsumed, so the view's own touch handling runs
        // instead.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The parent is told not to intercept, so it cannot take over the drag; this holds
            // until the gesture ends.
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            mFling.cancel();
        }
        return mDetector.onTouchEvent(ev);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Translate first, then clamp: checkAndApply takes back whatever part of dx and dy would
        // open an edge gap or move a smaller side off centre.
        mSuppMatrix.postTranslate(dx, dy);
        checkAndApply();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        mFling.fling(getViewWidth(), getViewHeight(), (int) velocityX, (int) velocityY);
        mImageView.postOnAnimation(mFling);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        if (scale <= 0) {
            return;
        }
        // Clamps the resulting zoom, then turns it back into a factor on the current zoom. At
        // scale 3.5, a pinch factor of 1.5 would give 5.25, so the target is 4 and the applied
        // factor is 4/3.5, about 1.14.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndApply();
    }

    private int getViewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private Matrix getDrawMatrix() {
        // Base is applied first, then supp, so gestures act in view coordinates on the already
        // fitted picture.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Where the drawable lies in view coordinates, or null without a drawable.
     */
    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            mSuppMatrix.postTranslate(boundDelta(rect.left, rect.right, getViewWidth()),
                    boundDelta(rect.top, rect.bottom, getViewHeight()));
        }
        apply();
    }

    /**
     * The shift that centres a side smaller than the view, or closes a gap at either edge.
     */
    private static float boundDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // In a view 1000 wide, a 500-wide rect starting at 100 gets 250 - 100 = 150, which
            // centres it. A 2000-wide rect starting at 50 gets -50, and one running from -1100 to
            // 900 gets +100.
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private void apply() {
        // The view honours this matrix only because the constructor set ScaleType.MATRIX.
        mImageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Keeps the picture moving after a fling, slowing down until it stops or meets an edge.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller mScroller;
        private int mCurrentX;
        private int mCurrentY;

        FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        /**
         * Positions are the picture's offset past the view's left/top edge (-left, -top), so a
         * finger moving right (positive velocity) lowers them.
         */
        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            mScroller.forceFinished(true);
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // A 2000-wide picture with its left at -300, in a view 1000 wide, starts at 300 and
            // may fling between 0 and 1000.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX = startX, maxX = startX, minY = startY, maxY = startY;
            if (rect.width() > viewWidth) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            }
            if (rect.height() > viewHeight) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            }
            mCurrentX = startX;
            mCurrentY = startY;
            // When no axis is larger than the view, nothing is started: the scroller stays
            // finished and run returns at once.
            if (minX != maxX || minY != maxY) {
                mScroller.fling(startX, startY, -velocityX, -velocityY, minX, maxX, minY, maxY);
            }
        }

        void cancel() {
            mScroller.forceFinished(true);
        }

        @Override
        public void run() {
            // computeScrollOffset advances the scroller to the current time. Once it is done, the
            // runnable stops reposting itself, and the same happens after cancel.
            if (mScroller.isFinished() || !mScroller.computeScrollOffset()) {
                return;
            }
            int newX = mScroller.getCurrX();
            int newY = mScroller.getCurrY();
            // Offsets and translation run in opposite directions: an offset rising from 300 to 320
            // moves the picture 20 px left.
            mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
            checkAndApply();
            mCurrentX = newX;
            mCurrentY = newY;
            mImageView.postOnAnimation(this);
        }
    }

    /**
     * Pinch through ScaleGestureDetector; drag follows the mean of all fingers, so pinching
     * also pans; a drag released fast enough becomes a fling.
     */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector mScaleDetector;
        private final float mTouchSlop;
        private final float mMinFlingVelocity;
        private OnGestureListener mListener;
        private VelocityTracker mVelocityTracker;
        private float mLastX;
        private float mLastY;
        private boolean mDragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    // Drops a factor that would corrupt the matrix; returning false tells the
                    // detector not to take this event as its new baseline.
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    if (mListener != null) {
                        mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Every event reaches the scale detector first, and the centroid drag below is not
            // suppressed while scaling.
            mScaleDetector.onTouchEvent(ev);
            int action = ev.getActionMasked();
            // Mean position of the fingers staying down.
            int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
            float sumX = 0, sumY = 0;
            int count = 0;
            // On ACTION_POINTER_UP the lifting finger is still in the event. With fingers at x 100
            // and 300 and the second one lifting, skipping it gives 100.
            for (int i = 0; i < ev.getPointerCount(); i++) {
                if (i != skip) {
                    sumX += ev.getX(i);
                    sumY += ev.getY(i);
                    count++;
                }
            }
            float x = count > 0 ? sumX / count : mLastX;
            float y = count > 0 ? sumY / count : mLastY;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A tracker left over from a gesture that never got up or cancel is recycled
                    // before a new one is obtained.
                    recycleTracker();
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                    mLastX = x;
                    mLastY = y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    // Re-basing when a finger joins or leaves keeps the jump in the centroid from
                    // being reported as a drag.
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float dx = x - mLastX;
                    float dy = y - mLastY;
                    if (!mDragging) {
                        // mLastX advances only while dragging, so movement under the slop
                        // accumulates, and the first onDrag carries the whole distance since the
                        // down.
                        mDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                    }
                    if (mDragging) {
                        if (mListener != null) {
                            mListener.onDrag(dx, dy);
                        }
                        mLastX = x;
                        mLastY = y;
                    }
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    if (mDragging && mVelocityTracker != null && mListener != null) {
                        mVelocityTracker.addMovement(ev);
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float vx = mVelocityTracker.getXVelocity();
                        float vy = mVelocityTracker.getYVelocity();
                        // Either axis past the minimum is enough, and then both velocities are
                        // passed on.
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinFlingVelocity) {
                            mListener.onFling(mLastX, mLastY, vx, vy);
                        }
                    }
                    recycleTracker();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    recycleTracker();
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Pooled trackers must be recycled after obtain; this runs on up, on cancel and before
         * each new down.
         */
        private void recycleTracker() {
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
    }
}

package garnora.a99114.com.garnora.utils.photoview.gestures;

import android.view.MotionEvent;

/**
 * 手势接口
 */
public interface GestureDetector {
    /**
     * 是否在缩放
     *
     * @return 是否在缩放
     */
    boolean isScaling();

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    void setOnGestureListener(OnGestureListener listener);

    /**
     * 点击事件
     *
     * @param ev 点击事件
     * @return 是否处理了该事件
     */
    boolean onTouchEvent(MotionEvent ev);
}

package garnora.a99114.com.garnora.utils.photoview.gestures;

/**
 * 手势监听接口
 */
public interface OnGestureListener {

    /**
     * 拖拽
     *
     * @param dx x变化量
     * @param dy y变化量
     */
    void onDrag(float dx, float dy);

    /**
     * 飞跃
     *
     * @param startX    起始位置x
     * @param startY    起始位置y
     * @param velocityX 飞跃x速度
     * @param velocityY 飞跃y速度
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * 缩放
     *
     * @param scaleFactor 增长因子
     * @param focusX      焦点x
     * @param focusY      焦点y
     */
    void onScale(float scaleFactor, float focusX, float focusY);

}

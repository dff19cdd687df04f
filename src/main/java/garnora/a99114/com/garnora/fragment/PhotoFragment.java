/*
 * Base class for album photo pages. It adds a selection flag and a selection listener to
 * BasePhotoFragment, and requires subclasses to refresh themselves through dataChange when given a
 * photo item. Both are plain fields with accessors, and nothing shown here calls the listener.
 */
package garnora.a99114.com.garnora.fragment;

import com.yonyou.sns.im.entity.album.YYPhotoItem;

import garnora.a99114.com.garnora.im.util.IPhotoSeclectListener;

public abstract class PhotoFragment extends BasePhotoFragment {
    /**
     * 判断是否选中
     */
    private boolean isSelect;
    /**
     * 照片选中监听
     */
    private IPhotoSeclectListener photoSelectListener;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public IPhotoSeclectListener getPhotoSelectListener() {
        return photoSelectListener;
    }

    public void setPhotoSelectListener(IPhotoSeclectListener photoSelectListener) {
        this.photoSelectListener = photoSelectListener;
    }



    public abstract void dataChange(YYPhotoItem photoItem);
}

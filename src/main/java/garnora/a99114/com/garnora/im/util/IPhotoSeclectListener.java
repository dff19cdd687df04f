package garnora.a99114.com.garnora.im.util;

import com.yonyou.sns.im.entity.album.YYPhotoItem;

/**
 * 照片选中监听: told when a picture of the album is checked or unchecked.
 */
public interface IPhotoSeclectListener {
    /**
     * @param photoItem the picture
     * @param isSelect  true when it became selected
     * @return false when the change is refused (e.g. the limit is reached)
     */
    boolean onPhotoSelect(YYPhotoItem photoItem, boolean isSelect);
}

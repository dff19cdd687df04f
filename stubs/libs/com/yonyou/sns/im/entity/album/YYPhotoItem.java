// Stand-in for com.yonyou.sns.im.entity.album.YYPhotoItem of the YonYou IM SDK (not available): one picture of the device album.
package com.yonyou.sns.im.entity.album;

import java.io.Serializable;

public class YYPhotoItem implements Serializable {
    private long photoID;
    private String photoPath;
    private boolean select;

    public YYPhotoItem(long photoID, String photoPath) {
        this.photoID = photoID;
        this.photoPath = photoPath;
    }

    public long getPhotoID() {
        return photoID;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

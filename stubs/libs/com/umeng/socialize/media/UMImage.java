// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, not served here): an image to
// share, given by its url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

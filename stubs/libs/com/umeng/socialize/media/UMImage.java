// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, not served here): an image to
// share, given by its url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}

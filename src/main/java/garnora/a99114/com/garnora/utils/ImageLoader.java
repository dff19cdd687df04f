package garnora.a99114.com.garnora.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import garnora.a99114.com.garnora.R;

import java.io.File;

/**
 * 图片加载 (Glide). No cross-fade, so round image views draw the result directly.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void load(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).dontAnimate().into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).dontAnimate().into(imageView);
    }

    /**
     * For user portraits: shows the default head while loading and when the url is empty or fails.
     */
    public static void loadError(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.user_error).error(R.mipmap.user_error)
                .dontAnimate().into(imageView);
    }
}

package garnora.a99114.com.garnora.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片按尺寸缩小读取
 */
public class Bimp {

    /**
     * Longest side a decoded picture may keep.
     */
    private static final int MAX_SIZE = 1000;

    /**
     * Reads the picture at path, halving its size until both sides are at most 1000 px.
     *
     * @throws IOException when the file is missing or is not a picture
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("不是图片: " + path);
        }
        int sample = 1;
        while ((options.outWidth / sample) > MAX_SIZE || (options.outHeight / sample) > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = new BufferedInputStream(new FileInputStream(path));
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("图片读取失败: " + path);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}

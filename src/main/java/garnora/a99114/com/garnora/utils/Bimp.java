package garnora.a99114.com.garnora.utils;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 图片按尺寸缩小读取
 */
public class Bimp {

    /**
     * Longest side a decoded picture may keep.
     */
    private static final int MAX_SIZE = 1000;

    /**
     * Reads the picture at path, scaled down so both sides are at most 1000 px.
     *
     * @throws IOException when the file is missing or is not a picture
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        Bitmap bitmap = BitmapHelper.decode(path, MAX_SIZE);
        if (bitmap == null) {
            throw new IOException("图片读取失败: " + path);
        }
        return bitmap;
    }
}

package garnora.a99114.com.garnora.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与Base64编码
 */
public class BitmapHelper {

    /**
     * Largest side of an uploaded picture.
     */
    private static final int UPLOAD_SIZE = 800;

    /**
     * The picture at path, at most 800 px on its longer side, as Base64 JPEG text (no line breaks);
     * "" when it cannot be read.
     */
    public static String bitmapToString(String path) {
        Bitmap bitmap = decode(path, UPLOAD_SIZE);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Scales the bitmap down (keeping its ratio) to fit maxWidth x maxHeight; a bitmap already
     * inside is returned as is.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * Writes the picture at srcPath as a JPEG at destPath, at most maxSize px on its longer side.
     * With deleteSrc the source file is removed afterwards.
     *
     * @return whether the file was written
     */
    public static boolean compressBitmap(String srcPath, int maxSize, String destPath, boolean deleteSrc) {
        Bitmap bitmap = decode(srcPath, maxSize);
        if (bitmap == null) {
            return false;
        }
        File dest = new File(destPath);
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (deleteSrc) {
            new File(srcPath).delete();
        }
        return true;
    }

    /**
     * Decodes with a power-of-two sample size, then scales so the longer side is at most maxSize.
     */
    static Bitmap decode(String path, int maxSize) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return compressBitmap(bitmap, maxSize, maxSize);
    }
}

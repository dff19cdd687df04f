/*
 * Saves a bitmap as a JPEG in the shared picture folder and reads asset files as UTF-8 text.
 * Neither method throws on IO failure: saving gives null and reading gives "" instead. Each closes
 * its own stream in a finally block, and a failed close is ignored.
 */
package garnora.a99114.com.garnora.utils;

import android.content.Context;
import android.graphics.Bitmap;

import garnora.a99114.com.garnora.utils.http.MediaConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写
 */
public class FileUtils {

    /**
     * Saves the bitmap as MediaConstant.PIC_PATH + name + ".jpg".
     *
     * @return the file path, or null when it could not be written
     */
    public static String saveEditBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(MediaConstant.PIC_PATH);
        // mkdirs is only tried when the folder is missing, and its false result means the folder
        // could not be made, so nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + MediaConstant.IMG_FILE_SUFFIX);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when the bitmap cannot be encoded, and that counts as a
            // failed save just like an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // out is still null when the FileOutputStream constructor threw, so only a stream that
            // was really opened gets closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The UTF-8 text of an asset file, or "" when it cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The file is read in 4096-byte chunks until read returns -1, so an asset of any
            // length is collected whole in memory.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only once, at the end, so a multi-byte character split across
            // two chunks still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

// Stand-in for com.yonyou.sns.im.util.common.FileUtils of the YonYou IM SDK (not available): file helpers.
package com.yonyou.sns.im.util.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /** True when path names an existing regular file; false for null or empty paths. */
    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /** Copies the stream into target (parent dirs created), closing the stream. */
    public static void copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
    }
}

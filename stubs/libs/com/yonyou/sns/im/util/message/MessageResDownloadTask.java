// Stand-in for com.yonyou.sns.im.util.message.MessageResDownloadTask of the YonYou IM SDK (not available):
// fetches a received message's picture or audio from its source (http(s)/file URL or a path) into the chat's files.
package com.yonyou.sns.im.util.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yonyou.sns.im.core.YYIMChatManager;
import com.yonyou.sns.im.entity.YYMessage;
import com.yonyou.sns.im.http.Request;
import com.yonyou.sns.im.util.common.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

public class MessageResDownloadTask {
    /** resType of a picture; audio is 0. */
    public static final int RES_TYPE_IMAGE = 2;

    private static final int THUMB_SIZE = 240;

    /**
     * Downloads the resource of message in the calling thread (callers use a worker thread), fills
     * its res_local (and res_thumb_local for a picture), then calls back on this thread.
     */
    public void downLoad(Context context, YYMessage message, int resType, ResHttpCallBack.ResDownloadCallBack callBack) {
        String source = message.getRes_original_url();
        Request request = new Request(source);
        YYIMChatManager manager = YYIMChatManager.getInstance();
        message.setRes_status(YYMessage.RES_STATUS_LOADING);
        manager.changed(message);
        try {
            if (source == null || source.length() == 0) {
                throw new IOException("message " + message.getPid() + " has no resource");
            }
            String ext = resType == RES_TYPE_IMAGE ? ".jpg" : ".amr";
            int dot = source.lastIndexOf('.');
            if (dot > source.lastIndexOf('/') && source.length() - dot <= 5) {
                ext = source.substring(dot);
            }
            File target = new File(manager.getResDir(), message.getPid() + ext);
            fetch(source, target, callBack);
            message.setRes_local(target.getPath());
            if (resType == RES_TYPE_IMAGE) {
                message.setRes_thumb_local(makeThumbnail(target, new File(manager.getResDir(), message.getPid() + "_thumb.jpg")));
            }
            message.setRes_status(YYMessage.RES_STATUS_DONE);
            manager.changed(message);
            callBack.onSuccess(target.getPath());
        } catch (IOException | RuntimeException e) {
            message.setRes_status(YYMessage.RES_STATUS_DONE);
            manager.changed(message);
            callBack.onFailure(request, e);
        }
    }

    private void fetch(String source, File target, ResHttpCallBack.ResDownloadCallBack callBack) throws IOException {
        File tmp = new File(target.getPath() + ".part");
        int total;
        InputStream in;
        if (source.contains("://")) {
            URLConnection conn = new URL(source).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            total = conn.getContentLength();
            in = conn.getInputStream();
        } else {
            File f = new File(source);
            total = (int) f.length();
            in = new FileInputStream(f);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            int written = 0;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
                written += n;
                callBack.onProgress(written, total);
            }
        }
        if (!tmp.renameTo(target)) {
            FileUtils.copy(new FileInputStream(tmp), target);
            tmp.delete();
        }
    }

    /**
     * Writes a JPEG thumbnail (longest side about THUMB_SIZE px) of image to thumb and returns its
     * path; when the picture cannot be decoded the image itself serves as its thumbnail.
     */
    public static String makeThumbnail(File image, File thumb) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), opts);
        int longest = Math.max(opts.outWidth, opts.outHeight);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (longest / (opts.inSampleSize * 2) >= THUMB_SIZE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = longest > 0 ? BitmapFactory.decodeFile(image.getPath(), opts) : null;
        if (bitmap == null) {
            return image.getPath();
        }
        try (OutputStream os = new FileOutputStream(thumb)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return thumb.getPath();
        } catch (IOException e) {
            return image.getPath();
        } finally {
            bitmap.recycle();
        }
    }
}

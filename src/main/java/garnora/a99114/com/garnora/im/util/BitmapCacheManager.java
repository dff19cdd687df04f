package garnora.a99114.com.garnora.im.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片缓存管理器: loads local pictures into ImageViews, decoded down to a size and kept in a memory
 * cache. Can be called from any thread; views are only touched on the main thread.
 */
public class BitmapCacheManager {
    private final Context context;
    /** the size in dp pictures are decoded down to */
    private final int sizeDp;
    private int defaultImage;
    private LruCache<String, Bitmap> cache;
    /** one decoding thread shared by all managers */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "bitmap-cache");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** the path each view should show now, so late results for recycled views are dropped */
    private final Map<ImageView, String> wanted = new WeakHashMap<>();

    /**
     * round and borderDp (a circle with a border, asked for by the chat's avatar manager) are not
     * drawn: that manager never loads a picture.
     */
    public BitmapCacheManager(Context context, boolean round, int borderDp, int sizeDp) {
        this.context = context;
        this.sizeDp = sizeDp;
    }

    /** Picture shown for missing or undecodable files. */
    public void setDefaultImage(int resId) {
        this.defaultImage = resId;
    }

    /** Creates the memory cache (1/8 of the heap); call before loading. */
    public void generateBitmapCacheWork() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    /** Shows the picture at path in imageView (the default image while it loads or when missing). */
    public void loadFormCache(final String path, final ImageView imageView) {
        synchronized (wanted) {
            wanted.put(imageView, path);
        }
        Bitmap cached = path == null ? null : cache.get(path);
        if (cached != null) {
            show(imageView, path, cached);
            return;
        }
        if (path == null || !new File(path).isFile()) {
            show(imageView, path, null);
            return;
        }
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(path);
                if (bitmap != null) {
                    cache.put(path, bitmap);
                }
                show(imageView, path, bitmap);
            }
        });
    }

    private void show(final ImageView imageView, final String path, final Bitmap bitmap) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                synchronized (wanted) {
                    String now = wanted.get(imageView);
                    if (now == null ? path != null : !now.equals(path)) {
                        return;
                    }
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setTag(path);
                } else if (defaultImage != 0) {
                    imageView.setImageResource(defaultImage);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private Bitmap decode(String path) {
        int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= size) {
            opts.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, opts);
    }
}

/*
 * Serves decoded bitmaps from one shared LRU memory cache keyed by file path, and decodes from
 * disk on a miss. getInstance creates the single instance lazily under a lock; get and getBitmap
 * return the same result.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;

/**
 * 本地缓存图片的内存缓存：按文件路径取图，内存中没有时从磁盘解码.
 */
public class ImageCache {

    private static ImageCache instance;

    /**
     * The limit is one eighth of the maximum heap in bytes, and sizeOf counts each bitmap's bytes,
     * so eviction goes by memory and not by entry count; a 256 MB heap gives a 32 MB cache.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap get(String path) {
        return getBitmap(path);
    }

    /**
     * @return 路径对应的图片，文件不存在或无法解码时为null
     */
    public Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = cache.get(path);
        // A path that is not a regular file returns null without decoding. A failed decode is not
        // cached, so the next call tries again.
        if (bitmap == null && new File(path).isFile()) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }
}

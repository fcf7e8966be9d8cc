package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The bitmap cache of CmsApi.loadImage, keyed by URL: ImageLoadCallback fills it and loadImage
 * reads it. Constructing one sets up the shared instance.
 */
public class ImageCache {
    public static LruCache<String, Bitmap> instance;

    public ImageCache() {
        // An eighth of the heap, counted in kilobytes
        instance = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }
}

package app.map2

import android.graphics.Bitmap

/**
 * Downloaded floor images by URL.
 */
class MemoryCache {
    val bitmaps: MutableMap<String, Bitmap> = java.util.concurrent.ConcurrentHashMap()
}

package app.map2

import android.graphics.Bitmap
import app.DispatchHelper

class BitmapLoader(
    val url: String,
    val callback: (Bitmap?) -> Unit
) : a3.c_2() {

    override fun e(dataSource: l2.e_2<f2.a_2<e3.b_2>>) {
        DispatchHelper.runOnUiThread {
            // Failure still calls back with null, so the points are applied even without an image.
            callback.invoke(null)
        }
    }

    override fun g(bitmap: Bitmap?) {

        if (bitmap != null) {

            // キャッシュに登録
            ImageCache.logAdb("キャッシュに登録 $url")
            // The cache holds its own copy. Any bitmap it replaces is recycled to free memory;
            // views are unaffected because they hold copies.
            ImageCache.memoryCache.bitmaps.put(url, bitmap.copy(bitmap.config, false))?.let { oldBitmap ->
                if (!oldBitmap.isRecycled) {
                    oldBitmap.recycle()
                }
            }
        }

        DispatchHelper.runOnUiThread {
            callback.invoke(bitmap)
        }
    }
}

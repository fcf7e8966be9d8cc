/*
 * Receives one url's image-pipeline result and passes it to the callback on the UI thread, with
 * null on failure; a successful bitmap is first copied into DelayedExecutor.loader.bitmaps under
 * that url.
 */
package app.map2

import android.graphics.Bitmap
import app.DispatchHelper
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

class BitmapLoader(
    val url: String,
    val callback: (Bitmap?) -> Unit
) : BaseBitmapDataSubscriber() {

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        DispatchHelper.runOnUiThread {
            callback.invoke(null)
        }
    }

    override fun onNewResultImpl(bitmap: Bitmap?) {

        if (bitmap != null) {

            // キャッシュに登録
            DelayedExecutor.logAdb("キャッシュに登録 $url")
            // The cached copy is immutable, and any bitmap it replaces under the same url is
            // recycled unless it is already recycled.
            DelayedExecutor.loader.bitmaps.put(url, bitmap.copy(bitmap.config!!, false))?.let { oldBitmap ->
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

/*
 * Holds one floor's map state and renders it into a text view and a MapImageView. attachViews must
 * run first: it stores and adds both views and, depending on isTopFloor and isBottomFloor, gives
 * the route's end icons their pin bitmaps, so those flags must be set beforehand. drawMap then
 * takes the floor image from DelayedExecutor.loader.bitmaps or fetches it through Fresco, where
 * BitmapLoader caches it. In both cases setPoints pushes positions, pins, path, listeners and the
 * image onto the view on the UI thread, and taps are forwarded to nodeManager with this floor's
 * id.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import app.DispatchHelper
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.AbstractDataSource
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.Constants
import com.ellerel.lib.db.NodeManager
import app.map.FloorMap
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MapData(
    val context: Context,
    val name: String,
    val url: String?,
    val width: Int,
    val height: Int,
    val floorId: Int,
    var listener: FloorMap?
) : AdbLogInterface {

    var isTopFloor = false
    var isBottomFloor = false

    /**
     * Read on each drawMap; when a position is null, the view's matching setter is called with
     * null.
     */
    var currentPosition: Point? = null
    var selectedPosition: Point? = null

    val shopPinPoints: MutableList<Point> = ArrayList()
    val facilityPinPoints: MutableList<Point> = ArrayList()
    var pathPoints: List<Point> = ArrayList()

    var textView: TextView? = null
    var imageView: MapImageView? = null

    var nodeManager: NodeManager? = null

    fun drawMap() {
        // Both views are set only by attachViews, so without that call nothing is drawn.
        if(textView == null || imageView == null) {
            Log.e("MapData", "This is error")
            return
        }
        Log.v("MapData", "Start draw")
        Log.v("MapData", String.format("name = %s, url = %s", name, url))

        if(url == null) {
            Log.e("MapData", "map url is null")
            return
        }

        // Runs with either the cached or the downloaded bitmap. The view gets a copy, so recycling
        // the cached bitmap, which BitmapLoader does when it replaces an entry, does not reach the
        // view; a null or recycled bitmap leaves the current image untouched.
        fun setPoints(bitmap: Bitmap?) {
            imageView?.let { mapImageView ->

                currentPosition?.let { mapImageView.setNowPosition(it) } ?: kotlin.run { mapImageView.setNowPosition(null) }
                selectedPosition?.let { mapImageView.setSelectPosition(it) } ?: kotlin.run { mapImageView.setSelectPosition(null) }
                mapImageView.setShopPinPoints(shopPinPoints)
                mapImageView.setFacilityPinPoints(facilityPinPoints)
                mapImageView.setPathPoints(pathPoints)
                mapImageView.setOnTapMapListener { x, y -> onTapMap(x.toFloat(), y.toFloat()) }
                mapImageView.setOnDrawMapListener {
                    mapImageView.redrawRoute()
                }
                if (bitmap != null && !bitmap.isRecycled) {
                    mapImageView.setImageBitmap(bitmap.copy(bitmap.config!!, false))
                }
            }
        }

        textView?.text = name
        url?.let { url ->

            // メモリキャッシュチェック
            val cached = DelayedExecutor.loader.bitmaps[url]
            // An entry that was recycled after caching counts as a miss and triggers a new
            // download.
            val bitmapCache: Bitmap? = if (cached != null && !cached.isRecycled) {
                DelayedExecutor.logAdb("キャッシュヒット！ $url")
                cached
            } else {
                DelayedExecutor.logAdb("キャッシュミスヒットorz $url")
                null
            }
            if (bitmapCache != null) {

                // メモリキャッシュにヒットしたら OK
                DispatchHelper.runOnUiThread {
                    setPoints(bitmapCache)
                }

            } else {

                // まだ画像キャッシュされていない場合残念だが画像DL
                val uri = Uri.parse(url)

                //以下2つの変数でダウンロードする画像の画質を決める
                val oOM = 4096//Out Of Memory
                val orgRes = 4096f
                // ResizeOptions asks the pipeline to downsample images larger than 4096 pixels per
                // side, which bounds the decoded bitmap's memory.
                val option = ResizeOptions(oOM,oOM,orgRes)

                //ここで画像の画質を決める。
                val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                requestBuilder.setResizeOptions(option)
                val imageRequest2 = requestBuilder.build()

                // CallerThreadExecutor runs the subscriber on whichever thread delivers the
                // result, so BitmapLoader posts its callback to the UI thread. That callback is
                // setPoints, so a failed fetch still sets the positions, pins and path, just
                // without an image.
                val dataSource: DataSource<CloseableReference<CloseableImage>> = Fresco.getImagePipeline().fetchDecodedImage(
                    imageRequest2,
                    context,
                    ImageRequest.RequestLevel.FULL_FETCH,
                    null
                )

                // キャッシュに登録
                (dataSource as AbstractDataSource<CloseableReference<CloseableImage>>).subscribe(
                    BitmapLoader(url, ::setPoints),
                    CallerThreadExecutor.getInstance()
                )
            }

        } ?: kotlin.run {

            DispatchHelper.runOnUiThread {
                setPoints(null)
            }
        }
    }

    private fun onTapMap(x: Float, y: Float) {
        logAdb(String.format("MapData::onTapMap(x=%f, y=%f)", x, y))
        // Updates the node position in a coroutine
        GlobalScope.launch(Dispatchers.Default) {
            // toInt truncates, so a tap at 12.7 becomes 12; the position is set on the Default
            // dispatcher, off the caller's thread.
            nodeManager?.setPosition(x.toInt(), y.toInt(), floorId)
        }
    }


    fun attachViews(layout: LinearLayout, _textView: TextView, _imageView: MapImageView) {
        logAdb("[NAVI] MapData::setTextViewAndImageViewToLinearLayout")

        this.textView = _textView
        this.imageView = _imageView

        layout.addView(_textView)
        layout.addView(this.imageView)

        // Top floors get the start pin on lastPointIcon. If the pin is not yet in
        // DelayedExecutor.bitmapCache, a 1x1 ARGB_8888 placeholder is used and cacheImage is asked
        // to fetch it with no callback, so this call leaves the placeholder in place.
        if(isTopFloor)this.imageView?.let { mapImageView ->
            mapImageView.logAdb("[NAVI] MapImageView::setThisFloorIsTop")
            mapImageView.lastPointIcon.let { mIcon ->
                val viewContext = mapImageView.context
                DelayedExecutor.logAdb("getStartPin")
                var bitmap = DelayedExecutor.bitmapCache[Constants.URL_PIN_START]
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    DelayedExecutor.cacheImage(viewContext, Constants.URL_PIN_START, null)
                }
                mIcon.bitmap = bitmap
            }
        }

        // Bottom floors mirror this with the goal pin on firstPointIcon, and a floor flagged both
        // top and bottom gets both pins.
        if(isBottomFloor)this.imageView?.let { mapImageView ->
            mapImageView.logAdb("[NAVI] MapImageView::setThisFloorIsBottom")
            // 最初のポイントについて
            mapImageView.firstPointIcon.let { mIcon ->
                val viewContext = mapImageView.context
                DelayedExecutor.logAdb("getGoalPin")
                var bitmap = DelayedExecutor.bitmapCache[Constants.URL_PIN_GOAL]
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    DelayedExecutor.cacheImage(viewContext, Constants.URL_PIN_GOAL, null)
                }
                mIcon.bitmap = bitmap
            }
        }
    }

    override fun logAdb(message:String) {
        // No logging
    }
}

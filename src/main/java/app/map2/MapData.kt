package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import app.DispatchHelper
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.Constants
import com.ellerel.lib.db.NodeManager
import app.map.FloorMap
import java.util.ArrayList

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

    var nowPosition: Point? = null
    var selectedPosition: Point? = null

    val shopPinPoints: MutableList<Point> = ArrayList()
    val facilityPinPoints: MutableList<Point> = ArrayList()
    var pathPoints: MutableList<Point> = ArrayList()

    var textView: TextView? = null
    var imageView: MapImageView? = null

    var TapNodeManager: NodeManager? = null

    fun drawMap() {
        // attachViews must run first; otherwise nothing is drawn.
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

        fun setPoints(bitmap: Bitmap?) {
            imageView?.let { mapImageView ->

                nowPosition?.let { mapImageView.setNowPosition(it) } ?: kotlin.run { mapImageView.nowPoint = null }
                selectedPosition?.let { mapImageView.setSelectPosition(it) } ?: kotlin.run { mapImageView.selectPoint = null }
                mapImageView.setShopPinPoints(shopPinPoints)
                mapImageView.setFacilityPinPoints(facilityPinPoints)
                mapImageView.setPathPoints(pathPoints)
                mapImageView.setOnTapMapListener { x, y -> onTapMap(x.toFloat(), y.toFloat()) }
                mapImageView.setOnDrawMapListener {
                    mapImageView.redrawRoute()
                }
                if (bitmap != null && !bitmap.isRecycled) {
                    // The view gets its own copy because cache entries can be recycled when they
                    // are replaced.
                    mapImageView.setImageBitmap(bitmap.copy(bitmap.config, false))
                }
            }
        }

        textView?.text = name
        url?.let { url ->

            // メモリキャッシュチェック
            val cached = ImageCache.memoryCache.bitmaps[url]
            // A recycled cache entry counts as a miss and triggers a new download.
            val bitmapCache: Bitmap? = if (cached != null && !cached.isRecycled) {
                ImageCache.logAdb("キャッシュヒット！ $url")
                cached
            } else {
                ImageCache.logAdb("キャッシュミスヒットorz $url")
                null
            }
            if (bitmapCache != null) {

                // メモリキャッシュにヒットしたら OK
                DispatchHelper.runOnUiThread {
                    // setPoints touches views, so it must run on the UI thread.
                    setPoints(bitmapCache)
                }

            } else {

                // まだ画像キャッシュされていない場合残念だが画像DL
                val uri = Uri.parse(url)

                //以下2つの変数でダウンロードする画像の画質を決める
                val oOM = 4096//Out Of Memory
                val orgRes = 4096f
                val option = y2.e_2(oOM,oOM,orgRes)

                //ここで画像の画質を決める。
                val requestBuilder = i3.b_2.b(uri)
                requestBuilder.c_4 = option
                val imageRequest2 = requestBuilder.a()

                val dataSource: l2.e_2<f2.a_2<e3.b_2>> = m2.a_2.r().a(
                    imageRequest2,
                    context,
                    i3.a_2.b_2.FULL_FETCH,
                    null
                )

                // キャッシュに登録
                (dataSource as l2.c_2<f2.a_2<e3.b_2>>).g(
                    BitmapLoader(url, ::setPoints),
                    z1.a_2.c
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
        g3.x_2.u(lb.s0_2.c, lb.j0_2.a, 0, { _: Any?, _: Any? ->
            TapNodeManager?.setPosition(x.toInt(), y.toInt(), floorId)
            Unit
        }, 2, null)
    }


    fun attachViews(layout: LinearLayout, _textView: TextView, _imageView: MapImageView) {
        logAdb("[NAVI] MapData::setTextViewAndImageViewToLinearLayout")

        this.textView = _textView
        this.imageView = _imageView

        // The text view is added first, so it sits before the map in the layout.
        layout.addView(_textView)
        layout.addView(this.imageView)

        if(isTopFloor)this.imageView?.let { mapImageView ->
            mapImageView.logAdb("[NAVI] MapImageView::setThisFloorIsTop")
            mapImageView.lastPointIcon.let { mIcon ->
                val viewContext = mapImageView.context
                ImageCache.logAdb("getStartPin")
                // If the pin is not cached yet, a 1x1 placeholder is set and a load is started
                // with no callback, so this icon keeps the placeholder until it is set again.
                var bitmap = ImageCache.pinBitmaps[Constants.URL_PIN_START]
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    ImageCache.loadBitmap(viewContext, Constants.URL_PIN_START, null)
                }
                mIcon.setBitmap(bitmap)
            }
        }

        if(isBottomFloor)this.imageView?.let { mapImageView ->
            mapImageView.logAdb("[NAVI] MapImageView::setThisFloorIsBottom")
            // 最初のポイントについて
            mapImageView.firstPointIcon.let { mIcon ->
                val viewContext = mapImageView.context
                ImageCache.logAdb("getGoalPin")
                var bitmap = ImageCache.pinBitmaps[Constants.URL_PIN_GOAL]
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    ImageCache.loadBitmap(viewContext, Constants.URL_PIN_GOAL, null)
                }
                mIcon.setBitmap(bitmap)
            }
        }
    }

    override fun logAdb(message:String) {
        // No logging
    }
}

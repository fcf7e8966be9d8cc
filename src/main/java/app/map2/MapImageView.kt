/*
 * Shows a zoomable map with a transparent overlay of route lines and pins stacked on top of it,
 * both held in ZoomableImageView2 children. Callers store points through the setters, which draw
 * nothing, and then call redrawRoute. redrawRoute converts each image-coordinate point to view
 * coordinates through mapLayer and paints everything into routeBitmap, which imageLayer shows.
 * routeBitmap exists only after onLayout has sized it from the parent width and the map's aspect
 * ratio, so redrawRoute does nothing before layout. Touches are passed by hand to both layers and
 * the enclosing ScrollView, and short taps are mapped back through the inverse zoom matrix to the
 * tap listener.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import app.layout.SubjectableFrameLayout
import app.map.IdBuilder
import com.ellerel.lib.Constants
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

private const val TAG = "MapImageView"

class MapImageView(
    context: Context,
    scrollView: ScrollView,
    width: Int,
    height: Int,
    parentView: ViewGroup
) : SubjectableFrameLayout(context) {
    /**
     * Kept nullable; while it is null, dispatchTouchEvent ignores every touch by returning false.
     */
    private var scrollView: ScrollView? = scrollView
    private var parentView: ViewGroup? = parentView
    private var viewContext: Context? = context

    /**
     * Half-angle of the arrowhead: each side is the direction vector turned 30 degrees either way.
     */
    private val angleRadians = Math.toRadians(30.0) // 30degrees to radians

    /**
     * 地点のピン画像
     * 頂点が最下部にしてください
     */
    val lastPointIcon = PinIcon()
    /**
     * Like lastPointIcon, its bitmap is not loaded in init and must be set by the caller; a null
     * bitmap makes redrawRoute skip that pin.
     */
    val firstPointIcon = PinIcon()
    /**
     * These four icons get their bitmaps only in init, either from the cache or as a 1x1 bitmap.
     */
    private val shopPinIcon = PinIcon()
    private val facilityPinIcon = PinIcon()
    private val nowPinIcon = PinIcon()
    private val selectPinIcon = PinIcon()

    //region imageSizeの取扱いは慎重に
    //地図画像のサイズ(コンストラクタで設定される)
    private val imageSize = ImageSize(0, 0)

    //viewSizeのサイズ(onLayout()で、描画領域から算出される)
    private val viewSize = ImageSize(0, 0)
    //endregion

    private var selectPosition: Point? = null
    /**
     * None of these point fields is drawn until redrawRoute runs, so setting them alone changes
     * nothing on screen.
     */
    private var shopPinPoints: List<Point>? = null
    private var facilityPinPoints: List<Point>? = null
    private var pathPoints: List<Point>? = null
    private var nowPosition: Point? = null
    /**
     * Receives tap coordinates after they are mapped through the inverse of mapLayer's zoom
     * matrix.
     */
    private var onTapMapListener: ((Float, Float) -> Unit)? = null
    /**
     * Top layer that displays routeBitmap; drawPins and redrawRoute reset its zoom matrix to
     * identity, so the overlay, already drawn in view coordinates, is shown unscaled.
     */
    private var imageLayer: ZoomableImageView2? = null
    /**
     * Bottom layer holding the map image; its transform decides where overlay points land and how
     * taps are mapped back.
     */
    private var mapLayer: ZoomableImageView2? = null
    private var lineColor = 0
    private var lineWidth = 0f
    private var arrowSize = 0f
    /**
     * Set when a second finger goes down; the next up or cancel redraws the overlay once.
     */
    private var redrawPending = false
    /**
     * Overlay bitmap of viewSize, created in onLayout; it stays null until then, or if creation
     * failed.
     */
    private var routeBitmap: Bitmap? = null
    /**
     * A new Paint per call, so setting FILL for the arrowhead does not carry over to later
     * segments.
     */
    private fun getPaint(): Paint {
        val paint = Paint()
        paint.color = lineColor
        paint.strokeWidth = lineWidth
        paint.isAntiAlias = true
        return paint
    }

    //ビットマップ指定場所描画用
    fun drawPins(
        canvas: Canvas,
        bitmap: Bitmap?,
        points: List<Point>?,
        rect: Rect
    ) {
        // Draws each point of points that lies inside rect (image coordinates, edges included),
        // with the bitmap's bottom centre on the converted view point; a null bitmap or null list
        // draws nothing.
        if (bitmap == null) {
            return
        }
        if (bitmap.isRecycled) {
            logAdb("なぜかリサイクルされてる")
            return
        }
        // Integer halves: a 25-pixel-wide pin is shifted left by 12, and subtracting the full
        // height puts its bottom on the point.
        val bmpW = bitmap.width
        val bmpH = bitmap.height
        if (points != null) {
            for (p in points) {
                //ピンが表示領域内に存在しない場合は表示しない
                val inX = (rect.left <= p.x && p.x <= rect.right)
                val inY = (rect.top <= p.y && p.y <= rect.bottom)
                if (inX && inY) {
                    var viewPs1: Point? = null
                    // Without mapLayer nothing is converted and no pin is drawn.
                    if (mapLayer != null) {
                        //基準座標を実画像から、View座標に変換する。
                        viewPs1 = mapLayer!!.imageToViewPoint(p)
                    }

                    // Repeated for every visible pin: imageLayer's zoom matrix is reset to
                    // identity and applied again.
                    if (imageLayer != null) {
                        imageLayer!!.ensureMatrix()
                        val matrix = imageLayer!!.zoomMatrix
                        if (matrix != null) {
                            matrix.reset()
                            imageLayer!!.setImageMatrix(matrix)
                        }
                    }
                    if (viewPs1 != null) {
                        canvas.drawBitmap(
                            bitmap,
                            (viewPs1.x - bmpW / 2).toFloat(),
                            (viewPs1.y - bmpH).toFloat(),
                            Paint()
                        )
                    }
                }
            }
        }
    }

    fun redrawRoute() {
        // Nothing is drawn before onLayout has created the overlay bitmap.
        val curRouteBitmap = routeBitmap ?: return
        mapLayer?.getVisibleImageRect()
        // Reads each field once into a local, which also lets the null checks below smart-cast.
        val curPathPoints = pathPoints
        val curShopPinPoints = shopPinPoints
        val curFacilityPinPoints = facilityPinPoints
        val curNowPosition =
            nowPosition
        val rectF = mapLayer?.getVisibleImageRect()
        // With no visible rect the method returns before erasing, so the overlay keeps its
        // previous content.
        if(rectF == null) return

        // Clears the previous frame to fully transparent so the map below shows through.
        curRouteBitmap.eraseColor(Color.argb(0, 0, 0, 0))
        val canvas = Canvas(curRouteBitmap)

        // A path with at least one point hides the shop, facility and select pins below; lines
        // need at least two points.
        val bPath = !(curPathPoints == null || curPathPoints.isEmpty())
        if (bPath && curPathPoints != null) {
            //先頭が移動ステップの矢印が表示されるところ

            var beforeshowPoint: Point? = null
            var index = 0
            // Walks consecutive pairs: each step draws the segment from the previous point to this
            // one, and index counts the points already passed.
            for (showPoint in curPathPoints) {
                if (beforeshowPoint != null) {
                    if (mapLayer != null) {
                        //基準座標を実画像から、View座標に変換する。
                        val viewBefore = mapLayer!!.imageToViewPoint(beforeshowPoint)
                        val viewNow = mapLayer!!.imageToViewPoint(showPoint)

                        if (imageLayer != null) {
                            imageLayer!!.ensureMatrix()
                            val matrix = imageLayer!!.zoomMatrix
                            if (matrix != null) {
                                matrix.reset()
                                imageLayer!!.setImageMatrix(matrix)
                            }
                        }
                        // index 1 is the segment between the first and second points; only this
                        // segment gets the arrowhead, whose tip sits on the first point.
                        val bLastPostion = (index == 1)
                        val paint = getPaint()
                        if (bLastPostion) {
                            val direction = Point()
                            direction.x = viewNow.x - viewBefore.x
                            direction.y = viewNow.y - viewBefore.y

                            // pythagorean theorem
                            val normalize =
                                sqrt((direction.x * direction.x + direction.y * direction.y).toDouble())

                            // normalize
                            direction.x = (direction.x * arrowSize / normalize).toInt()
                            // Scales the vector to arrowSize: with arrowSize 30 and a segment of
                            // (300, 400), length 500, direction becomes (18, 24). If both points
                            // coincide the length is 0, the division gives NaN and toInt yields 0,
                            // so the arrow collapses onto the point.
                            direction.y = (direction.y * arrowSize / normalize).toInt()
                            // Both base corners lie arrowSize from the tip, turned 30 degrees to
                            // either side of the segment, so the triangle opens toward the second
                            // point.
                            val leftEnd = addPoints(viewBefore, rotatePoint(direction, angleRadians))
                            val rightEnd = addPoints(viewBefore, rotatePoint(direction, -angleRadians))

                            // create arrow path
                            paint.style = Paint.Style.FILL //このFILLがポイント
                            val arrowHead = Path()
                            arrowHead.moveTo(viewBefore.x.toFloat(), viewBefore.y.toFloat())
                            arrowHead.lineTo(leftEnd.x.toFloat(), leftEnd.y.toFloat())
                            arrowHead.lineTo(rightEnd.x.toFloat(), rightEnd.y.toFloat())
                            arrowHead.close()
                            canvas.drawPath(arrowHead, paint)
                            // The line starts at the base midpoint, which is the tip plus
                            // direction times cos 30 degrees, (15, 20) from the tip in the
                            // example, rather than at the tip.
                            canvas.drawLine(
                                (viewBefore.x + (direction.x * cos(angleRadians)).toInt()).toFloat(),
                                (viewBefore.y + (direction.y * cos(
                                    angleRadians
                                )).toInt()).toFloat(), viewNow.x.toFloat(), viewNow.y.toFloat(), paint)
                        } else {
                            canvas.drawLine(
                                viewBefore.x.toFloat(),
                                viewBefore.y.toFloat(),
                                viewNow.x.toFloat(),
                                viewNow.y.toFloat(),
                                paint
                            )
                            // A dot of diameter lineWidth at each segment start rounds the joints
                            // between the straight segments.
                            canvas.drawCircle(
                                viewBefore.x.toFloat(),
                                viewBefore.y.toFloat(),
                                lineWidth / 2,
                                paint
                            )
                        }
                    }
                }
                beforeshowPoint = showPoint
                index++
            }
        }

        val bShopPin = !(curShopPinPoints == null || curShopPinPoints.isEmpty())
        val bFacilityPin = !(curFacilityPinPoints == null || curFacilityPinPoints.isEmpty())
        // Drawn in this order, so later entries land on top: the first-point pin over the
        // last-point pin, and the select pin over the shop and facility pins.
        val imageDrawList = listOf(
            lastPointIcon.bitmap to curPathPoints?.lastOrNull(),
            firstPointIcon.bitmap to curPathPoints?.firstOrNull(),
            shopPinIcon.bitmap to (if (bPath) emptyList<Point>() else curShopPinPoints),
            facilityPinIcon.bitmap to (if (bPath) emptyList<Point>() else curFacilityPinPoints),

            //地点選択時の表示
            selectPinIcon.bitmap to (if (bPath) null else selectPosition)
        )

        for (imageDrawInfo in imageDrawList) {
            val pinBitmap = imageDrawInfo.first ?: continue
            // A null entry also matches is Point? and is skipped; emptyList goes to the list
            // branch and draws nothing.
            when (val target = imageDrawInfo.second) {
                is Point? -> {
                    // Compared by reference, only to log the select pin's target.
                    if (selectPinIcon.bitmap == pinBitmap) {
                        //地点選択時に表示される
                        logAdb(IdBuilder.begin("スタート地点選択ピンを描画しようとしている ").append(imageDrawInfo.second.toString()).toString())
                        if (target != null) {
                            logAdb(IdBuilder.begin("座標は").append(target.toString()).toString())
                        }
                    }
                    if (target != null) {
                        drawPins(canvas, pinBitmap, listOf(target), rectF)
                    }
                }

                is List<*>? -> {
                    // Turns the erased list back into Points, dropping any other element.
                    val points = target?.filterIsInstance<Point>()
                    drawPins(canvas, pinBitmap, points, rectF)
                }
            }
        }

        //移動、ショップ、施設のいずれかが表示された場合のみ、現在地を表示する
        val bNonPath = bPath || bShopPin || bFacilityPin
        // The current-position pin is drawn last, on top of every other pin, and only while the
        // path, shop or facility list is non-empty.
        if (bNonPath) {
            val bitmap = nowPinIcon.bitmap
            if (curNowPosition != null) {
                drawPins(canvas, bitmap, listOf(curNowPosition), rectF)
            }
        }
    }

    /**
     * Routes each event by hand instead of calling super, so the children see only what is passed
     * on below, and returns true to claim the whole gesture.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (scrollView == null) {
            Log.w(TAG, "dispatchTouchEvent scrollView is null")
            return false
        }

        //ズームレイヤーのtouchevent
        val touchLayer = mapLayer
        if (touchLayer != null) {
            // mapLayer sees every event first; a MOVE reaches imageLayer only if mapLayer did not
            // consume it, while other actions always reach it.
            val dispatch = touchLayer.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                if (dispatch == false) {
                    imageLayer?.onTouchEvent(event)
                }
            } else {
                imageLayer?.onTouchEvent(event)
            }
            // When mapLayer consumed the event, the ScrollView gets it too; any
            // IllegalArgumentException it throws is swallowed.
            if (dispatch == true) {
                try { scrollView?.onTouchEvent(event) } catch(e: IllegalArgumentException) {/*クラッシュを回避する。*/}
            }
        }
        when(event.actionMasked){
            // On DOWN the ScrollView and its ancestors are told not to intercept, so a drag over
            // the map is not taken as a scroll.
            MotionEvent.ACTION_DOWN -> {
                //Viewのtouchイベントへの干渉をしないようにする
                scrollView?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // After a multi-touch gesture ends, the redraw happens before the tap check.
                if(redrawPending){ //マルチタッチがあった場合は、再描画する
                    redrawRoute()
                    redrawPending = false
                }
                //短いタッチはタップとして扱う
                if(event.actionMasked == MotionEvent.ACTION_UP && event.eventTime - event.downTime <= 200) {
                    // A tap is an UP within 200 ms of its DOWN; the distance moved is not checked,
                    // so a quick flick also counts, and CANCEL never does.
                    val pointF = PointF(event.x, event.y)
                    val tapLayer = mapLayer
                    if (tapLayer != null) {
                        // If there is no zoom matrix, or it cannot be inverted, the listener is
                        // not called.
                        val invertPointF = PointF()
                        val matrix = tapLayer.zoomMatrix
                        if (matrix != null) {
                            val invertMatrix = Matrix()
                            // Maps the view point back through the inverse zoom matrix: with scale
                            // 2 and translation (-100, 0), a tap at (300, 50) reports (200, 25).
                            if (matrix.invert(invertMatrix)) {//戻せない場合は処理しない。
                                val f = FloatArray(2)
                                f[0] = pointF.x
                                f[1] = pointF.y
                                invertMatrix.mapPoints(f)
                                invertPointF.x = f[0]
                                invertPointF.y = f[1]
                                onTapMapListener?.invoke(invertPointF.x, invertPointF.y)
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN->{
                // A second finger marks the overlay for one redraw when the gesture ends.
                redrawPending = true
            }
        }
        return true
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        logAdb(
            IdBuilder.begin("onLayout parentView : x = ").append(parentView?.width).append(" / y = ")
                .append(parentView?.height).append(", viewSize : x = ").append(viewSize.width)
                .append(", y = ").append(viewSize.height).toString()
        )

        //0除算を避ける
        if (imageSize.width == 0) {
            // A width of 0 would divide by zero below; with this large width viewSize.height comes
            // out near 0 instead, for example 1080 * 500 / 100000 = 5.
            imageSize.width = 100000
        }

        logAdb(
            String.format(
                "initializeImageView parentView : x = %d / y = %d",
                parentView?.width,
                parentView?.height
            )
        )
        // Width follows the parent and height keeps the map's ratio: a parent 1080 wide and a map
        // of 2000 by 1500 give 1080 by 810 in integer math.
        viewSize.width = parentView?.width ?: 0
        //画像の縦横比に合わせる
        viewSize.height = viewSize.width * imageSize.height / imageSize.width
        logAdb(String.format("onMeasure x = %d / y = %d", viewSize.width, viewSize.height))

        // Created only on the first layout that finds it null, so later size changes keep the old
        // bitmap. A width or height of 0 makes createBitmap throw; the exception is logged and the
        // bitmap stays null, so the next layout tries again.
        if (routeBitmap == null) {
            routeBitmap = runCatching {
                Bitmap.createBitmap(
                    viewSize.width,
                    viewSize.height,
                    Bitmap.Config.ARGB_8888
                )
            }.onSuccess { bitmap ->
                imageLayer?.setImageBitmap(bitmap)
            }.onFailure {
                logAdb("createBitmapで例外発生した $it")
            }.getOrNull()
        }

        //サイズが確定したのでそれぞれのレイヤーへ反映する
        imageLayer?.viewSize = viewSize
        mapLayer?.viewSize = viewSize
        imageLayer?.imageSize = viewSize
        mapLayer?.imageSize = imageSize
        logAdb(
            String.format(
                "View : W=%d, H=%d / Image : W=%d, H=%d",
                viewSize.width, viewSize.height, imageSize.width, imageSize.height
            )
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        logAdb(IdBuilder.begin("onMeasure parentView : x = ").append(parentView?.width).append(" / y = ").append(parentView?.height).append(", viewSize : x = ").append(viewSize.width).append(", y = ").append(viewSize.height).toString())

    }

    fun setFacilityPinPoints(pinPoints: List<Point>) {
        facilityPinPoints = pinPoints
    }

    /**
     * 地図画像を設定
     *
     * @param bm 地図画像
     */
    fun setImageBitmap(bm: Bitmap) {
        // The map image goes only to the bottom layer, stretched with FIT_XY to the layer's
        // bounds.
        mapLayer?.setImageBitmap(bm)
        mapLayer?.setScaleType(ImageView.ScaleType.FIT_XY)
    }

    fun setNowPosition(nowPosition: Point?) {
        this.nowPosition = nowPosition
    }

    //マップ描画時のリスナ
    fun setOnDrawMapListener(onDrawMapListener: () -> Unit) {
        // Passed straight to mapLayer; nothing is stored here.
        mapLayer?.setOnDrawMapListener(onDrawMapListener)
    }

    fun setOnTapMapListener(onTapMapListener: (Float, Float) -> Unit) {
        this.onTapMapListener = onTapMapListener
    }

    fun setPathPoints(pathPoints: List<Point>) {
        this.pathPoints = pathPoints
    }

    fun setSelectPosition(selectPosition: Point?) {
        this.selectPosition = selectPosition
    }

    fun setShopPinPoints(pinPoints: List<Point>) {
        shopPinPoints = pinPoints
    }

    companion object {
        private fun addPoints(
            a: Point,
            b: Point
        ): Point {
            return Point().apply {
                x = a.x + b.x
                y = a.y + b.y
            }
        }

        // 回転計算関数
        fun rotatePoint(
            point: Point,
            angle: Double
        ): Point {
            // Standard 2D rotation rounded to whole pixels: (10, 0) turned by 30 degrees gives (9,
            // 5); with y pointing down on screen, a positive angle turns clockwise.
            return Point().apply {
                x = (point.x * cos(angle) - point.y * sin(angle)).roundToInt()
                y = (point.x * sin(angle) + point.y * cos(angle)).roundToInt()
            }
        }
    }

    init{
        // Runs after every property initializer above because it is declared last; onLayout uses
        // the stored map size for the aspect ratio.
        imageSize.width = width
        imageSize.height = height

        //viewsetting(構築からは逆順にViewを加える）
        imageLayer = ZoomableImageView2(context)
        mapLayer = ZoomableImageView2(context)
        // mapLayer is added first, so imageLayer, added second, is drawn above it and the overlay
        // covers the map.
        addView(mapLayer)
        addView(imageLayer)

        imageLayer?.setModifyWeak(true)

        lineColor = Constants.NAVI_LINE_COLOR
        viewContext?.let {
            lineWidth = it.resources.displayMetrics.density * 3.0f
            arrowSize = it.resources.displayMetrics.density * 15.0f
        }

        //ピン画像の読み込み（未取得の場合は仮の画像を使い、次回のためにダウンロードしておく）
        run {
            DelayedExecutor.logAdb("getNowPin")
            // Each pin comes from the shared cache; on a miss a 1x1 bitmap is used and the image
            // is requested for next time. The icon is assigned only here, so this view keeps the
            // 1x1 bitmap.
            var now = DelayedExecutor.bitmapCache[Constants.URL_PIN_NOW]
            if (now == null) {
                now = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                DelayedExecutor.cacheImage(context, Constants.URL_PIN_NOW, null)
            }
            nowPinIcon.bitmap = now
            DelayedExecutor.logAdb("getFacilityPin")
            var facility = DelayedExecutor.bitmapCache[Constants.URL_PIN_FACILITY]
            if (facility == null) {
                facility = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                DelayedExecutor.cacheImage(context, Constants.URL_PIN_FACILITY, null)
            }
            facilityPinIcon.bitmap = facility
            DelayedExecutor.logAdb("getShopPin")
            var shop = DelayedExecutor.bitmapCache[Constants.URL_PIN_SHOP]
            if (shop == null) {
                shop = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                DelayedExecutor.cacheImage(context, Constants.URL_PIN_SHOP, null)
            }
            shopPinIcon.bitmap = shop
            DelayedExecutor.logAdb("getSelectPin")
            var select = DelayedExecutor.bitmapCache[Constants.URL_PIN_SELECT]
            if (select == null) {
                select = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                DelayedExecutor.cacheImage(context, Constants.URL_PIN_SELECT, null)
            }
            selectPinIcon.bitmap = select
        }
    }

}

/*
 * Shows an image that a two-finger pinch can pan and zoom, all through one transformation matrix.
 * ensureMatrix lazily builds a fit-to-view matrix from viewSize and imageSize, so both sizes must
 * be set before it runs. onTouchEvent then edits that same matrix in place on each pinch move and
 * reapplies it as the image matrix. imageToViewPoint and getVisibleImageRect convert between image
 * and view coordinates with the current matrix. A listener set through setOnDrawMapListener fires
 * once after the next draw.
 */
package app.map2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.ellerel.lib.AdbLogInterface
import kotlin.math.abs

/**
 * ImageViewのラッパー。
 * ピンチでのズームと移動をサポートする。
 *
 * [modifyWeak]がtrueだと、余白の表示を許可します。
 * falseのときは縦方向の余白が出ないように位置を補正します。
 */
class ZoomableImageView2 @JvmOverloads constructor(context: Context) : AppCompatImageView(context, null), AdbLogInterface {
    val TAG = "ZoomableImageView"

    /**
     * Created lazily by ensureMatrix and then changed in place by pinch moves; the coordinate
     * conversions read it.
     */
    var zoomMatrix: Matrix? = null
    private var modifyWeak = false //余白の表示をサポートする
    /**
     * Set on the first finger down so that the first lift clears the pinch baseline once; later
     * lifts in the same gesture return without touching state.
     */
    private var pendingReset = false
    /**
     * Pinch sample from the previous move or from the second finger going down; each move is
     * measured against it, and null means there is no baseline.
     */
    private var lastTouch : PinchGesture? = null

    var viewSize: ImageSize = ImageSize(0, 0)

    var imageSize: ImageSize = ImageSize(0, 0)

    /**
     * These getters throw if a size holds a null width or height.
     */
    private val viewWidth: Int
        get() = viewSize.width!!

    private val viewHeight: Int
        get() = viewSize.height!!

    private val imageWidth: Int
        get() = imageSize.width!!

    private val imageHeight: Int
        get() = imageSize.height!!

    private var drawMapListener: (() -> Unit)? = null

    fun setOnDrawMapListener(onDrawMapListener: () -> Unit) {
        drawMapListener = onDrawMapListener
    }

    /**
     * [modifyWeak]を設定する
     * trueなら、ピンチをかけたとき,余白がでる
     */
    fun setModifyWeak(modify: Boolean) {
        this.modifyWeak = modify
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        val method = "ZoomableImageView::onTouchEvent $motionEvent"
        logAdb(method)

        // タッチイベントを判断する
        val gesture = if (motionEvent.pointerCount >= 2) {
            PinchGesture(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1))
        } else {
            null
        }

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch = null
                pendingReset = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
                // リセット待ちでなければ何もしない
                if (!pendingReset) return true
                pendingReset = false
                lastTouch = null
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves before a second finger goes down, or after one lifts, have no baseline and
                // are consumed without change.
                val last = lastTouch ?: return true
                // The matrix is created before the local copy is taken, so a pinch works even
                // before getVisibleImageRect has been called.
                if (gesture != null) ensureMatrix()
                val matrix = zoomMatrix

                if (gesture != null && last != null && matrix != null) {
                    val curCenter = gesture.center
                    val lastCenter = last.center
                    // Panning follows the midpoint of the two fingers.
                    val move = PointF(curCenter.x - lastCenter.x, curCenter.y - lastCenter.y)
                    matrix.postTranslate(move.x, move.y)

                    val curDistance = gesture.distance
                    val lastDistance = last.distance
                    // Example: a finger distance growing from 200 to 220 gives zoom 1.1 and dZoom
                    // 0.1, so the image scales by 1.1 about the midpoint; 200 to 320 (dZoom 0.6)
                    // is ignored, as is 0 to 0, which gives NaN.
                    val zoom: Float = (curDistance / lastDistance).toFloat()

                    // 誤差などを考慮して、変化が1%以下または50%以上のときはズームしない
                    val dZoom = abs(zoom - 1)
                    if (!zoom.isNaN() && dZoom > 0.01 && dZoom < 0.5) {
                        // getScaleX is the view's own scale property, not the matrix scale, so at
                        // its default of 1 this step scales by zoom alone.
                        val scale = getScaleX() * zoom
                        matrix.postScale(scale, scale, curCenter.x, curCenter.y)
                    }

                    // 位置調整
                    val cPoint = gesture.center
                    val fs = FloatArray(9)
                    matrix.getValues(fs)
                    val viewH = viewHeight.toFloat()
                    val imgH = imageHeight.toFloat()
                    // The minimum fits the image height to the view: view 1000 and image 2000 give
                    // 0.5, and a scale of 0.4 is multiplied by 1.25 back to 0.5. When width
                    // limited the fit in ensureMatrix, the start scale is below this, so the first
                    // pinch can enlarge the image to fill the height.
                    val minScale = viewH / imgH
                    val nowScale = fs[Matrix.MSCALE_X]

                    val p = "[ModifyMatrix] SCALE = %f, MIN SCALE = %f"
                    Log.v(TAG, String.format(p, nowScale, minScale))

                    if (nowScale < minScale) {
                        val s = minScale / nowScale
                        matrix.postScale(s, s, cPoint.x, cPoint.y)
                        matrix.getValues(fs)
                    }

                    var yMatrixChange = false
                    if (!modifyWeak) {
                        // ImageViewの上端がViewの上端よりも下、または下端がViewの下端よりも上
                        // の場合は位置補正する
                        val dPoint = fs[Matrix.MTRANS_Y]
                        // A positive Y translation leaves a gap above the image, so the image is
                        // shifted up until its top meets the view top.
                        if (dPoint > 0) {
                            matrix.postTranslate(0f, -(dPoint))
                            matrix.getValues(fs)
                            yMatrixChange = true
                        } else {
                            // Example: scale 0.6 on a 2000-high image draws 1200 high; with
                            // translation -300 the bottom sits at 900 in a 1000-high view, so
                            // offset 100 shifts it down.
                            val offset = viewH - (fs[Matrix.MSCALE_Y] * imgH + dPoint)
                            if (offset > 0) {
                                matrix.postTranslate(0f, offset)
                                matrix.getValues(fs)
                                yMatrixChange = true
                            }
                        }
                        Log.v(TAG, String.format("[ModifyMatrix] 原点Y = %f", dPoint))
                    }

                    //Matrixを適用
                    scaleType = ImageView.ScaleType.MATRIX
                    // The MATRIX scale type is required for the image matrix to take effect.
                    imageMatrix = matrix

                    Log.v(
                        TAG,
                        String.format(
                            "ZOOM : diff = %f, dzoom = %f, zoom = %f/ MOVE : (%f, %f)",
                            curDistance - lastDistance,
                            dZoom,
                            zoom,
                            move.x,
                            move.y
                        )
                    )

                    lastTouch = gesture
                    // Reports the event handled only when vertical correction moved the image.
                    return yMatrixChange
                }

                // Reached when there is no two-finger gesture or no matrix.
                return false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 2点目が追加される -> マルチタッチ (ズーム)
                lastTouch = gesture
            }
            else -> return false
        }

        return true
    }

    /**
     * 画像の座標を、ViewのPixel座標に変換します
     */
    fun imageToViewPoint(imagePoint: Point): Point {

        // 変換する座標を配列に格納
        val array = floatArrayOf(imagePoint.x.toFloat(), imagePoint.y.toFloat())

        // Matrixを適用して座標変換
        zoomMatrix?.mapPoints(array)
        // Without a matrix the point comes back unchanged; fractional results are truncated toward
        // zero.
        return Point(array[0].toInt(), array[1].toInt())
    }

    /**
     * Matrixが生成されていなければ、初期化します
     */
    fun ensureMatrix() {
        if (zoomMatrix == null) {
            val matrix = Matrix()
            this.zoomMatrix = matrix
            Log.v(TAG, String.format("[CheckMatrix] before : %s", matrix.toString()))

            // 制約条件を満たす1倍の表示をするために、Matrixを作成する。
            val matrixScale = run {
                // The smaller of the two ratios makes the whole image fit: view 1080 x 1920 and
                // image 2000 x 1000 give 1.92 and 0.54, so 0.54.
                val scaleH = viewHeight!!.toFloat() / imageHeight
                val scaleW = viewWidth!!.toFloat() / imageWidth
                if (scaleH < scaleW) scaleH else scaleW
            }

            Log.v(
                TAG, String.format(
                    "GetScale : View W=%d, H=%d / Img W=%d, H=%d",
                    viewWidth,
                    viewHeight,
                    imageWidth,
                    imageHeight
                )
            )
            Log.v(TAG, String.format("%f", matrixScale))

            // View内おさまるように縮小する
            matrix.setScale(matrixScale, matrixScale)
            Log.v(TAG, String.format("[CheckMatrix] after : %s", matrix.toString()))

            //Matrixを適用
            scaleType = ImageView.ScaleType.MATRIX
            imageMatrix = matrix
        }
    }

    /**
     * ViewにマッピングされているImageViewの領域を取得する
     */
    fun getVisibleImageRect(): Rect? {
        // Creating the matrix here also prepares the view for later pinches.
        ensureMatrix()

        val viewRect = RectF().apply {
            val padding = 0f
            left = padding
            top = padding
            right = viewWidth.toFloat() - padding
            bottom = viewHeight.toFloat() - padding

        }

        val invert = Matrix()
        // 逆行列が計算できない場合などはエラー
        return if (zoomMatrix?.invert(invert) == true) {
            // Mapping the view bounds through the inverse matrix gives the image region now on
            // screen; truncation can drop a fraction of a pixel at each edge.
            invert.mapRect(viewRect)
            Rect(
                viewRect.left.toInt(),
                viewRect.top.toInt(),
                viewRect.right.toInt(),
                viewRect.bottom.toInt()
            )
        } else {
            Log.w(TAG, "Cannot calculate inverse matrix")
            // Null when the matrix is singular, for example at zero scale.
            null
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // Errors from drawing the image are swallowed so the listener below still runs.
            super.onDraw(canvas)
        } catch (e: Throwable) {
            // 描画時のエラーは無視する
        }
        // 描画後のリスナーを一度だけ実行する
        drawMapListener?.invoke()
        // Clearing after invoking makes the listener one-shot; a listener set later runs after the
        // following draw.
        drawMapListener = null
    }

    override fun logAdb(message: String) {
        // ログ出力は行わない
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only logs the measured size; viewSize is not updated here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        Log.v(TAG, String.format("onMeasure / w = %d, h = %d", measuredWidth, measuredHeight))
    }
}

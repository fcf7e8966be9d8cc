package app.map2

import android.graphics.PointF
import kotlin.math.hypot

/**
 * Two fingers on the map: their midpoint and how far apart they are.
 */
class PinchGesture(x0: Float, y0: Float, x1: Float, y1: Float) {
    val center = PointF((x0 + x1) / 2, (y0 + y1) / 2)
    val distance: Double = hypot((x1 - x0).toDouble(), (y1 - y0).toDouble())
}

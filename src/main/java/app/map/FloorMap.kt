/*
 * Converts between a floor's geographic coordinates and pixel positions on its map, using scale,
 * rotation angle, offsets and a reference latitude copied once from a Floor. toLatLng inverts
 * toPixel apart from integer truncation, and isInMap joins a floor-number check, toPixel and a
 * bounds test.
 */
package app.map

import android.graphics.Point
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.db.Floor
import kotlin.math.cos
import kotlin.math.sin

class FloorMap(floor: Floor) : AdbLogInterface {

    val number: Int

    val width: Int
    val height: Int

    /**
     * フロアの名称
     *
     */
    val name: String

    val scale: Double
    val angle: Double
    val offsetX: Double
    val offsetY: Double

    val standardLatitude: Double

    init {
        number = floor.number
        val floorId = floor.id
        width = floor.floor_width
        height = floor.floor_height
        name = floor.name
        scale = floor.scale
        angle = floor.angle
        offsetX = floor.offset_x
        offsetY = floor.offset_y
        standardLatitude = floor.standard_latitude
    }

    fun isInMap(x: Double, y: Double, floor: Int) : Boolean {
        var m_floor = floor
        // Only floors not named "GF" shift non-positive codes down; on a "GF" floor code 0 is
        // compared as 0.
        if (name != "GF" && m_floor <= 0) {
            // 地下1Fの階数コードは00ですが数値は -1 を指します
            // 地下2Fの階数コードは-1ですが数値は -2 を指します
            m_floor--
        }
        if (m_floor != this@FloorMap.number) {
            // 階数が違う
            return false
        }

        val point: Point = toPixel(x, y)
        logAdb("isInMap : $x, $y, $floor, ${point.x}, ${point.y}, $width, $height")
        // Half-open bounds: x must lie in 0..width-1 and y in 0..height-1.
        return 0 <= point.x && 0 <= point.y && point.x < width && point.y < height
    }

    fun toPixel(x: Double, y: Double): Point {
        val lat: Double = this.standardLatitude * 3.14159265359 / 180
        val scaleX: Double = cos(this.angle) * this.scale
        val scaleY: Double = sin(this.angle) * this.scale
        val point = Point()
        // x pairs with longitude and y with latitude; y is scaled by the cosine of the reference
        // latitude, then both are rotated by angle in radians and scaled. Example: angle 0, scale
        // 2, offsets 10, latitude 60 turn (3, 4) into (16, 14).
        point.x = (scaleX * x - cos(lat) * scaleY * y + this.offsetX).toInt()
        point.y = (scaleY * x + cos(lat) * scaleX * y + this.offsetY).toInt()
        return point
    }

    fun toLatLng(x: Int, y: Int): LatLng {
        val lat: Double = this.standardLatitude * 3.14159265359 / 180
        val scaleX: Double = cos(this.angle) / this.scale
        val scaleY: Double = -sin(this.angle) / this.scale

        val p = LatLng()
        p.lng = scaleX * (x - this.offsetX) - scaleY * (y - this.offsetY)
        p.lat = scaleY * (x - this.offsetX) + scaleX * (y - this.offsetY)
        // Undoes toPixel's cosine factor: with that floor, (16, 14) gives lng 3 and lat 2 / 0.5 =
        // 4.
        p.lat = p.lat / cos(lat)
        return p
    }

}

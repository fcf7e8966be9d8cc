package geo

/**
 * The location of the mall whose floors are drawn.
 */
object MallLocationHolder {
    var latitude = 0.0
    var longitude = 0.0

    fun setLocation(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }
}

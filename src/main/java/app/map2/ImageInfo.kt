package app.map2

/**
 * An image's URL and its size in pixels.
 */
class ImageInfo(val url: String, val width: Int, val height: Int)

package app.map2

/**
 * Plain holder with no check that index is below total.
 */
class ImageInfo(val url: String, val index: Int, val total: Int)

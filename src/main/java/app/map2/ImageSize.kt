/*
 * A mutable pair of width and height, both required when built.
 */
package app.map2

class ImageSize(var width: Int, var height: Int)

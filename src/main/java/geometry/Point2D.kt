/*
 * A mutable point with double x and y, both defaulting to 0.0.
 */
package geometry

class Point2D(var x: Double = 0.0, var y: Double = 0.0)

/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * the size an image is decoded to at most.
 */
package com.facebook.imagepipeline.common

class ResizeOptions(width: Int, height: Int, val maxBitmapSize: Float)

/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * a decoded image.
 */
package com.facebook.imagepipeline.image

import android.graphics.Bitmap

open class CloseableImage(val underlyingBitmap: Bitmap)

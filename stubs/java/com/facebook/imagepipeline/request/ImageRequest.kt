/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * an image request and its builder.
 */
package com.facebook.imagepipeline.request

import android.net.Uri
import com.facebook.imagepipeline.common.ResizeOptions

class ImageRequest(val sourceUri: Uri, val resizeOptions: ResizeOptions?) {
    enum class RequestLevel { FULL_FETCH }

    enum class CacheChoice { SMALL }
}

class ImageRequestBuilder private constructor(private val sourceUri: Uri) {
    private var resizeOptions: ResizeOptions? = null

    fun setResizeOptions(resizeOptions: ResizeOptions?) = apply { this.resizeOptions = resizeOptions }

    fun setCacheChoice(cacheChoice: ImageRequest.CacheChoice) = this

    fun build() = ImageRequest(sourceUri, resizeOptions)

    companion object {
        @JvmStatic
        fun newBuilderWithSource(uri: Uri) = ImageRequestBuilder(uri)
    }
}

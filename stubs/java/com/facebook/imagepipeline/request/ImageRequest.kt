package com.facebook.imagepipeline.request

import android.net.Uri
import com.facebook.imagepipeline.common.ResizeOptions

/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * an image request and its builder.
 */
class ImageRequest(val sourceUri: Uri, val resizeOptions: ResizeOptions?, val cacheChoice: CacheChoice) {
    enum class RequestLevel { FULL_FETCH }

    enum class CacheChoice { SMALL, DEFAULT }
}

class ImageRequestBuilder private constructor(private val sourceUri: Uri) {
    private var resizeOptions: ResizeOptions? = null
    private var cacheChoice = ImageRequest.CacheChoice.DEFAULT

    fun setResizeOptions(resizeOptions: ResizeOptions?) = apply { this.resizeOptions = resizeOptions }

    fun setCacheChoice(cacheChoice: ImageRequest.CacheChoice) = apply { this.cacheChoice = cacheChoice }

    fun build() = ImageRequest(sourceUri, resizeOptions, cacheChoice)

    companion object {
        @JvmStatic
        fun newBuilderWithSource(uri: Uri) = ImageRequestBuilder(uri)
    }
}

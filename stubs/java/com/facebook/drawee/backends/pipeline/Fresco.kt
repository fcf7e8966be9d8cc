/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric): the entry point. The pipeline fetches an image with OkHttp and decodes
 * it with BitmapFactory.
 */
package com.facebook.drawee.backends.pipeline

import android.content.Context
import android.graphics.BitmapFactory
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.AbstractDataSource
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object Fresco {
    private var imagePipeline: ImagePipeline? = null

    @JvmStatic
    fun initialize(context: Context) {
        // The context is ignored in this stub, and the pipeline is a bare OkHttpClient with no
        // memory or disk cache, unlike Fresco's, which caches images.
        imagePipeline = ImagePipeline(OkHttpClient())
    }

    @JvmStatic
    fun hasBeenInitialized() = imagePipeline != null

    @JvmStatic
    fun getImagePipeline(): ImagePipeline =
        imagePipeline ?: throw NullPointerException("Fresco is not initialized")
}

class ImagePipeline(private val client: OkHttpClient) {
    /**
     * The callerContext, request level and request listener are ignored in this stub, and each
     * call fetches over the network.
     */
    fun fetchDecodedImage(
        imageRequest: ImageRequest, callerContext: Any?, lowestPermittedRequestLevel: ImageRequest.RequestLevel,
        requestListener: Any?
    ): DataSource<CloseableReference<CloseableImage>> {
        val dataSource = AbstractDataSource<CloseableReference<CloseableImage>>()
        val request = runCatching { Request.Builder().url(imageRequest.sourceUri.toString()).build() }
            .getOrElse { dataSource.setFailure(it); return dataSource }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                dataSource.setFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val bytes = response.use { if (it.isSuccessful) it.body?.bytes() else null }
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size, bounds) }
                // Downsampled by powers of two to stay within the request's largest bitmap size
                val maxSize = imageRequest.resizeOptions?.maxBitmapSize ?: Float.MAX_VALUE
                var sampleSize = 1
                // Only maxBitmapSize counts in this stub. The width and height of ResizeOptions
                // are dropped, whereas Fresco resizes by them.
                while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > maxSize) sampleSize *= 2
                val bitmap = bytes?.let {
                    BitmapFactory.decodeByteArray(it, 0, it.size, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                }
                if (bitmap != null) {
                    dataSource.setResult(CloseableReference(CloseableImage(bitmap)))
                } else {
                    dataSource.setFailure(IOException("no image at ${request.url} (HTTP ${response.code})"))
                }
            }
        })
        return dataSource
    }
}

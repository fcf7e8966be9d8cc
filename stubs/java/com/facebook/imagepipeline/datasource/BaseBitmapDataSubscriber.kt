/**
 * Stand-in for the Fresco image library, whose image pipeline needs native code that does not run on
 * this host (Robolectric):
 * a subscriber that is handed the decoded bitmap.
 */
package com.facebook.imagepipeline.datasource

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

abstract class BaseBitmapDataSubscriber : DataSubscriber<CloseableReference<CloseableImage>> {
    override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        onNewResultImpl(dataSource.getResult()?.get()?.underlyingBitmap)
    }

    override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        onFailureImpl(dataSource)
    }

    protected abstract fun onNewResultImpl(bitmap: Bitmap?)

    protected abstract fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>)
}

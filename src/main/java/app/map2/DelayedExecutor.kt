/*
 * Prefetches image URLs through the Fresco pipeline one at a time, with each success or failure
 * callback starting the request for the rest of the list. Large images are only warmed in Fresco's
 * cache. Small images are copied into bitmapCache, keyed by the URL without the timestamp suffix.
 * cacheImage inserts a null placeholder per URL, so isAllCached holds only once every expected URL
 * has a bitmap, and waitForCache polls that check within a time budget.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.Constants
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DelayedExecutor : AdbLogInterface {
    /** 読み込み済み画像のキャッシュ */
    var bitmapCache: MutableMap<String, Bitmap?> = Collections.synchronizedMap(mutableMapOf())

    var loader: MemoryCache = MemoryCache()

    /** 大きい画像のキャッシュ開始 */
    fun cacheBigImages(context: Context, urls: List<String>, failureCount: Int) {
        if (urls.isEmpty()) return
        logAdb("cacheBigImages:画像ダウンロード開始 (${urls.firstOrNull() ?: ""})")

        val listener = BigImageCallback(urls, context, failureCount)

        val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urls.firstOrNull() ?: ""))
            .setResizeOptions(ResizeOptions(4096, 4096, 4096f))
            .build()

        // CallerThreadExecutor runs the callback on whichever thread delivers the result, so the
        // next request in the chain starts from there.
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context, ImageRequest.RequestLevel.FULL_FETCH, null)
            .subscribe(listener, CallerThreadExecutor.getInstance())
    }

    private class BigImageCallback(
        private val request: List<String>, private val context: Context, private val failureCount: Int,
    ) : BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            logAdb("cacheBigImages:画像キャッシュ成功 (${request.firstOrNull() ?: ""})")
            // 成功時は次回の処理を開始
            cacheBigImages(context, request.drop(1), 0)
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            logAdb("cacheBigImages:画像キャッシュ失敗 (${request.firstOrNull() ?: ""}) 失敗カウンタ=${failureCount}")
            // Counts 0 through 9 retry the same list, so one URL gets up to 11 attempts; after
            // that the whole chain stops and later URLs are never fetched.
            if (failureCount < 10) {
                // 失敗した場合でもある程度までは読み込みを再試行する
                cacheBigImages(context, request, failureCount + 1)
            }
        }
    }

    /** 小さい画像のキャッシュ開始 */
    suspend fun cacheSmallImages(context: Context, request: List<String>, failureCount: Int) {
        // 終了条件
        if (request.isEmpty()) return

        // Shared with the callback; the loop below polls it every 10 ms, so this call returns once
        // the first URL settles while the rest run in new coroutines.
        val done = Ref.BooleanRef()
        done.element = false
        val listener = SmallImageCallback(request, context, done, failureCount)
        cacheImage(context, request.firstOrNull() ?: "", listener)

        // コールバックが呼ばれるまで待つ
        while (!done.element) {
            delay(10L)
        }
    }

    private class SmallImageCallback(
        private val request: List<String>,
        private val context: Context, private val done: Ref.BooleanRef, private val failureCount: Int,
    ) : BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap != null) {
                request.firstOrNull()?.also {
                bitmapCache[it]?.recycle()
                // The pipeline's bitmap may not be used after this callback returns, so an
                // immutable copy is stored, after recycling the previous entry for this URL.
                bitmapCache[it] = bitmap.copy(bitmap.config!!, false)
                }
            }

            logAdb("cacheSmallImages:画像キャッシュ成功 (${request.firstOrNull() ?: ""})")
            // 成功時は次回の処理を開始
            GlobalScope.launch {
                cacheSmallImages(context, request.drop(1), 0)
            }
            done.element = true
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            logAdb("cacheSmallImages:画像キャッシュ失敗 (${request.firstOrNull() ?: ""}) 失敗カウンタ=${failureCount}")
            // Same 11-attempt limit as the large chain; done is still set, so the waiter returns
            // even when the chain is abandoned.
            if (failureCount < 10) {
                // 失敗した場合でもある程度までは読み込みを再試行する
                GlobalScope.launch {
                    cacheSmallImages(context, request, failureCount + 1)
                }
            }
            done.element = true
        }
    }

    /** 全画像の読み込み完了を待ってコールバックで教えてくれる */
    fun waitForCache(pinType: Long, callback: (Boolean) -> Unit) {
        // すでに読み込み済みの場合、ループを待たずに完了通知する
        if (isAllCached()) {
            callback(true)
            return
        }

        val interval = 10

        // そうじゃない場合、スレッドを分けて待ってみる
        GlobalScope.launch {
            // pinType acts as a budget in milliseconds: with 1000 the check runs 1000 / 10 + 1 =
            // 101 times about 10 ms apart. The callback runs on a background coroutine thread.
            for (i in 0 until (pinType / interval + 1).toInt()) {
                if (isAllCached()) {
                    callback(true)
                    return@launch
                }

                delay(interval.toLong())
            }

            callback(false)
        }
    }

    /** 画像を再読み込みする */
    fun cacheImage(context: Context, url: String, listener: BaseBitmapDataSubscriber?) {
        // The null placeholder makes isAllCached treat this URL as pending.
        if (!bitmapCache.containsKey(url)) {
            bitmapCache[url] = null
        }

        // キャッシュをよけるためにタイムスタンプを付け直す
        val path = "$url?t=${(System.currentTimeMillis() / 1000).toInt()}"

        // リクエストからImageRequestを生成
        val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path))
            .setCacheChoice(ImageRequest.CacheChoice.SMALL)
            .build()

        // The seconds timestamp makes requests in different seconds use distinct URLs, while
        // results are stored under the bare url; without a listener, SingleImageCallback stores
        // the bitmap.
        val dataSource =
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context, ImageRequest.RequestLevel.FULL_FETCH, null)

        // 処理結果を受け取るコールバックを追加
        dataSource.subscribe(listener ?: SingleImageCallback(url), CallerThreadExecutor.getInstance())
    }

    /** 単発の画像読み込み */
    private class SingleImageCallback(private val url: String) : BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            // 画像を読み込んだときにキャッシュに追加
            if (bitmap != null) {
                bitmapCache[url]?.recycle()
                bitmapCache[url] = bitmap.copy(bitmap.config!!, false)
            }
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // No cleanup required here.
        }
    }

    /** 全画像が読み込み済みかどうか */
    fun isAllCached(): Boolean {
        // A map with more or fewer URLs than URL_PINS never counts as complete.
        if (bitmapCache.size != Constants.URL_PINS.size) return false

        // The snapshot is taken under the map's lock; requireNoNulls throws on any null value and
        // runCatching turns that into false.
        return runCatching { synchronized(bitmapCache) { bitmapCache.toList() }.map { e -> e.second }.requireNoNulls() }.isSuccess
    }
}

/*
 * Application-wide coroutine scope on the main dispatcher. It offers timestamp helpers, a blocking
 * run-on-UI-thread call and a timed poller. It also holds the mutex that LockedTask spins on.
 */
package app

import android.os.Looper
import com.ellerel.lib.AdbLogInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

object DispatchHelper: CoroutineScope, AdbLogInterface {
    /**
     * Parent job of every coroutine launched in this scope, so cancelling it cancels them all.
     */
    val ioContext: Job = Job(null)
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + ioContext

    /**
     * Shared lock, created unlocked.
     */
    val mutex: Mutex = Mutex(false)

    fun now(): Timestamp {
        return Timestamp(Date().time)
    }

    /**
     * Tries each pattern in order with the Japan locale and returns the first successful parse. If
     * no pattern matches, it returns Timestamp(0), the epoch.
     */
    fun parseTimestamp(value: String): Timestamp {
        val formats = listOf(
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss.SSS",
            "yyyy/MM/dd HH:mm:ss"
        )
        var results = ArrayList<Timestamp>()
        for(f in formats) {
            var result = runCatching {SimpleDateFormat(f, Locale.JAPAN).parse(value)}.getOrNull()
            result?.let{
                results.add(Timestamp(it.time))
            }
        }
        return results.firstOrNull() ?: Timestamp(0)
    }

    // Runs the callback on the UI thread, blocking the caller until it has finished.
    fun runOnUiThread(callback: () -> Unit) {
        // On the main thread the callback runs directly. Otherwise runBlocking on Dispatchers.Main
        // suspends the calling thread until the callback has finished.
        if(Thread.currentThread() == Looper.getMainLooper().thread) {
            logAdb("これはUIスレッドです")
            callback()
        }
        else {
            logAdb("これはUIスレッドではありません")
            runBlocking(Dispatchers.Main) {
                if(Thread.currentThread() == Looper.getMainLooper().thread) {
                    logAdb("UIスレッドとして呼び出します")
                }
                else {
                    logAdb("あれれー？？おっかしぃ～↑ゾぉ～↑")
                }
                callback()
            }
        }
    }

    fun pollUntil(dispatcher: CoroutineDispatcher, timeout: Long, callback: (Boolean) -> Unit, polling: () -> Boolean) {
        GlobalScope.launch(dispatcher) {
            // The timeout is split into 500 ms steps, truncated, so 1200 gives 2 polls and
            // anything under 500 gives none and reports false. All steps run even after a success,
            // and the callback gets true if any poll returned true.
            val timeLimit = (timeout / 500L).toInt()
            var result = false
            repeat(timeLimit) {
                delay(500)
                if(polling()) {
                    result = true
                }
            }
            callback(result)
        }
    }

}

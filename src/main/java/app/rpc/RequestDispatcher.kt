/*
 * One class implements six unrelated callback interfaces, and its companion holds four identical
 * ready-made instances. The overrides cover an Int read through la_2, a location call taking one
 * of two paths, stack-trace shortening, stream callbacks that accept everything, delegation to
 * Firebase's AnalyticsConnectorRegistrar, and turning a finished task into a Bundle or an
 * IOException. No instance keeps state.
 */
package app.rpc

import app.rpc.d_2
import android.location.Location
import android.os.Bundle
import android.util.Log
import b6.x2_2
import b6.y2_2
import b6.z2_2
import cc.i_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import f6.a_2
import java.io.IOException
import n7.c_2
import n7.e_2
import q5.p0_2
import q5.s_2
import s5.la_2
import u4.n_2
import app.http2.r_2

open class RequestDispatcher() : d_2, x2_2, e_2, n_2, a_2, r_2 {

    constructor(marker: Int) : this()

    override fun a(): Any? {
        val flag: y2_2 = z2_2.b
        return la_2.q.a().G().toInt()
    }

    override fun b(client: Any?, completionSource: Any?) {
        val locationClient = client as s_2
        val taskCompletionSource = completionSource as f6.j_2?

        val requestOptions = v5.b_2(Long.MAX_VALUE, 0, false, null, null)

        // If locationClient.H(v5.g.a) is true, the provider's v receives the options and the
        // wrapped completion source; otherwise the provider's d() result goes straight to the
        // completion source, which must then be non-null or the !! throws.
        val hasFeature = locationClient.H(v5.g.a)
        val locationProvider = locationClient.v() as p0_2
        if (hasFeature) {
            locationProvider.v(requestOptions, q5.j_2(taskCompletionSource))
        } else {
            val result: Location? = locationProvider.d()
            taskCompletionSource!!.a.r(result)
        }
    }

    /**
     * Shortens a stack trace in which a run of frames repeats back to back, keeping the first copy
     * plus at most nine repeats. Example: twelve identical frames A give ten A's. If nothing is
     * dropped, including for empty input, the input array itself is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun g(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val seenElements: MutableMap<StackTraceElement?, Int?> = HashMap<StackTraceElement?, Int?>()
        val filteredStack: Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(elements.size)

        var filteredIndex = 0
        var repeatedCount = 1

        var index = 0
        while (index < elements.size) {
            val element: StackTraceElement? = elements[index]
            val elementIndex = index
            val lastSeen: Int? = seenElements.get(element)
            var skip = false

            if (lastSeen != null) {
                // A frame seen earlier at lastSeen means the segment lastSeen..index-1 may repeat
                // from here; the size check keeps the comparison inside the array.
                val repeatDistance = index - lastSeen

                if (index + repeatDistance <= elements.size) {
                    skip = true
                    for (innerIndex in 0 until repeatDistance) {
                        if (elements[lastSeen + innerIndex] != elements[index + innerIndex]) {
                            skip = false
                            break
                        }
                    }
                }

                if (skip) {
                    val repeatCount = index - lastSeen
                    if (repeatedCount < Companion.maxDeDupeReps) {
                        System.arraycopy(elements, index, filteredStack, filteredIndex, repeatCount)
                        filteredIndex += repeatCount
                        ++repeatedCount
                    }

                    // With the ++index below this jumps exactly one segment length; only the
                    // segment's first frame gets its last-seen index updated.
                    index += repeatCount - 1 // Skip ahead past the repeated segment
                }
            }

            if (!skip) {
                filteredStack[filteredIndex++] = elements[index]
                repeatedCount = 1
            }
            seenElements.put(element, elementIndex)

            ++index
        }

        val minimizedStack: Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(filteredIndex)
        System.arraycopy(filteredStack, 0, minimizedStack, 0, filteredIndex)
        return if (filteredIndex < elements.size) minimizedStack as Array<StackTraceElement> else elements
    }

    /**
     * Both header callbacks accept every stream unconditionally.
     */
    override fun c(streamId: Int, requestHeaders: List<*>): Boolean {
        return true
    }

    override fun d(streamId: Int, responseHeaders: List<*>, last: Boolean): Boolean {
        return true
    }

    override fun e(streamId: Int, errorCode: xb.b_2) {
    }

    /**
     * Calls o on the source with the byte count widened to Long, and always reports success.
     */
    override fun f(streamId: Int, source: i_2, byteCount: Int, inFinished: Boolean): Boolean {
        (source as cc.g).o(byteCount.toLong())
        return true
    }

    override fun h(container: c_2?): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    @Throws(IOException::class)
    override fun i(task: f6.i_2): Any? {
        if (task.n()) {
            return task.j() as Bundle?
        } else {
            // Level 3 is Log.DEBUG; the builder capacity 22 is the length of the "Error making
            // request: " prefix.
            if (Log.isLoggable("Rpc", 3)) {
                val error: String = "${task.i()}"
                Log.d("Rpc", StringBuilder(error.length + 22).append("Error making request: ").append(error).toString())
            }

            throw IOException("SERVICE_NOT_AVAILABLE", task.i())
        }
    }

    companion object {
        @JvmField
        val locationHandler: RequestDispatcher
        @JvmField
        val streamHandler: RequestDispatcher
        @JvmField
        val frameHandler: RequestDispatcher
        @JvmField
        val errorHandler: RequestDispatcher
        private const val maxDeDupeReps = 10

        init {
            this.locationHandler = RequestDispatcher()
            this.streamHandler = RequestDispatcher()
            this.frameHandler = RequestDispatcher()
            this.errorHandler = RequestDispatcher()
        }
    }
}

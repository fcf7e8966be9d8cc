/*
 * Runs HTTP GET and POST requests off the main thread and passes the response body back through a
 * callback launched on Dispatchers.Main, and wraps listener callbacks so they are handed to
 * DispatchHelper.runOnUiThread. Each request launches on Dispatchers.Default, blocks on
 * Dispatchers.IO for the network work, then launches the callback. A failed URL parse or
 * connection is not rethrown, so the callback still receives a string. Query strings are built
 * from a map, with list values expanded into repeated "key[]" parameters, and GET also adds a
 * millisecond timestamp "t". Every coroutine launched here is a child of the shared job.
 */
package com.ellerel.lib.web

import app.DispatchHelper
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.ApiResult
import com.ellerel.lib.PvsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext

internal object ApiHelper: CoroutineScope, AdbLogInterface {

    /**
     * Parent of every coroutine launched from this object, so cancelling it also cancels pending
     * requests and their callbacks.
     */
    val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Returns the launched Job; the callback gets "" when the URL cannot be parsed, the connection
     * throws, or the status is not 200.
     */
    fun get(url: String, arguments: Map<String, Any>? = null, callback: (String)->Unit) = launch(Dispatchers.Default) {

        var jsonResponse = ""
        val urlWithArgs = url + getArgumentsString(addTimestamp(arguments))

        logAdb("get = $urlWithArgs")

        // runBlocking makes the Default coroutine wait for the IO work, so jsonResponse is final
        // before the callback is launched below.
        runBlocking(Dispatchers.IO) {
            runCatching { URL(urlWithArgs) }.getOrNull()?.let { urlObj ->

                // Firebase Performanceで本ライブラリのAPI連携にかかる時間を計測できるようにFirebasePerfUrlConnectionでラップ
                val connection = FirebasePerfUrlConnection.instrument(urlObj.openConnection()) as HttpURLConnection
                connection.addRequestProperty("Pvs-App-Lib-Version", getVersionString())

                runCatching {
                    connection.connect()
                    // Unlike post, a non-200 status leaves the response empty instead of producing
                    // an error message.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        jsonResponse = stream2string(connection.inputStream)
                    }
                }
                connection.disconnect()
            }
        }

        launch(Dispatchers.Main) {
            callback(jsonResponse)
        }
    }

    fun post(url: String, json: String, arguments: Map<String, Any>? = null, callback: (String)->Unit) = launch(Dispatchers.Default) {

        var jsonResponse = ""
        // No timestamp is added here, so the query holds only the caller's arguments.
        val urlWithArgs = url + getArgumentsString(arguments)

        logAdb("post = $urlWithArgs")

        runBlocking(Dispatchers.IO) {
            runCatching { URL(urlWithArgs) }.getOrNull()?.let { urlObj ->

                var opened: HttpURLConnection? = null
                runCatching {
                    // Firebase Performanceで本ライブラリのAPI連携にかかる時間を計測できるようにFirebasePerfUrlConnectionでラップ
                    val connection = (FirebasePerfUrlConnection.instrument(urlObj.openConnection()) as HttpURLConnection).also { opened = it }
                    connection.doOutput = true
                    connection.requestMethod = "POST"
                    connection.addRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.addRequestProperty("Pvs-App-Lib-Version", getVersionString())
                    
                    // The body must be written before the response is read; getOutputStream
                    // already opens the connection, which makes the later connect() call have no
                    // further effect.
                    OutputStreamWriter(connection.outputStream).let {
                        it.write(json)
                        it.close()
                    }
                    
                    connection.connect()
                    // If any earlier step throws, this assignment is skipped and the callback
                    // receives "".
                    jsonResponse = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        stream2string(connection.inputStream)
                    } else {
                        "error response is not HTTP_OK(200) : response code = ${connection.responseCode}"
                    }

                    logAdb("切断")
                }
                // Outside runCatching, so it still runs after a failed write, connect or read.
                opened?.disconnect()
            }
        }

        launch(Dispatchers.Main) {
            callback(jsonResponse)
        }
    }


    private fun addTimestamp(arguments: Map<String, Any>?): Map<String, Any> {

        // Adding with + replaces any caller value under "t", e.g. {"id" to 5, "t" to 1} ends up
        // with "t" set to the current millis.
        val timestampParam = "t" to System.currentTimeMillis()

        return if (arguments != null) arguments.toMutableMap() + timestampParam else mapOf(timestampParam)
    }

    private fun getArgumentsString(arguments: Map<String, Any>?): String {
        if (arguments != null) {

            // With only query parameters, the built Uri prints as "?a=1&b=2", which is appended
            // directly to the base URL.
            val argumentsStringBuilder = Uri.Builder()

            arguments.forEach {
                // Example: "ids" to listOf(2, 3) yields "ids%5B%5D=2&ids%5B%5D=3", since
                // appendQueryParameter percent-encodes the brackets; an empty list adds nothing.
                if (it.value is List<*>) {
                    for (value in (it.value as List<*>)) {
                        argumentsStringBuilder.appendQueryParameter("${it.key}[]", value.toString())
                    }
                } else {
                    argumentsStringBuilder.appendQueryParameter(it.key, it.value.toString())
                }
            }
            return argumentsStringBuilder.build().toString()
        } else {
            return ""
        }
    }

    private fun getVersionString(): String {
        val versionName = "1.1.0"

        return versionName
    }

    private fun stream2string(stream: InputStream): String {
        val sb = StringBuffer()
        // forEachLine drops line terminators, so a multi-line body is joined without newlines, and
        // it closes the reader when done.
        BufferedReader(InputStreamReader(stream)).forEachLine {
            sb.append(it)
        }
        return sb.toString()
    }


    // デリゲートを使ったリスナーの型変更
    class InitializeDoneListenerWrapper(val wrappedCallback: PvsApi.InitializeDoneListener) {

        /**
         * Each wrapper keeps the public listener and passes its call to
         * DispatchHelper.runOnUiThread, so callers may invoke it from background coroutines.
         */
        fun callback() {
            DispatchHelper.runOnUiThread {
                wrappedCallback.callback()
            }
        }
    }

    class ShowDoneListenerWrapper(val wrappedCallback: PvsApi.ShowDoneListener) {

        fun callback(result: ApiResult) {
            DispatchHelper.runOnUiThread {
                wrappedCallback.callback(result)
            }
        }
    }

    class RouteResultListenerWrapper(val wrappedCallback: PvsApi.RouteResultListener) {

        /**
         * result, response and apiArguments are forwarded unchanged.
         */
        fun callback(result: ApiResult, response: String, apiArguments: Map<String, Any>) {
            DispatchHelper.runOnUiThread {
                wrappedCallback.callback(result, response, apiArguments)
            }
        }
    }

    class DataResultListenerWrapper(val wrappedCallback: PvsApi.DataResultListener) {

        fun callback(result: ApiResult, response: String, apiArguments: Map<String, Any>) {
            DispatchHelper.runOnUiThread {
                wrappedCallback.callback(result, response, apiArguments)
            }
        }
    }

}

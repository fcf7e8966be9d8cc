/*
 * A buffered Puree output that sends stored logs in batches. Each batch is wrapped as
 * {"messages":[...]} and handed to the injected post function. The callback outcome is turned into
 * success or fail on the AsyncResult, which tells Puree whether to drop the batch or keep it for
 * retry.
 */
package jp.co.alnevan.waonpoint.wpsdk.puree

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.model.ApiResponse
import com.cookpad.puree.async.AsyncResult
import com.cookpad.puree.outputs.OutputConfiguration
import com.cookpad.puree.outputs.PureeBufferedOutput

internal class OutBufferedLogcat(
    private val method: (String, WebApiRequestCallback<ApiResponse>) -> Unit
) : PureeBufferedOutput() {
    override fun type(): String {
        return TYPE
    }

    override fun configure(conf: OutputConfiguration): OutputConfiguration? {
        // Flushes every second, sends up to 10 logs per request, and retries a failed batch up to
        // 3 times.
        conf.flushIntervalMillis = 1000
        conf.logsPerRequest = 10
        conf.maxRetryCount = 3
        return conf
    }

    override fun emit(jsonArray: JsonArray, result: AsyncResult) {
        val callback = object : WebApiRequestCallback<ApiResponse> {
            // An app-validation failure counts as success, so the batch is discarded rather than
            // retried.
            override fun onAppValidationFailure(message: String) {
                result.success()
            }

            override fun onConnectionFailure(message: String) {
                result.fail()
            }

            override fun onFailure(message: String) {
                result.fail()
            }

            override fun onMemberAuthenticationFailure(message: String) {
                result.fail()
            }

            override fun onMemberStatusValidationFailure(message: String) {
                result.fail()
            }

            override fun onSuccess(response: ApiResponse) {
                result.success()
            }

            override fun onTokenValidationFailure(message: String) {
                result.fail()
            }
        }

        // Two logs become {"messages":[{...},{...}]}.
        val bodyJson = JsonObject().apply {
            add("messages", jsonArray)
        }
        // A synchronous throw from the post function is reported as a failure, so Puree can retry
        // it.
        try {
            method(bodyJson.toString(), callback)
        } catch (e : Exception) {
            result.fail()
        }

    }

    companion object {
        const val TYPE = "buffered_logcat"
    }
}

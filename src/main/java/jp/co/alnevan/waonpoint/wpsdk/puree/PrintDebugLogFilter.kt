package jp.co.alnevan.waonpoint.wpsdk.puree

import android.util.Log
import com.google.gson.JsonObject
import com.cookpad.puree.PureeFilter

/**
 * Logs each log at debug level under tag "puree" and passes it on unchanged.
 */
class PrintDebugLogFilter : PureeFilter {
    override fun apply(jsonLog: JsonObject): JsonObject {
        Log.d("puree", "send puree log: ${jsonLog.toString()}")
        return jsonLog
    }
}

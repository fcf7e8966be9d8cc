package jp.co.alnevan.waonpoint.wpsdk.puree

import android.util.Log
import com.google.gson.JsonObject
import com.cookpad.puree.PureeFilter

/**
 * In a debug build, logs each log at debug level under tag "puree". Either way the log passes on
 * unchanged.
 */
class PrintDebugLogFilter : PureeFilter {
    override fun apply(jsonLog: JsonObject): JsonObject {
        if (LogUtil.isDebug) {
            Log.d("puree", "send puree log: ${jsonLog.toString()}")
        }
        return jsonLog
    }
}

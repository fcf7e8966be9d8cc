/*
 * Builds a Puree configuration in which WaonPointPureeLog passes through AddCommonParamsFilter and
 * then PrintDebugLogFilter into OutBufferedLogcat. It logs that pipeline and installs a fresh
 * global PureeLogger from the configuration. SQLite storage and the flush executor live in
 * companion fields and are reused by later calls. Calling configure again replaces the logger
 * after a warning.
 */
package jp.co.alnevan.waonpoint.wpsdk.puree

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.model.ApiResponse
import jp.co.alnevan.waonpoint.wpsdk.storage.WaonPointStorageManager
import com.cookpad.puree.Puree
import com.cookpad.puree.PureeConfiguration
import com.cookpad.puree.PureeFilter
import com.cookpad.puree.PureeLogger
import com.cookpad.puree.outputs.PureeOutput
import com.cookpad.puree.storage.PureeSQLiteStorage

internal class PureeConfigurator {

    private fun buildConf(context: Context,
                          clubOrgMemberId: String?,
                          waonPointStorageManager: WaonPointStorageManager,
                          hwid : String,
                          postMethod: (String, WebApiRequestCallback<ApiResponse>) -> Unit): PureeConfiguration {
        // Maps each log class to its outputs; only WaonPointPureeLog is registered.
        val outputs: MutableMap<Class<*>, MutableList<PureeOutput>?> = HashMap()
        val applicationContext = context.applicationContext

        // Filters run in list order, so the debug printer sees the log after the common fields are
        // added.
        val outBufferedLogcat: PureeOutput = OutBufferedLogcat(postMethod).withFilters(
            listOf<PureeFilter>(
                AddCommonParamsFilter(context, clubOrgMemberId, waonPointStorageManager, hwid),
                PrintDebugLogFilter(),
            ))
        // The map was just created, so this lookup is always null and the list ends up holding
        // this single output.
        var w = outputs[WaonPointPureeLog::class.java]
        if (w == null) {
            w = ArrayList()
        }
        w.add(outBufferedLogcat)
        outputs[WaonPointPureeLog::class.java] = w
        // SQLite storage on the application context holds buffered logs, and a one-thread
        // scheduled executor runs the flushes. Both are made once and shared by every
        // configuration, so a repeat call leaks neither and stops no flush still in flight.
        return PureeConfiguration(
            applicationContext,
            Gson(),
            outputs,
            sharedStorage ?: PureeSQLiteStorage(applicationContext).also { sharedStorage = it },
            sharedExecutor ?: Executors.newScheduledThreadPool(1,
                Executors.defaultThreadFactory()
            ).also { sharedExecutor = it }
        ).also {
            // Writes the pipeline at info level under tag "b", e.g. "WaonPointPureeLog ->
            // AddCommonParamsFilter -> PrintDebugLogFilter -> OutBufferedLogcat".
            Log.i(
                "b", "# SOURCE -> FILTER... -> OUTPUT"
            )


            for (logType in outputs.keys) {
                val outputsForLogType = outputs[logType]
                if (outputsForLogType != null) {
                    for (output in outputsForLogType) {
                        val sb = StringBuilder()
                            .append(logType.simpleName)
                        for (filter in output.filters) {
                            sb.append(" -> ").append(filter.javaClass.simpleName)
                        }
                        sb.append(" -> ").append(output.javaClass.simpleName)
                        Log.i(
                            "b", sb.toString()
                        )
                    }
                }
            }
        }

    }

    /**
     * The configuration is built outside the lock; only the swap of the global logger is
     * serialized.
     */
    internal fun configure(context: Context,
                           clubOrgMemberId: String?,
                           waonPointStorageManager: WaonPointStorageManager,
                           hwid : String,
                           postMethod: (String, WebApiRequestCallback<ApiResponse>) -> Unit) {
        val conf = buildConf(context, clubOrgMemberId, waonPointStorageManager, hwid, postMethod)

        // Locking on the Puree class keeps concurrent configure calls from interleaving their
        // writes to Puree.logger.
        synchronized(Puree::class.java) {
            // An existing logger does not stop the call; it is overwritten.
            if (Puree.logger != null) {
                Log.w(
                    "a", "Puree has already been initialized; re-initialize it with the configuration"
                )
            }
            // The logger takes the output map, Gson, shared storage and shared executor from the
            // configuration just built.
            Puree.logger = PureeLogger(
                conf.sourceOutputMap,
                conf.gson,
                conf.storage,
                conf.executor
            )
        }
    }

    private companion object {
        /**
         * Null until the first buildConf and never cleared afterwards.
         */
        private var sharedStorage: PureeSQLiteStorage? = null
        private var sharedExecutor: ScheduledExecutorService? = null
    }
}

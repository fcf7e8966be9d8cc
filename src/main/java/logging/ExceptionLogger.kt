package logging

import com.cookpad.puree.Puree
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil
import jp.co.alnevan.waonpoint.wpsdk.puree.WaonPointPureeLog

/**
 * Records an exception thrown by an app callback: the label followed by the exception's message
 * goes to the given debug log and, as an ERROR log, to the SDK's log upload.
 */
object ExceptionLogger {
    fun log(e: Exception, label: StringBuilder, logUtil: LogUtil.Companion) {
        val message = label.append(e.message).toString()
        logUtil.debug(message)
        Puree.send(WaonPointPureeLog(severity = WaonPointPureeLog.Severity.ERROR, message = message))
    }
}

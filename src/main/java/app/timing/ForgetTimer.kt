package app.timing

import android.os.SystemClock
import app.DispatchHelper
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.Constants
import startup.SdkInitializer

class ForgetTimer private constructor() : AdbLogInterface {

    /**
     * 最後に測位した時刻からの経過時間が “Constants.FORGET_TIME_IN_MILLIS” 未満であれば true を返す
     */
    fun isWithinForgetTime() : Boolean {
        // Makes sure the helper object is initialised
        DispatchHelper
        var now = 0L
        try {
            now = try {
                SystemClock.uptimeMillis()
            } catch (notybe: RuntimeException) {
                System.currentTimeMillis()
            }
        } catch (e: Throwable) {
        }
        return now - SdkInitializer.fixTime < Constants.FORGET_TIME_IN_MILLIS
    }

    companion object {
        @JvmField
        val instance: ForgetTimer = ForgetTimer()

        init {
            // Makes sure the SDK object is initialised
            SdkInitializer
        }
    }
}

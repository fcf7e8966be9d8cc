package app.timing

import android.os.SystemClock
import app.DispatchHelper
import com.ellerel.lib.AdbLogInterface
import com.ellerel.lib.Constants
import com.ellerel.lib.position.ZaltarenSdkWithoutActivity
import coroutines.c0_2

class ForgetTimer private constructor() : AdbLogInterface {

    /**
     * 基準時刻 0 からの経過時間が “Constants.FORGET_TIME_IN_MILLIS” 未満であれば true を返す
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
        return now - 0L < Constants.FORGET_TIME_IN_MILLIS
    }

    companion object {
        @JvmField
        val instance: ForgetTimer = ForgetTimer()

        @JvmField
        val config: c0_2

        init {
            // Makes sure the SDK object is initialised before the config is read
            ZaltarenSdkWithoutActivity
            config = c0_2.c
        }
    }
}

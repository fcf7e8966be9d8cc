/**
 * Stand-in for the indoor positioning engine (a device with its native engine, not in the build).
 * It is started and stopped like the engine, and reports the last fix that a run or a test gives
 * it with setPosition: latitude, longitude and the engine's floor code, and when it came.
 */
package startup

import android.content.Context
import android.os.SystemClock
import com.ellerel.lib.Constants

object SdkInitializer {
    var initialized = false
        private set
    private var running = false
    var latitude = 0.0
        private set
    var longitude = 0.0
        private set
    var floor = 0
        private set
    /** SystemClock.uptimeMillis() of the last fix; none yet is older than the forget time */
    var fixTime = -Constants.FORGET_TIME_IN_MILLIS
        private set

    fun initialize(context: Context) {
        initialized = true
    }

    fun start() {
        running = initialized
    }

    fun stop() {
        running = false
        fixTime = -Constants.FORGET_TIME_IN_MILLIS
    }

    /** A fix from the device; it counts only while positioning runs. */
    @Synchronized
    fun setPosition(latitude: Double, longitude: Double, floor: Int) {
        if (running) {
            this.latitude = latitude
            this.longitude = longitude
            this.floor = floor
            fixTime = SystemClock.uptimeMillis()
        }
    }
}

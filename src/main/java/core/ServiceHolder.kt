package core

import app.DeviceHelper

/**
 * Hands out the app's own service, whose version is the installed version code.
 */
class ServiceHolder {
    class Service {
        fun versionNumber(): Long = DeviceHelper.appContext?.let {
            it.packageManager.getPackageInfo(it.packageName, 0).longVersionCode
        } ?: 0L
    }

    fun service() = Service()

    companion object {
        @JvmField
        val instance = ServiceHolder()
    }
}

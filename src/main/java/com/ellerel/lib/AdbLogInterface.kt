package com.ellerel.lib

/**
 * Debug logging for the classes of this library. Logging is off unless a class overrides it.
 */
interface AdbLogInterface {
    fun logAdb(message: String) {
    }
}

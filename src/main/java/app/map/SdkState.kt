/*
 * Three singleton states the SDK can be in: running, paused, stopped.
 */
package app.map

sealed class SdkState {
    object Running : SdkState()
    object Paused : SdkState()
    object Stopped : SdkState()
}

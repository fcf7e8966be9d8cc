/*
 * Adds authentication outcome callbacks to the page events; each has an empty default body, so
 * implementers override only the ones they need.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback

interface AuthEventCallback: PageEventCallback {
    fun onAuthFailure(message: String) {}
    fun onAuthCanceled(message: String) {}
    fun onConnectionFailure(message: String) {}
    fun onCardInfoExpired(message: String) {}
    fun onInvalidMemberStatus(message: String) {}
    fun onEmptyMemberProperties(message: String) {}
}

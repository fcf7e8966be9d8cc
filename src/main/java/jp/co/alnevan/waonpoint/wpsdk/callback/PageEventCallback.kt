/*
 * Declares page lifecycle and authentication result callbacks, each with an empty default, on top
 * of the base failure callbacks.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback

import jp.co.alnevan.waonpoint.wpsdk.callback.base.WaonPointClientCallback

interface PageEventCallback: WaonPointClientCallback {
    fun onPageClosed() {}
    fun onAuthenticationSuccess() {}
    fun onDiscontinueSuccess() {}
    fun onAuthLimitFailure(message: String) {}
}

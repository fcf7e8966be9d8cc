/*
 * Declares the app validation and general failure hooks that the page and web API callback
 * interfaces both extend.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.base

interface WaonPointClientCallback {
    fun onAppValidationFailure(message: String) {}
    fun onFailure(message: String) {}
}

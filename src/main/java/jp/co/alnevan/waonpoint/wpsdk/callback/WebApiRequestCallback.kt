/*
 * Combines the base, member-authentication and token-validation failure callbacks with a typed
 * success result and a connection failure, all no-ops by default, for one web API request.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback

import jp.co.alnevan.waonpoint.wpsdk.callback.base.MemberAuthenticationCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.base.TokenValidationCallback
import jp.co.alnevan.waonpoint.wpsdk.callback.base.WaonPointClientCallback

interface WebApiRequestCallback<R>: WaonPointClientCallback, MemberAuthenticationCallback,
    TokenValidationCallback {
    fun onSuccess(response: R) {}
    fun onConnectionFailure(message: String) {}
}

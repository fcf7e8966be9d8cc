/*
 * Funnels five specific failure callbacks into onFailure with the callback name as a prefix, so a
 * subclass handling onSuccess and onFailure sees every error in one place; for example
 * onConnectionFailure("timeout") becomes onFailure("onConnectionFailure. message:timeout").
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.internal

import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback

internal abstract class SimpleApiRequestCallback<T>: WebApiRequestCallback<T> {
    override fun onAppValidationFailure(message: String) {
        onFailure("onAppValidationFailure. message:$message")
    }
    override fun onConnectionFailure(message: String) {
        onFailure("onConnectionFailure. message:$message")
    }
    override fun onMemberAuthenticationFailure(message: String) {
        onFailure("onMemberAuthenticationFailure. message:$message")
    }
    override fun onMemberStatusValidationFailure(message: String) {
        onFailure("onMemberStatusValidationFailure. message:$message")
    }
    override fun onTokenValidationFailure(message: String) {
        onFailure("onTokenValidationFailure. message:$message")
    }
}

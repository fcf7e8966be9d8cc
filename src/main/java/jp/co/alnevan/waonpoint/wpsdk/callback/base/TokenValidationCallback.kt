/*
 * Declares a single token validation failure hook that does nothing unless overridden.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.base

interface TokenValidationCallback {
    fun onTokenValidationFailure(message: String) {}
}

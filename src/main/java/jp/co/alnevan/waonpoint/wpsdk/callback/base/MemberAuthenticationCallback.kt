/*
 * Declares member authentication and member status validation failure hooks, both no-ops by
 * default.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.base

interface MemberAuthenticationCallback {
    fun onMemberAuthenticationFailure(message: String) {}
    fun onMemberStatusValidationFailure(message: String) {}
}

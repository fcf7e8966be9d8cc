/*
 * Guards a PageEventCallback the same way the auth wrapper guards AuthEventCallback. Each of the
 * six methods reachable through PageEventCallback forwards to the wrapped instance. An Exception
 * from the wrapped instance is printed and passed to ExceptionLogger.log with a label naming the
 * callback, instead of reaching whoever raised the page event. Errors that are not Exceptions
 * still propagate.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.internal

import app.map.IdBuilder
import logging.ExceptionLogger
import jp.co.alnevan.waonpoint.wpsdk.callback.PageEventCallback
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil

/**
 * Declared internal, unlike InternalAuthEventCallback, so only this module can wrap page callbacks
 * with it; every override must stay, because a missing one would run the empty interface default
 * and silently drop the event.
 */
internal class InternalPageEventCallback(
    private val original: PageEventCallback
): PageEventCallback {
    override fun onPageClosed() {
        try {
            original.onPageClosed()
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onPageClosedCallback: "), LogUtil.Companion)
        }
    }
    override fun onAuthenticationSuccess() {
        try {
            original.onAuthenticationSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onAuthenticationSuccessCallback: "), LogUtil.Companion)
        }
    }

    override fun onDiscontinueSuccess() {
        try {
            original.onDiscontinueSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onDiscontinueSuccessCallback: "), LogUtil.Companion)
        }
    }

    override fun onAuthLimitFailure(message: String) {
        try {
            original.onAuthLimitFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onAuthLimitFailureCallback: "), LogUtil.Companion)
        }
    }
    override fun onFailure(message: String) {
        try {
            original.onFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onFailureCallback: "), LogUtil.Companion)
        }
    }

    override fun onAppValidationFailure(message: String) {
        try {
            original.onAppValidationFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onAppValidationFailureCallback: "), LogUtil.Companion)
        }
    }
}

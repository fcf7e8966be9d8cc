/*
 * Wraps a caller-supplied AuthEventCallback so that an Exception thrown by one of its methods is
 * caught here instead of reaching the code that fires the event. Each callback method forwards its
 * arguments unchanged to the wrapped instance inside a try block. On an Exception it prints the
 * stack trace, then passes the exception to ExceptionLogger.log together with an IdBuilder context
 * labeled with the callback's name and LogUtil.Companion. Throwables that are not Exceptions, such
 * as Errors, are not caught and still escape.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.internal

import app.map.IdBuilder
import logging.ExceptionLogger
import jp.co.alnevan.waonpoint.wpsdk.callback.AuthEventCallback
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil

/**
 * Overrides all twelve methods reachable through AuthEventCallback, so none falls through to an
 * empty interface default and skips the wrapped instance; a method added to any parent interface
 * needs a matching override here.
 */
class InternalAuthEventCallback(
    private val original: AuthEventCallback
): AuthEventCallback {
    /**
     * The message is passed as is; the label string in the log call is the only per-method
     * difference, so keep it matching the method name when copying this pattern.
     */
    override fun onAuthFailure(message: String) {
        try {
            original.onAuthFailure(message)
        } catch (e: Exception) {
            // Printing comes before logging, so the trace reaches standard error even if the
            // logging call itself throws.
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onAuthFailureCallback: "), LogUtil.Companion)
        }
    }

    override fun onAuthCanceled(message: String) {
        try {
            original.onAuthCanceled(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onAuthCanceledCallback: "), LogUtil.Companion)
        }
    }

    /**
     * This overrides the AuthEventCallback declaration; WebApiRequestCallback declares its own
     * onConnectionFailure separately, which InternalWebApiCallback handles.
     */
    override fun onConnectionFailure(message: String) {
        try {
            original.onConnectionFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onConnectionFailureCallback: "), LogUtil.Companion)
        }
    }

    override fun onCardInfoExpired(message: String) {
        try {
            original.onCardInfoExpired(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onCardInfoExpiredCallback: "), LogUtil.Companion)
        }
    }

    override fun onInvalidMemberStatus(message: String) {
        try {
            original.onInvalidMemberStatus(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onInvalidMemberStatusCallback: "), LogUtil.Companion)
        }
    }

    override fun onEmptyMemberProperties(message: String) {
        try {
            original.onEmptyMemberProperties(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onEmptyMemberPropertiesCallback: "), LogUtil.Companion)
        }
    }

    /**
     * Parameterless page events are guarded the same way as the message-carrying ones.
     */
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

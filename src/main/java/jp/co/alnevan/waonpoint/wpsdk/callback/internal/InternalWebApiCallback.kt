/*
 * Wraps a WebApiRequestCallback so that an Exception thrown by the caller's handler for a web API
 * result is caught, printed and logged through ExceptionLogger.log rather than reaching the
 * request code. All seven methods from WebApiRequestCallback and its three parent interfaces are
 * overridden and forward unchanged. As a result, every outcome, whether success or any kind of
 * failure, reaches the wrapped instance.
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.internal

import app.map.IdBuilder
import logging.ExceptionLogger
import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil

/**
 * Accepting WebApiRequestCallback<in T> lets a handler written for a supertype of T, for example a
 * callback over Any, wrap a request that yields a more specific response.
 */
internal class InternalWebApiCallback<T>(
    original: WebApiRequestCallback<in T>
): WebApiRequestCallback<T> {
    /**
     * The cast is unchecked under type erasure; it holds because this class only passes T values
     * into the wrapped callback, which accepts any T.
     */
    private val original: WebApiRequestCallback<T> = original as WebApiRequestCallback<T>

    /**
     * Only the success path carries the response, and it is handed over as received.
     */
    override fun onSuccess(response: T) {
        try {
            original.onSuccess(response)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onSuccessCallback: "), LogUtil.Companion)
        }
    }

    override fun onMemberAuthenticationFailure(message: String) {
        try {
            original.onMemberAuthenticationFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onMemberAuthenticationFailureCallback: "), LogUtil.Companion)
        }
    }

    override fun onConnectionFailure(message: String) {
        try {
            original.onConnectionFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onConnectionFailureCallback: "), LogUtil.Companion)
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

    override fun onMemberStatusValidationFailure(message: String) {
        try {
            original.onMemberStatusValidationFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onMemberStatusValidationFailureCallback: "), LogUtil.Companion)
        }
    }

    override fun onTokenValidationFailure(message: String) {
        try {
            original.onTokenValidationFailure(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.log(e, IdBuilder.begin("exception occurred in onTokenValidationFailureCallback: "), LogUtil.Companion)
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

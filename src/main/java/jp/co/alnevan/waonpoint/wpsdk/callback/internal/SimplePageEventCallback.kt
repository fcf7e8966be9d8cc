/*
 * Routes app validation and auth-limit failures into onFailure; for example
 * onAuthLimitFailure("x") becomes onFailure("onAuthLimitFailure: x").
 */
package jp.co.alnevan.waonpoint.wpsdk.callback.internal

import jp.co.alnevan.waonpoint.wpsdk.callback.PageEventCallback

internal abstract class SimplePageEventCallback: PageEventCallback {
    override fun onAppValidationFailure(message: String) {
        onFailure("onAppValidationFailure: $message")
    }
    override fun onAuthLimitFailure(message: String) {
        onFailure("onAuthLimitFailure: $message")
    }
}

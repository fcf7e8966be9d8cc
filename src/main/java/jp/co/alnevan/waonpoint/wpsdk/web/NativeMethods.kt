/*
 * Exposes native operations to the page in the SDK's WebView through JavascriptInterface methods,
 * and answers asynchronous requests by loading a javascript: URL that calls a callback expression
 * supplied by the page. Requests arrive as JSON strings parsed with Gson or as callback names, and
 * results go back through execCallback on the UI thread. Authentication outcomes are reported to
 * the callback held in WaonPointClient.wpClient.authParam, and credentials are read and written
 * through wpStorageManager. When no usable token exists, the activity is asked to authenticate
 * again for its current URL.
 */
package jp.co.alnevan.waonpoint.wpsdk.web

import android.webkit.WebView
import com.google.gson.Gson
import jp.co.alnevan.waonpoint.wpsdk.R
import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient
import jp.co.alnevan.waonpoint.wpsdk.activity.WaonPointWebviewActivity
import jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation.ParamBrightnessDuration
import jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation.ParamCloseWebView
import jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation.ParamGetCredentials
import jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation.ParamPolicyAgreedDate
import jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation.ParamTokenIssue
import jp.co.alnevan.waonpoint.wpsdk.puree.LogUtil

class NativeMethods(internal val activity: WaonPointWebviewActivity) {

    /**
     * Shared with RefreshAccessTokenCallback, which serialises its token reply with it before
     * calling execCallback.
     */
    val gson = Gson()

    internal fun execCallback(callbackObjectKey: String, callback: String, arguments: Array<String>) {
        // Quotes are joined only between items, and the template below supplies the outer pair.
        // For key "k" and arguments ["a","b"] this yields k','a','b, so the page runs
        // callback('k','a','b'). With no arguments, the key is the only argument.
        val param: String = (arrayOf(callbackObjectKey) + arguments).joinToString("','")
        val js = "javascript:var callback = $callback; callback('$param');"
        LogUtil.debug("JSIF execCallback")
        // JavascriptInterface methods run on a background bridge thread, while WebView calls must
        // run on the UI thread, so loading is posted there. The !! throws if the activity has no
        // wp_webview.
        activity.runOnUiThread {
            activity.findViewById<WebView>(R.id.wp_webview)!!.loadUrl(js)
        }
    }

    private fun execErrCallback(errCallback: String, e: String) {
        // Unlike execCallback, this passes one string and no callback object key.
        val js = "javascript:var callback = $errCallback; callback('$e');"
        activity.runOnUiThread {
            activity.findViewById<WebView>(R.id.wp_webview)!!.loadUrl(js)
        }
    }

    @android.webkit.JavascriptInterface
    fun closeWebView() {
        LogUtil.debug("JSIF closeWebView")
        WaonPointClient.wpClient.authParam?.let {
            it.callback.onAuthCanceled("authCanceled by user.")
        }
        activity.finish()
    }

    @android.webkit.JavascriptInterface
    fun closeWebView(json: String) {
        LogUtil.debug("JSIF closeWebView with reason.")
        val authParam = WaonPointClient.wpClient.authParam
        if (null != authParam) {
            val param = gson.fromJson(json, ParamCloseWebView::class.java)
            when (param.errorType) {
                "invalidStatus" -> {
                    authParam.callback.onInvalidMemberStatus(param.message)
                }
                "networkError" -> {
                    authParam.callback.onConnectionFailure(param.message)
                }
                "invalidValue" -> {
                    authParam.callback.onAuthFailure(param.message)
                }
                "emptyMemberProperties" -> {
                    authParam.callback.onEmptyMemberProperties(param.message)
                }
                "cardInfoExpired" -> {
                    authParam.callback.onCardInfoExpired(param.message)
                }
            }
        }
        activity.finish()
    }

    @android.webkit.JavascriptInterface
    fun discontinue() {
        LogUtil.debug("JSIF discontinue")
        activity.discontinue()
    }

    @android.webkit.JavascriptInterface
    fun getCardInfo(callbackObjectKey: String, callback: String, errCallback: String) {
        // During an auth flow the page receives the key, then the card info and API key. Without
        // one it receives only the key.
        WaonPointClient.wpClient.authParam?.let { authParam ->
            execCallback(
                callbackObjectKey,
                callback, arrayOf(
                    authParam.cardInfo, WaonPointClient.wpClient.apiKeyHeader.getApiKey()
                )
            )
        } ?: kotlin.run {
            execCallback(callbackObjectKey, callback, arrayOf())
        }
    }

    @android.webkit.JavascriptInterface
    fun getCredentials(callbackObjectKey: String, callback: String, errCallback: String) {
        LogUtil.debug("JSIF getCredentials")
        // Both values are read on the bridge thread. The choice of reply is made later on the
        // activity's handler, which is also where currentUrl is read.
        val apiKey = WaonPointClient.wpClient.apiKeyHeader.getApiKey()
        val savedCredential =
            WaonPointClient.wpClient.wpStorageManager.loadCredential(
                WaonPointClient.wpClient.apiKeyHeader.clubOrgMemberId
            )
        activity.mHandler.post {
            // On authentication pages only the API key is handed over
            if (activity.currentUrl.contains("auth")) {
                val credentials = ParamGetCredentials(null, apiKey, null)
                execCallback(callbackObjectKey, callback, arrayOf(gson.toJson(credentials).toString()))
            } else if (null != savedCredential && null != savedCredential.accessToken) {
                val credentials = ParamGetCredentials(
                    savedCredential.accessToken,
                    apiKey, savedCredential.smartPhoneManagementId
                )
                execCallback(callbackObjectKey, callback, arrayOf(gson.toJson(credentials).toString()))
            } else {
                // With no stored access token, re-authentication starts instead, and the page
                // callback is not called here.
                activity.authenticate(activity.currentUrl)
            }
        }
    }

    @android.webkit.JavascriptInterface
    fun increaseBrightness(json: String) {
        LogUtil.debug("JSIF increaseBrightness")
        val duration = gson.fromJson(json, ParamBrightnessDuration::class.java)
        // The duration parsed from the page is passed to the activity unchanged.
        activity.brightControl(duration.durationMilliSec)
    }

    @android.webkit.JavascriptInterface
    fun refreshAccessToken(callbackObjectKey: String, callback: String, errCallback: String) {
        LogUtil.debug("JSIF refreshAccessToken")
        val savedCredential =
            WaonPointClient.wpClient.wpStorageManager.loadCredential(WaonPointClient.wpClient.clubOrgMemberId)
        val rfToken = savedCredential?.refreshToken
        // The refresh is asynchronous, and RefreshAccessTokenCallback decides how to answer the
        // page. Without a stored refresh token, re-authentication is posted to the handler at
        // once.
        if (null != rfToken) {
            WaonPointClient.wpClient.refreshAccessToken(
                RefreshAccessTokenCallback(
                    this, callbackObjectKey, callback, rfToken
                ), rfToken
            )
        } else {
            activity.mHandler.post { activity.authenticate(activity.currentUrl) }
        }
    }

    @android.webkit.JavascriptInterface
    fun revokeCredential() {
        LogUtil.debug("JSIF revokeCredential")
        activity.revokeCredential()
    }

    @android.webkit.JavascriptInterface
    fun setAuthorizationCode(json: String) {
        LogUtil.debug("JSIF setAuthorizationCode")
        val paramTokenIssue = gson.fromJson(json, ParamTokenIssue::class.java)
        // The activity handles the code exchange, and this method sends no reply to the page.
        activity.tokenIssue(paramTokenIssue.authorizationCode, paramTokenIssue.smartPhoneManagementId)
    }

    @android.webkit.JavascriptInterface
    fun setPolicyAgreedDate(json: String) {
        LogUtil.debug("JSIF setPolicyAgreedDate")
        val agreedDate = gson.fromJson(
            json,
            ParamPolicyAgreedDate::class.java
        ).policyAgreedDate
        // The date is stored for the current member first and then passed to the client.
        WaonPointClient.wpClient.wpStorageManager.savePolicyAgreedDate(
            agreedDate, WaonPointClient.wpClient.apiKeyHeader.clubOrgMemberId
        )
        WaonPointClient.wpClient.updatePolicyAgreedDate(agreedDate)
    }
}

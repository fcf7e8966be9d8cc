/*
 * Handles the result of the refresh started by NativeMethods.refreshAccessToken, replying to the
 * page's JavaScript callback with an access token as JSON. A successful response is stored through
 * updateCredential before it is reported. A storage refusal or a request failure loads the
 * activity's unknown-error page. A rejected refresh token is first compared with storage, so a
 * credential replaced since the request is still handed over; otherwise tokens are revoked and
 * authentication restarts.
 */
package jp.co.alnevan.waonpoint.wpsdk.web

import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient
import jp.co.alnevan.waonpoint.wpsdk.callback.internal.SimpleApiRequestCallback
import jp.co.alnevan.waonpoint.wpsdk.model.internal.TokenResponse
import jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation.ParamRefreshAccessToken

internal class RefreshAccessTokenCallback(
    private val nativeMethods: NativeMethods,
    private val callbackObjectKey: String,
    private val callback: String,
    private val refreshToken: String
) : SimpleApiRequestCallback<TokenResponse>() {
    override fun onSuccess(entity: TokenResponse) {
        // The page is answered only if storing the new pair succeeds, so it is never given a token
        // that storage does not hold.
        if (WaonPointClient.wpClient.updateCredential(
                entity.accessToken,
                entity.refreshToken
            )
        ) {
            nativeMethods.execCallback(
                callbackObjectKey,
                callback,
                arrayOf(
                    nativeMethods.gson.toJson(
                        ParamRefreshAccessToken(entity.accessToken)
                    ).toString()
                )
            )
        } else {
            nativeMethods.activity.loadUnknownErrorPage()
        }
    }

    override fun onFailure(message: String) {
        nativeMethods.activity.loadUnknownErrorPage()
    }

    override fun onTokenValidationFailure(message: String) {
        val savedCredential =
            WaonPointClient.wpClient.wpStorageManager.loadCredential(WaonPointClient.wpClient.clubOrgMemberId)
        // A stored refresh token that differs from the one sent means the credential was replaced
        // after this request began, so its stored access token is given to the page. A null
        // credential fails the first check and falls through to re-authentication.
        if (null != savedCredential?.accessToken && savedCredential.refreshToken != refreshToken) {
            nativeMethods.execCallback(
                callbackObjectKey, callback, arrayOf(
                    nativeMethods.gson.toJson(
                        ParamRefreshAccessToken(savedCredential.accessToken!!)
                    ).toString()
                )
            )
        } else {
            // Only the tokens are cleared. Authentication then restarts for the current URL on the
            // activity's handler.
            WaonPointClient.wpClient.wpStorageManager.revokeOnlyToken(WaonPointClient.wpClient.clubOrgMemberId)
            nativeMethods.activity.mHandler.post {
                nativeMethods.activity.authenticate(
                    nativeMethods.activity.currentUrl
                )
            }
        }
    }
}

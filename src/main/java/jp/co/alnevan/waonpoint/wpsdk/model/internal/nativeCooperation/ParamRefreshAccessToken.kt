/*
 * Carries a single non-null access token string bound from the "accessToken" JSON key.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ParamRefreshAccessToken(
    @SerializedName("accessToken")
    val accessToken: String
)

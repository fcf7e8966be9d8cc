package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

/**
 * Unlike ParamGetCredentials, accessToken is declared non-null here.
 */
internal data class ParamRefreshAccessToken(
    @JsonName("accessToken")
    val accessToken: String
)

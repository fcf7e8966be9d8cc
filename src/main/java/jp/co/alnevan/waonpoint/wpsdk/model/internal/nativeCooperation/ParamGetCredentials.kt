package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

/**
 * Only apiKey is non-null; accessToken and smartPhoneManagementId may both be null.
 */
internal data class ParamGetCredentials(
    @JsonName("accessToken")
    val accessToken: String?,
    @JsonName("apiKey")
    val apiKey: String,
    @JsonName("smartPhoneManagementId")
    val smartPhoneManagementId: String?,
)

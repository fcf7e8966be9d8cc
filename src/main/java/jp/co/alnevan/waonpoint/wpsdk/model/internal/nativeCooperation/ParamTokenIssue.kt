package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

/**
 * Both values are non-null, whereas smartPhoneManagementId is nullable in ParamGetCredentials.
 */
internal data class ParamTokenIssue(
    @JsonName("authorizationCode")
    val authorizationCode: String,
    @JsonName("smartPhoneManagementId")
    val smartPhoneManagementId: String,
)

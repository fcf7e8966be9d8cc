/*
 * Pairs an authorizationCode with a smartPhoneManagementId, both non-null strings that Gson binds
 * from keys of the same names.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ParamTokenIssue(
    @SerializedName("authorizationCode")
    val authorizationCode: String,
    @SerializedName("smartPhoneManagementId")
    val smartPhoneManagementId: String,
)

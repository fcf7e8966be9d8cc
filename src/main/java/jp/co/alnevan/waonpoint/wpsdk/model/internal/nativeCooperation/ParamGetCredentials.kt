/*
 * Carries a non-null apiKey together with accessToken and smartPhoneManagementId, which are the
 * only two fields declared nullable.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ParamGetCredentials(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("apiKey")
    val apiKey: String,
    @SerializedName("smartPhoneManagementId")
    val smartPhoneManagementId: String?,
)

/*
 * Internal Gson-mapped reply holding an authorization code and a smart phone management id.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

internal data class CardAuthResponse(
    @SerializedName("authorizationCode") val authorizationCode: String,
    @SerializedName("smartPhoneManagementId") val smartPhoneManagementId: String
)

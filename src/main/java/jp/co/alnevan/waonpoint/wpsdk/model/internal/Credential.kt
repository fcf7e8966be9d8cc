package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

/**
 * 証書クラス
 */
internal data class Credential(
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("smartPhoneManagementId") val smartPhoneManagementId: String
)

package jp.co.alnevan.waonpoint.wpsdk.model.internal

import j9.b_2

/**
 * 証書クラス
 */
internal data class Credential(
    @b_2("accessToken") val accessToken: String?,
    @b_2("refreshToken") val refreshToken: String?,
    @b_2("smartPhoneManagementId") val smartPhoneManagementId: String
)

package jp.co.alnevan.waonpoint.wpsdk.model.internal

import j9.b_2

/**
 * Internal and both fields non-null, so only this module constructs it, and only with both values.
 */
internal data class CardAuthResponse(
    @b_2("authorizationCode") val authorizationCode: String,
    @b_2("smartPhoneManagementId") val smartPhoneManagementId: String
)

package jp.co.alnevan.waonpoint.wpsdk.model.internal

import j9.b_2

/**
 * Equality and hashCode compare the sdks and clubOrganizations arrays by reference, not content.
 * authLimitNumber and policySkipFlag may be null.
 */
data class AppCheckResponse(
    @b_2("applicationName") val applicationName: String,
    @b_2("applicationVendorName") val applicationVendorName: String,
    @b_2("clubOrgCooperationType") val clubOrgCooperationType: Int,
    @b_2("state") val state: String,
    @b_2("authLimitNumber") val authLimitNumber: Int?,
    @b_2("sdks") val sdks: Array<Sdk>,
    @b_2("clubOrganizations") val clubOrganizations: Array<ClubOrganization>,
    @b_2("policySkipFlag") val policySkipFlag: Boolean?
)

/*
 * Carries an application check reply that Gson builds from JSON, each property read from the key
 * named in its SerializedName annotation.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

/**
 * Arrays compare by reference in the generated equals, so two replies with equal contents can
 * differ.
 */
data class AppCheckResponse(
    @SerializedName("applicationName") val applicationName: String,
    @SerializedName("applicationVendorName") val applicationVendorName: String,
    @SerializedName("clubOrgCooperationType") val clubOrgCooperationType: Int,
    @SerializedName("state") val state: String,
    @SerializedName("authLimitNumber") val authLimitNumber: Int?,
    @SerializedName("sdks") val sdks: Array<Sdk>,
    @SerializedName("clubOrganizations") val clubOrganizations: Array<ClubOrganization>,
    @SerializedName("policySkipFlag") val policySkipFlag: Boolean?
)

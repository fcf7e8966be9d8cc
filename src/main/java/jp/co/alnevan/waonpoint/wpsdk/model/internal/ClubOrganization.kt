/*
 * Gson-mapped club organization entry: a name plus an integer ID issue type code.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

data class ClubOrganization(
    @SerializedName("organizationName") val organizationName: String,
    @SerializedName("idIssueType") val idIssueType: Int
)

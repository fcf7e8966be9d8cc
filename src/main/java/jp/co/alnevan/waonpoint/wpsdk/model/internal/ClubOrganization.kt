package jp.co.alnevan.waonpoint.wpsdk.model.internal

import j9.b_2

/**
 * idIssueType is a raw Int that is not checked against any set of values.
 */
data class ClubOrganization(
    @b_2("organizationName") val organizationName: String,
    @b_2("idIssueType") val idIssueType: Int
)

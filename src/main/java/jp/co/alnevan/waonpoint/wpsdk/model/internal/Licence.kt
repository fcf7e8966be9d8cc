package jp.co.alnevan.waonpoint.wpsdk.model.internal

import j9.b_2

/**
 * The property names differ from the annotation keys lic and oauth, and renaming a property leaves
 * its key unchanged.
 */
internal data class Licence(
    @b_2("lic") val licPart: String,
    @b_2("oauth") val oauthData: String,
    @b_2("scope") val scope: String
)

/*
 * Internal Gson-mapped holder whose property names differ from its JSON keys lic and oauth.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

internal data class Licence(
    @SerializedName("lic") val licPart: String,
    @SerializedName("oauth") val oauthData: String,
    @SerializedName("scope") val scope: String
)
